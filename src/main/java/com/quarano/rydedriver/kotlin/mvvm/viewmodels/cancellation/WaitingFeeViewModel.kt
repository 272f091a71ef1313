/*
 * Reads the stored app configuration from the local database once, at construction. It then
 * answers how long the waiting window before a waiting fee is, using the AR setting for trip type
 * "AR" and the OD setting otherwise.
 */
package com.quarano.rydedriver.kotlin.mvvm.viewmodels.cancellation

import android.app.Application
import com.quarano.rydedriver.database.AppDatabase
import com.quarano.rydedriver.kotlin.base.BaseViewModel
import com.quarano.rydedriver.model.AppConfig

class WaitingFeeViewModel(application: Application) : BaseViewModel(application) {

    var appConfig: AppConfig? = null

    init {
        appConfig = AppDatabase.getDatabase(application).config().get()
    }

    fun getWaitTime(tripType: String?): Double? {
        // Any other trip type, including null, takes the OD branch. The result is null when the
        // config or any nested part of it is missing.
        return if (tripType == "AR") {
            appConfig?.getAppSettings()?.systemConfigs?.windowTimeBeforeChargingWaitingFeeForArInMins
        } else {
            appConfig?.getAppSettings()?.systemConfigs?.windowTimeBeforeChargingWaitingFeeForOdInMins
        }
    }

    override fun onNetworkResponseSuccess(url: String, data: Any?) {}

    override fun onNetworkResponseError(
        url: String?,
        title: String?,
        message: String?,
        data: Any?
    ) {
    }


}
