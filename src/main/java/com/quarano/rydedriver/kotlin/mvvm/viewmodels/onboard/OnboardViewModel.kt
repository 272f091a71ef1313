/*
 * Fetches the available transport types and then an onboarding token for a chosen type, exposing
 * each parsed result as LiveData. Both requests go through makeNetworkRequest.
 * onNetworkResponseSuccess routes each reply by URL substring, parses the JSONObject with Gson and
 * posts the model only when its status is true. Both callbacks first clear showloading, so any
 * reply, good or bad, ends the loading state. A caught parse failure sends a fixed message pair to
 * errorMessages.
 */
package com.quarano.rydedriver.kotlin.mvvm.viewmodels.onboard

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.quarano.rydedriver.config.AppConstant
import com.quarano.rydedriver.kotlin.base.BaseViewModel
import com.galvedex.ryde.mvvm.model.dynamicurl.OnboardingTokenModel
import com.galvedex.ryde.mvvm.model.dynamicurl.TransportTypeModel

import org.json.JSONException
import org.json.JSONObject

class OnboardViewModel(application: Application): BaseViewModel(application) {
    /**
     * Receives the result list of a transport-type reply whose status is true.
     */
    var transportLiveData = MutableLiveData<ArrayList<TransportTypeModel.TransportDetails>>()
    /**
     * Receives the whole token model, not just the token, when its status is true.
     */
    var tokenLiveData = MutableLiveData<OnboardingTokenModel>()

    fun getOnboardingToken(transportType: Int) {
        val request: HashMap<String, Any> = hashMapOf()
        // The chosen transport type is sent as an integer under the key transportType.
        request["transportType"] = transportType
        makeNetworkRequest("${AppConstant.BASE_URL_ONBOARDING}onboarding/token", request, 0)
    }

    fun getTransportType() {
        makeNetworkRequest("${AppConstant.BASE_URL_ONBOARDING}onboarding/getTransportTypes", hashMapOf(), 0)
    }

    override fun onNetworkResponseError(url: String?, title: String?, errorMsg: String?, anyObject: Any?) {
        // A failed request only ends the loading state; it posts no message and no data.
        showloading.postValue(false)
    }

    override fun onNetworkResponseSuccess(url: String, anyObject: Any?) {
        // postValue lets these updates be made off the main thread.
        showloading.postValue(false)
        when {
            url.contains("${AppConstant.BASE_URL_ONBOARDING}onboarding/getTransportTypes") -> {
                val responseObj = anyObject as JSONObject
                try {
                    val model: TransportTypeModel = Gson().fromJson(
                        responseObj.toString(), TransportTypeModel::class.java
                    ) as TransportTypeModel
                    // When status is false nothing is posted, so observers simply get no update.
                    if (model.status) {
                        transportLiveData.postValue(model.result)
                    }
                } catch (e: JSONException) {
                    // Both branches report a caught JSONException with the same fixed title and
                    // text.
                    errorMessages.onNext(Pair("Connection Error","There was an error. Please try again."))
                }
            }

            // Routing uses contains, so any URL that includes this path lands here.
            url.contains("${AppConstant.BASE_URL_ONBOARDING}onboarding/token") -> {
                val responseObj = anyObject as JSONObject
                try {
                    val model: OnboardingTokenModel = Gson().fromJson(
                        responseObj.toString(), OnboardingTokenModel::class.java
                    ) as OnboardingTokenModel
                    if (model.status) {
                        tokenLiveData.postValue(model)
                    }
                } catch (e: JSONException) {
                    errorMessages.onNext(Pair("Connection Error","There was an error. Please try again."))
                }
            }
        }
    }

}
