/*
 * Base view model that sends JSON network calls for its subclasses and routes the replies back to
 * them. makeNetworkRequest adds default query or body fields and auth headers, then sends the call
 * through WSConnector. A reply goes to handleResponse, which unwraps the payload for
 * onNetworkResponseSuccess or passes the "error" object to handleError. handleError logs the user
 * out for codes in AppConstant.LOGOUT_CODE and drops TOKEN_CONFLICT codes. Any other error reaches
 * onNetworkResponseError. Observers follow state through logOut, showloading and errorMessages.
 */
package com.quarano.rydedriver.kotlin.base

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.android.volley.Request
import com.android.volley.VolleyError
import com.facebook.login.LoginManager
import com.google.android.gms.common.util.ArrayUtils
import com.quarano.rydedriver.APIKeys
import com.quarano.rydedriver.RydeApplication
import com.quarano.rydedriver.config.AppConstant
import com.quarano.rydedriver.database.AppDatabase
import com.quarano.rydedriver.kotlin.util.PreferenceUtils

import io.reactivex.subjects.PublishSubject

import java.net.URLEncoder

import kotlin.text.Charsets

import org.json.JSONException
import org.json.JSONObject

import xyz.brimerix.commonLibs.services.WSConnector
import xyz.brimerix.commonLibs.utils.Utils

abstract class BaseViewModel(application: Application) : AndroidViewModel(application) {
    val database: AppDatabase = AppDatabase.getDatabase(application)
    var logOut = MutableLiveData<Boolean>()
    /**
     * Emits (title, message) pairs. showConnectionError pushes one here when a failed reply has no
     * readable error body.
     */
    var errorMessages = PublishSubject.create<Pair<String?, String?>>()
    var onNetworkResponse = PublishSubject.create<Boolean>()
    /**
     * The response callback sets this with postValue, which LiveData accepts from any thread.
     */
    var showloading = MutableLiveData<Boolean>()
    val apiKeys = APIKeys()

    /**
     * The url passed back is the full request URL, and for GET it includes the appended query
     * string. Subclasses matching on url should therefore use contains rather than equality.
     */
    @Throws(JSONException::class)
    abstract fun onNetworkResponseSuccess(url: String, data: Any?)
    abstract fun onNetworkResponseError(url: String?, title: String?, message: String?, errorObject: Any?)

    /**
     * A missing or non-integer "code" makes getInt throw. The empty catch then lets the error fall
     * through to the title and message handling. A logout code clears local data, sets logOut and
     * signs out of LoginManager and RydeApplication. It then returns without calling
     * onNetworkResponseError.
     */
    open fun handleError(url: String?, error: JSONObject) {
        try {
            if (ArrayUtils.contains(AppConstant.LOGOUT_CODE, error.getInt("code"))) {
                logoutUser()
                logOut.value = true

                LoginManager.getInstance().logOut()
                RydeApplication.logout()
                return
            } else if (ArrayUtils.contains(AppConstant.TOKEN_CONFLICT, error.getInt("code"))) {
                return
            }
        } catch (e: JSONException) {
        }
        // If "title" is missing, the call is retried with a null title. If "msg" is also missing,
        // no callback fires at all.
        try {
            onNetworkResponseError(url, error.getString("title"), error.getString("msg"), error)
        } catch (e1: JSONException) {
            try {
                onNetworkResponseError(url, null, error.getString("msg"), error)
            } catch (e2: JSONException) {
            }
        }
    }

    /**
     * A true "status" routes the reply, while false sends its "error" object to handleError. A
     * missing "status" throws, and the outer catch ends handling with no callback. For example,
     * {"status":true,"result":[1,2]} fails getJSONObject, so the array is passed instead. A reply
     * with neither "result" nor "data" delivers an empty JSONObject.
     */
    open fun handleResponse(url: String, result: JSONObject) {
        try {
            if (result.getBoolean("status")) {
                // These endpoints get the whole envelope rather than an unwrapped payload.
                // Matching uses contains, so a query string appended to a GET URL does not stop
                // the match.
                if (url.contains(AppConstant.BASE_URL_API + "member/logoutmember") ||
                        url.contains(AppConstant.BASE_URL_API + "member/forgotPassword") ||
                        url.contains(AppConstant.BASE_URL_API + "member/changepassword") ||
                        url.contains(AppConstant.BASE_URL_API + "member/reSendCodeForTmpMember") ||
                        url.contains(AppConstant.BASE_URL_API + "member/sendCodeVerification") ||
                        url.contains(AppConstant.BASE_URL_API + "job/driverSearchJobV4") ||
                        url.contains(AppConstant.BASE_URL_CMS + "job/getRyde") ||
                        url.contains(AppConstant.BASE_URL_CMS + "job/decline") ||
                        url.contains(AppConstant.BASE_URL_CMS + "member/updateSetting") ||
                        url.contains(AppConstant.BASE_URL_CMS + "member/setting/updateLeaveTime") ||
                        url.contains(AppConstant.BASE_URL_CMS + "member/facebook/disconnect") ||
                        url.contains(AppConstant.BASE_URL_CMS + "payment/wallet/cashOut") ||
                        url.contains(AppConstant.BASE_URL_CMS + "payment/wallet/transactions") ||
                        url.contains(AppConstant.BASE_URL_CMS + "payment/source/attachMember") ||
                        url.contains(AppConstant.BASE_URL_CMS + "rydeSend/deposit/refund") ||
                        url.contains(AppConstant.BASE_URL_CMS + "rydeWork/businessEmail/delete") ||
                        url.contains(AppConstant.BASE_URL_CMS + "payment/wallet/monthlyReport") ||
                        url.contains(AppConstant.BASE_URL_MS + "trip/pending") ||
                        url.contains(AppConstant.BASE_URL_MS + "member/review") ||
                        url.contains(AppConstant.BASE_URL_OD + "/api/onDemand/driver/vaccine") ||
                        url.contains(AppConstant.BASE_URL_ONBOARDING + "onboarding/getTransportTypes") ||
                        url.contains(AppConstant.BASE_URL_ONBOARDING + "onboarding/token") ||
                        url.contains(AppConstant.BASE_URL_MS + "trip/call")
                ) {
                    onNetworkResponseSuccess(url, result)
                } else if (!result.isNull("result")) {
                    try {
                        onNetworkResponseSuccess(url, result.getJSONObject("result"))
                    } catch (e: JSONException) {
                        onNetworkResponseSuccess(url, result.getJSONArray("result"))
                    }
                } else if (!result.isNull("data")) {
                    try {
                        onNetworkResponseSuccess(url, result.getJSONObject("data"))
                    } catch (e: JSONException) {
                        onNetworkResponseSuccess(url, result.getJSONArray("data"))
                    }
                } else {
                    onNetworkResponseSuccess(url, JSONObject())
                }
            } else {
                handleError(url, result.getJSONObject("error"))
            }
        } catch (e: JSONException) {
        }
    }

    /**
     * Clears three preference keys and deletes the stored user through the user DAO. handleError
     * calls this before it sets logOut.
     */
    open fun logoutUser() {
        PreferenceUtils.clearValue(getApplication<Application>(), "isComplianceKeyFilled")
        PreferenceUtils.clearValue(getApplication<Application>(), "showSlideToolTip")
        PreferenceUtils.clearValue(getApplication<Application>(), "showKeepAppOpen")
        AppDatabase.getDatabase(getApplication<Application>()).user().delete()
    }


    /**
     * Only JVM arrays count, so a JSONArray or an ArrayList returns false. Null also returns
     * false.
     */
    open fun isArray(obj: Any?): Boolean {
        return obj?.javaClass?.isArray ?: false
    }

    /**
     * Starts the query with "?", so the url passed in must not already contain a query. For
     * example, params {ids: ["a","b"], q: "x y"} appends "&ids[]=a&ids[]=b&q=x+y", because
     * URLEncoder encodes a space as "+". HashMap gives no fixed key order. Keys are not encoded,
     * and a null value becomes an empty string.
     */
    open fun getDefaultQueryParams(url: String, params: HashMap<String, Any>?): String {
        var url = url
        url += "?Token=" + apiKeys.getRydeToken()
        url += "&appName=com.quarano.rydedriver"
        url += "&deviceType=ANDROID"
        url += "&DeviceType=ANDROID"
        url += "&version=" + Utils.getAppVersion(getApplication())

        val keys = ArrayList<String>()
        if (params != null) {
            keys.addAll(params.keys)
        }

        for (key in keys) {
            if (params?.get(key) is ArrayList<*>) {
                var arrayParams = params?.get(key) as ArrayList<String>
                for (i in arrayParams) {
                    url += "&$key[]=" + URLEncoder.encode(i.toString(), "UTF-8")
                }
            } else {
                val value = params?.get(key) ?: ""
                url += "&$key=" + URLEncoder.encode(value.toString(), "UTF-8")
            }
        }
        return url
    }

    /**
     * Adds entries to the caller's map and returns that same map, not a copy. Both headers are
     * added only when the decrypted user has a token. Otherwise the map comes back unchanged.
     */
    open fun getDefaultHeaders(header: HashMap<String, Any>): HashMap<String, Any> {

        val header = header
        val token = RydeApplication.getDecryptedUser().token
        if (token != null) {
            header.put("Token", apiKeys.getRydeToken())
            header.put("Authorization", "Bearer $token")

        }
        return header
    }

    /**
     * Writes into the caller's map, replacing any entries with the same key names.
     */
    open fun getDefaultBody(params: HashMap<String, Any>): HashMap<String, Any> {
        val params = params
        params.put("Token", apiKeys.getRydeToken())
        params.put("appName", "com.quarano.rydedriver")
        params.put("deviceType", "ANDROID")
        params.put("DeviceType", "ANDROID")
        var appVersion = Utils.getAppVersion(getApplication())
        params.put("version", appVersion)
        return params
    }

    /**
     * Overload that sends no extra headers beyond the defaults.
     */
    open fun makeNetworkRequest(url: String, params: HashMap<String, Any>, method: Int) {
        makeNetworkRequest(url, params, HashMap<String, Any>(), method)
    }

    open fun showConnectionError() {
        errorMessages.onNext(Pair("Connection to server is temporarily lost, please try again", "Check your internet and ensure app is updated to latest version. If the problem persists, we could be undergoing maintenance, please check back later and sorry for any inconvenience caused."))
    }


    /**
     * The method decides where the defaults go. GET puts them into the query string, while params
     * are still handed to WSConnector. POST and PUT put them into the body. Any other method gets
     * only the default headers.
     */
    open fun makeNetworkRequest(url: String, params: HashMap<String, Any>, headers: HashMap<String, Any>, method: Int) {
        var url = url
        var params = params
        when (method) {
            Request.Method.GET -> {
                url = getDefaultQueryParams(url, params)
            }
            Request.Method.POST, Request.Method.PUT -> {
                params = getDefaultBody(params)
            }
        }

        // Fixed copies captured by the listener below, so the callbacks see the final URL.
        val requestUrl = url
        val finalParams = params
        val finalHeaders = getDefaultHeaders(headers)
        Utils.getCurrentDateTimeWithMilli()


        WSConnector.getInstance().requestJsonObject(requestUrl, finalParams, finalHeaders, method, object : WSConnector.ResponseListener {
            override fun onResponse(result: JSONObject) {
                showloading.postValue(false);
                handleResponse(requestUrl, result)
            }

            override fun onErrorResponse(volleyError: VolleyError) {
                // Failures on driverActivity URLs are dropped, with no message and no callback.
                if (requestUrl.contains("driverActivity"))
                    return
                try {
                    // Expects the error body to hold an "error" object. A missing Volley
                    // networkResponse or an unparsable body throws. The catch then shows the
                    // generic connection error.
                    var error = JSONObject(volleyError.networkResponse.data.toString(Charsets.UTF_8)).getJSONObject("error")
                    if(requestUrl.contains(AppConstant.BASE_URL_MS + "trip/list")) {
                        // For trip/list, the HTTP status code replaces the body's code.
                        // LOGOUT_CODE and TOKEN_CONFLICT are then checked against that status.
                        error.put("code", volleyError.networkResponse.statusCode)
                    }
                    handleError(requestUrl, error);
                } catch (e: Exception) {
                    e.printStackTrace()
                    showConnectionError();
                }
            }
        })
    }
}
