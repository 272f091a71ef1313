/*
 * Loads the months that have wallet statements and asks the server to export statements for chosen
 * months, reporting the results back to the screen. getMonthlyWalletDetails and sendMonthlyReport
 * send requests through the base class's makeNetworkRequest. Replies come back through the
 * overridden success and error callbacks, which pick a branch by testing whether the URL contains
 * an endpoint path. The months reply fills the two public lists and then sets refreshList, so
 * observers should read the lists after that signal. Export outcomes are pushed as integer codes
 * on monthlyReportSent.
 */
package com.quarano.rydedriver.kotlin.mvvm.viewmodels.earning

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quarano.rydedriver.RydeApplication
import com.quarano.rydedriver.config.AppConstant
import com.quarano.rydedriver.kotlin.base.BaseViewModel
import com.quarano.rydedriver.kotlin.mvvm.model.triplist.SelectedMonth

import io.reactivex.subjects.PublishSubject

import org.json.JSONObject

class MonthlyStatementViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Set to true once both month lists have been filled; observers reach it read-only through
     * observeMonthlyStatements.
     */
    private var refreshList = MutableLiveData<Boolean>()
    /**
     * A successful export emits 1 and then 2. A reply whose status is false emits only 1, and a
     * failed request emits 3.
     */
    var monthlyReportSent: PublishSubject<Int> = PublishSubject.create()
    /**
     * Holds the entries of the currentYear array, each wrapped unselected.
     */
    var currentMonthList: MutableList<SelectedMonth> = arrayListOf()
    var previousMonthList: MutableList<SelectedMonth> = arrayListOf()

    fun getMonthlyWalletDetails() {
        makeNetworkRequest("${AppConstant.BASE_URL_CMS}payment/wallet/months", hashMapOf(), 0)
    }

    fun observeMonthlyStatements(): LiveData<Boolean> {
        return refreshList
    }

    override fun onNetworkResponseError(url: String?, title: String?, errorMsg: String?, anyObject: Any?) {
        // Only export failures are handled here, so a failed months request sends no signal from
        // this class.
        if (url!!.contains("${AppConstant.BASE_URL_CMS}payment/wallet/monthlyReport")) {
            // 3: the monthly report request failed
            monthlyReportSent.onNext(3)
            // When errorMsg is present, it goes to the shared error stream with an empty second
            // field.
            errorMsg?.let { errorMessages.onNext(Pair(it, ""))}
        }
    }

    override fun onNetworkResponseSuccess(url: String, anyObject: Any?) {
        when {
            url.contains("${AppConstant.BASE_URL_CMS}payment/wallet/months") -> {
                val responseObj = anyObject as JSONObject
                // Each array element is turned into its string form, so an array of three months
                // adds three unselected entries.
                for (i in 0 until responseObj.getJSONArray("currentYear").length()) {
                    currentMonthList.add(SelectedMonth(responseObj.getJSONArray("currentYear").get(i).toString(), false))
                }
                for (i in 0 until responseObj.getJSONArray("previousYear").length()) {
                    previousMonthList.add(SelectedMonth(responseObj.getJSONArray("previousYear").get(i).toString(), false))
                }
                // This is set only after both loops finish, so an observer never sees a
                // half-filled list.
                refreshList.value = true
            }
            url.contains("${AppConstant.BASE_URL_CMS}payment/wallet/monthlyReport") -> {
                val responseObj = anyObject as JSONObject
                // 1: response received, 2: report sent
                monthlyReportSent.onNext(1)
                if (responseObj.getBoolean("status")) monthlyReportSent.onNext(2)
            }
        }
    }

    fun sendMonthlyReport(selectedMonthList: ArrayList<String>) {
        // The analytics event is logged before the request is sent.
        RydeApplication.customLogEvents("export_monthly_statement")
        val request: HashMap<String, Any> = hashMapOf()
        // The month strings are sent as one list under the key month.
        request["month"] = selectedMonthList

        makeNetworkRequest("${AppConstant.BASE_URL_CMS}payment/wallet/monthlyReport", request, 0)
    }
}
