/*
 * Builds a MethodChannel named "com.ryde.mobile" on the engine's Dart executor and answers calls
 * from Dart. The handler is registered in init, so calls work as soon as the object is
 * constructed. "initialize" returns a string map of user, endpoint and build settings.
 * "sendAction" forwards its argument to the default EventBus. "fetchData" and "sendError" reply
 * null, and any other method gets notImplemented.
 */
package com.quarano.rydedriver.flutter

import com.quarano.rydedriver.APIKeys
import com.quarano.rydedriver.RydeApplication
import com.quarano.rydedriver.config.AppConstant
import com.quarano.rydedriver.config.BuildConfiguration
import com.quarano.rydedriver.events.FlutterEvent
import com.quarano.rydedriver.model.User

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

import org.greenrobot.eventbus.EventBus

import xyz.brimerix.commonLibs.utils.Utils

/**
 * Because user is a var, replacing it changes what later "initialize" calls return.
 */
class FlutterChannel(private val flutterEngine: FlutterEngine, var user: User) {

    private var flutterActivity: FlutterActivity? = null
    private val methodChannel: MethodChannel

    init {
        methodChannel = MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            "com.ryde.mobile"
        )
        methodChannel.setMethodCallHandler { call, result ->
            // Handle data received from Flutter
            when (call.method) {
                "fetchData" -> handleFetchData(result, call.arguments)
                "sendAction" -> handleAction(result, call.arguments)
                "sendError" -> handleError(result, call.arguments)
                "initialize" -> handleInitialize(result)
                else -> result.notImplemented()
            }
        }
    }

    /**
     * Every value is stored as a string, so booleans reach Dart as "true" or "false".
     */
    private fun handleInitialize(result: MethodChannel.Result) {
        val config = HashMap<String, String>()
        val apiKeys = APIKeys()

        config["userToken"] = user.token

        config["rydeBaseUrl"] = AppConstant.BASE_URL_MS
        config["cmsBaseUrl"] = AppConstant.BASE_URL_CMS
        config["appToken"] = apiKeys.getRydeToken()
        config["deviceType"] = "Android"
        config["appName"] = Utils.getPackageName(RydeApplication.getContext())
        config["version"] = Utils.getAppVersion(RydeApplication.getContext())
        config["certificatePassphrase"] = AppConstant.getCertKey(apiKeys)
        // This is "true" only when the build state is DEVELOP.
        config["is_development"] =
            (AppConstant.BUILD_STATE == BuildConfiguration.BuildState.DEVELOP).toString()
        config["isCarpoolDriver"] = user.isCarpoolDriver.toString()

        result.success(config)
    }

    private fun setFlutterActivity(activity: FlutterActivity) {
        flutterActivity = activity
    }

    private fun handleFetchData(result: MethodChannel.Result, arguments: Any?) {
        result.success(null)
    }

    private fun handleAction(result: MethodChannel.Result, arguments: Any?) {
        EventBus.getDefault()
            .post(FlutterEvent.OnActionReceived(arguments.toString()))
        result.success(null)
    }

    private fun handleError(result: MethodChannel.Result, arguments: Any?) {
        result.success(null)
    }
}
