/*
 * Sends a driver's integer test result to the vaccine endpoint and signals when the call ends.
 * onNetworkResponse emits true both on success for that URL and on any error, and errors also push
 * their title and message to errorMessages. Observers therefore learn only that the call finished.
 */
package com.quarano.rydedriver.kotlin.mvvm.viewmodels.vaccination

import android.app.Application
import com.quarano.rydedriver.config.AppConstant
import com.quarano.rydedriver.kotlin.base.BaseViewModel

class TestResultViewModel(application: Application) : BaseViewModel(application) {

    override fun onNetworkResponseError(url: String?, title: String?, message: String?, `object`: Any?) {
        errorMessages.onNext(Pair(title, message))
        onNetworkResponse.onNext(true)
    }

    override fun onNetworkResponseSuccess(url: String, data: Any?) {
        if (url.contains(AppConstant.BASE_URL_OD + "onDemand/driver/vaccine")) {
            onNetworkResponse.onNext(true)
        }
    }

    fun submitTestResults(testResult: Int) {
        val params = HashMap<String, Any>()
        params.put("testResult", testResult)
        makeNetworkRequest(AppConstant.BASE_URL_OD + "onDemand/driver/vaccine", params, 1)
    }
}
