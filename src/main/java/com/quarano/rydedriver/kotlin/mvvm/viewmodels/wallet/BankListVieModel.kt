/*
 * Fetches the user's bank accounts from the server and publishes them as LiveData. getBankList
 * sends an empty form to the list endpoint. The reply arrives in onNetworkResponseSuccess, which
 * parses it with Gson into UserBankAccount objects and posts them. On an error it stops the
 * loading indicator and forwards the title and message.
 */
package com.quarano.rydedriver.kotlin.mvvm.viewmodels.wallet

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quarano.rydedriver.config.AppConstant
import com.quarano.rydedriver.kotlin.base.BaseViewModel
import com.quarano.rydedriver.model.UserBankAccount
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import org.json.JSONArray

@HiltViewModel
class BankListVieModel @Inject constructor(application: Application) :
    BaseViewModel(application) {

    var bankListLiveData: MutableLiveData<List<UserBankAccount>> = MutableLiveData()

    override fun onNetworkResponseSuccess(url: String, data: Any?) {
        showloading.postValue(false)
        // The cast runs before the URL check, so every success response routed here must be a
        // JSONArray.
        val jsonArray = data as JSONArray
        if (url.contains("${AppConstant.BASE_URL_CMS}payment/bank/list")) {
            val userBankAccounts: Array<UserBankAccount> = Gson().fromJson(
                jsonArray.toString(),
                Array<UserBankAccount>::class.java
            )
            var allBankAccounts = ArrayList<UserBankAccount>()
            allBankAccounts.addAll(userBankAccounts.toList())
            // postValue is used, so the list can be delivered from a background thread; observers
            // get it on the main thread.
            bankListLiveData.postValue(allBankAccounts)
        }
    }

    override fun onNetworkResponseError(
        url: String?,
        title: String?,
        message: String?,
        data: Any?
    ) {
        showloading.postValue(false)
        errorMessages!!.onNext(Pair(title, message))
    }

    fun getBankList() {
        val form: HashMap<String, Any> = HashMap()
        makeNetworkRequest(
            "${AppConstant.BASE_URL_CMS}" + "payment/bank/list",
            form,
            0
        )
    }

}
