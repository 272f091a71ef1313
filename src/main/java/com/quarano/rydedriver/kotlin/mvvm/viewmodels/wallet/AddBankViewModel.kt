/*
 * Checks that a chosen birth date gives an age from 18 to 100, and sends bank account details to
 * the server. After a successful response, it stores the returned account on the user saved in the
 * database. updateBankDetails posts params through makeNetworkRequest, and the result arrives in
 * onNetworkResponseSuccess. A failed age check and any network error both go out on errorMessages
 * as title and message pairs.
 */
package com.quarano.rydedriver.kotlin.mvvm.viewmodels.wallet

import android.app.Application
import com.google.gson.Gson
import com.quarano.rydedriver.config.AppConstant
import com.quarano.rydedriver.kotlin.base.BaseViewModel
import com.quarano.rydedriver.model.User
import com.quarano.rydedriver.model.UserBankAccount
import io.reactivex.subjects.PublishSubject
import java.util.Calendar
import java.util.Date
import org.json.JSONObject

class AddBankViewModel(application: Application) : BaseViewModel(application) {
    var backpress = PublishSubject.create<Boolean>()
    private var user = User()

    fun checkValidAge(selectedMilli: Long): Boolean {
        val date = Date(selectedMilli)
        val ageCalendar = Calendar.getInstance()
        ageCalendar.time = date
        val now = Calendar.getInstance()
        // Whole years are the year difference, minus one if this year's birthday is still ahead;
        // for a birth on 20 June 2000 checked on 10 June 2018 this is 18 - 1 = 17, so the check
        // fails.
        val yearsOld =
            now[Calendar.YEAR] - ageCalendar[Calendar.YEAR] + if (now[Calendar.MONTH] < ageCalendar[Calendar.MONTH] || now[Calendar.MONTH] == ageCalendar[Calendar.MONTH] && now[Calendar.DAY_OF_MONTH] < ageCalendar[Calendar.DAY_OF_MONTH]) -1 else 0
        return if (yearsOld in 18..100) {
            true
        } else {
            // The title is left empty, so only the message carries the reason.
            errorMessages!!.onNext(Pair("", "You have to be at least 18 years old."))
            false
        }
    }

    override fun onNetworkResponseSuccess(url: String, data: Any?) {
        showloading.postValue(false)

        // The user is reloaded from the database before editing, so update writes over the stored
        // record and not the blank initial User().
        user = database!!.user()!!.get()

        data?.let {
            val JSONbj = it as JSONObject
            val bankAccount = Gson().fromJson(
                JSONbj.toString(),
                UserBankAccount::class.java
            )

            user.walletDetails.bank = bankAccount
            database!!.user()!!.update(user)
            // This emits only when the response has a body, after the database update.
            backpress.onNext(true)
        }
    }

    override fun onNetworkResponseError(
        url: String?,
        title: String?,
        message: String?,
        data: Any?
    ) {
        errorMessages!!.onNext(Pair(title, message))
    }

    fun updateBankDetails(params: HashMap<String, Any>) {
        makeNetworkRequest(
            "${AppConstant.BASE_URL_CMS}" + "payment/bank/account/update",
            params,
            1
        )
    }

}
