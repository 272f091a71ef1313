/*
 * Sets up Datadog logging, crash reporting and RUM monitoring, and turns API calls into structured
 * log events. initializeApp must run first: it initializes the SDK, registers a RUM monitor and
 * stores a shared logger in RydeApplication.datadogLogger. Network code builds an ApiLoggingModel
 * with getLogData and passes it to addDatadogLog, which filters it by level, environment and a URL
 * whitelist before sending. The class keeps no fields, so the companion helpers create a throwaway
 * instance per call.
 */
package com.quarano.rydedriver.kotlin.tool.datadog

import android.content.Context
import android.util.Log

import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.log.Logger
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumMonitor
import com.datadog.android.rum.tracking.FragmentViewTrackingStrategy
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quarano.rydedriver.APIKeys
import com.quarano.rydedriver.RydeApplication
import com.quarano.rydedriver.config.AppConstant
import com.quarano.rydedriver.config.BuildConfiguration
import com.quarano.rydedriver.kotlin.mvvm.model.datadog.ApiLoggingModel
import com.quarano.rydedriver.kotlin.mvvm.model.datadog.DatadogLogModel

import java.util.HashMap

import org.json.JSONException
import org.json.JSONObject

import xyz.brimerix.commonLibs.utils.Utils

class RydeDatadog {
    private fun getApplicationId(): String {
        return APIKeys().getDatadogApplicationId()
    }

    private fun getClientToken(): String {
        return APIKeys().getDatadogClientToken()
    }

    private fun getDatadogCredentials(): Credentials {
        val clientToken = getClientToken()
        val environmentName = getEnvironment()
        val applicationId = getApplicationId()
        // The environment string fills both the environment and variant slots, next to the client
        // token, RUM application id and fixed service name.
        return Credentials(clientToken, environmentName, environmentName, applicationId, getServiceName())
    }

    /**
     * Only a LIVE build state maps to "production"; any other state, and a null one, give
     * "development", which also becomes the logger name.
     */
    private fun getEnvironment(): String {
        return AppConstant.BUILD_STATE?.let {
            when (AppConstant.BUILD_STATE) {
                BuildConfiguration.BuildState.LIVE -> "production"
                else -> "development"
            }
        } ?: "development"
    }

    /**
     * The request params go through org.json into a Gson JsonObject, so a map of tripId to 5 ends
     * up as {"tripId":5} in requestData.
     */
    private fun getLogData(requestTime: String, url: String, httpStatusCode: Int, requestMethod: String, param: HashMap<String, Any>, response: JSONObject): ApiLoggingModel {
        val datadogLogModel = ApiLoggingModel()
        val jsonObject: JsonObject = JsonParser.parseString(JSONObject(param).toString()).asJsonObject
        val requestData = ApiLoggingModel.RequestData(requestTime, jsonObject)
        val responseJsonObject = JsonParser.parseString(response.toString()).asJsonObject
        // The response time is written into the response body itself, replacing any existing
        // responseTime key, before it is stored as responseData.
        responseJsonObject.addProperty("responseTime", Utils.getCurrentDateTimeWithMilli())
        with(datadogLogModel) {
            this.requestUrl = url
            this.httpStatusCode = httpStatusCode
            this.requestMethod = requestMethod
            this.requestData = requestData
            this.responseData = responseJsonObject
        }

        return datadogLogModel
    }

    /**
     * For a non-JSON response the raw text is kept unparsed in ResponseData with its timestamp and
     * set on the response field instead of responseData.
     */
    private fun getLogData(requestTime: String, url: String, httpStatusCode: Int, requestMethod: String, param: HashMap<String, Any>, response: String): ApiLoggingModel {
        val datadogLogModel = ApiLoggingModel()
        val jsonObject: JsonObject = JsonParser.parseString(JSONObject(param).toString()).asJsonObject
        val requestData = ApiLoggingModel.RequestData(requestTime, jsonObject)

        val responseJsonObject = ApiLoggingModel.ResponseData(Utils.getCurrentDateTimeWithMilli(), response)

        with(datadogLogModel) {
            this.requestUrl = url
            this.httpStatusCode = httpStatusCode
            this.requestMethod = requestMethod
            this.requestData = requestData
            this.response = responseJsonObject
        }

        return datadogLogModel
    }

    private fun getServiceName(): String {
        return "driver - Android"
    }

    /**
     * addLogData writes through this stored logger, so it must be built before any log is sent;
     * entries are also echoed to logcat.
     */
    private fun setUpDatadogLogger() {
        RydeApplication.datadogLogger = Logger.Builder()
            .setNetworkInfoEnabled(true)
            .setLogcatLogsEnabled(true)
            .setDatadogLogsEnabled(true)
            .setBundleWithTraceEnabled(true)
            .setLoggerName(getEnvironment())
            .build()
    }

    private fun setUpRUMonitoring() {
        if (Datadog.isInitialized()) {
            GlobalRum.registerIfAbsent(
                RumMonitor.Builder().build()
            )
            Datadog.setVerbosity(Log.VERBOSE)
        }
    }

    /**
     * Does nothing until the SDK is initialized. The model is wrapped as customLog, serialized
     * with Gson and read back as a map so its fields become log attributes.
     */
    fun addLogData(loggingModel: ApiLoggingModel, logLevel: Int) {
        if (Datadog.isInitialized()) {
            try {
                val datadogLogModel = DatadogLogModel()
                datadogLogModel.customLog = loggingModel
                val jsonObject = JSONObject(Gson().toJson(datadogLogModel))
                val attributes = Gson().fromJson(jsonObject.toString(), HashMap::class.java) as HashMap<String, Any>

                // Log.ERROR is always sent as an error; otherwise everything goes as info outside
                // production, while in production only whitelisted URLs are sent and the rest are
                // dropped. For example, an info log for a URL containing job/endTrip is sent in
                // production, one for another path is not. requestUrl must be non-null, since the
                // NullPointerException from !! is not caught by the JSONException handler.
                when {
                    logLevel == Log.ERROR -> RydeApplication.datadogLogger.e(loggingModel.requestUrl!!, null, attributes)
                    !RydeApplication.isProductionEnv() -> RydeApplication.datadogLogger.i(loggingModel.requestUrl!!, null, attributes)
                    sendWhitelistedLogs(loggingModel.requestUrl!!) -> RydeApplication.datadogLogger.i(loggingModel.requestUrl!!, null, attributes)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The SDK starts with consent already granted, the US1 site, interaction and background RUM
     * tracking, and fragment views tracked with their arguments.
     */
    fun initializeApp(context: Context) {
        val configuration = Configuration.Builder(
            logsEnabled = true,
            tracesEnabled = true,
            crashReportsEnabled = true,
            rumEnabled = true
        )
            .useSite(DatadogSite.US1)
            .trackInteractions()
            .trackBackgroundRumEvents(true)
            .useViewTrackingStrategy(FragmentViewTrackingStrategy(trackArguments = true))
            .build()

        Datadog.initialize(context, getDatadogCredentials(), configuration, TrackingConsent.GRANTED)
        // Must follow Datadog.initialize, because setUpRUMonitoring checks isInitialized and skips
        // registration if the SDK is not yet up.
        setUpRUMonitoring()
        setUpDatadogLogger()
    }

    /**
     * Matches by substring anywhere in the URL, so host and query string do not matter; a URL
     * ending in trip/list?page=2 matches.
     */
    fun sendWhitelistedLogs(url: String): Boolean {
        val hashSet = arrayOf(
            "trip/detail/driver",
            "map/directions",
            "job/updateStatus",
            "job/rydeSend/updateStatus",
            "job/endTrip",
            "driverActivity/",
            "trip/list",
            "job/acceptJob"
        )

        return hashSet.any { url.contains(it) }
    }

    /**
     * Ignored before initialization; the email argument is always passed as null.
     */
    fun setDatadogUser(userId: String?, firstName: String?) {
        if (Datadog.isInitialized()) {
            Datadog.setUserInfo(userId, firstName, null)
        }
    }

    /**
     * Each helper builds a new instance; with no fields in the class, all shared effects live in
     * the Datadog SDK and RydeApplication.
     */
    companion object {
        fun initializeApp(context: Context) {
            RydeDatadog().initializeApp(context)
        }

        fun getLogData(requestTime: String, url: String, httpStatusCode: Int, requestMethod: String, param: HashMap<String, Any>, response: JSONObject): ApiLoggingModel? {
            return RydeDatadog().getLogData(requestTime, url, httpStatusCode, requestMethod, param, response)
        }

        fun getLogData(requestTime: String, url: String, httpStatusCode: Int, requestMethod: String, param: HashMap<String, Any>, response: String): ApiLoggingModel? {
            return RydeDatadog().getLogData(requestTime, url, httpStatusCode, requestMethod, param, response)
        }

        fun addDatadogLog(loggingModel: ApiLoggingModel, logLevel: Int) {
            return RydeDatadog().addLogData(loggingModel, logLevel)
        }

        /*
           Setting username of datadog logs
        */
        fun setDatadogUser(userId: String?, firstName: String?) {
            return RydeDatadog().setDatadogUser(userId, firstName)
        }
    }
}
