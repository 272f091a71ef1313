/*
 * View model built by Hilt with the Application. Its ConfigRepository is set by field injection
 * after construction, so it is still uninitialized in constructors and init blocks, and reading it
 * there throws.
 */
package com.quarano.rydedriver.kotlin.mvvm.viewmodels.rydesend

import android.app.Application
import com.quarano.rydedriver.kotlin.base.BaseViewModel
import com.quarano.rydedriver.kotlin.repository.ConfigRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DepositInfoViewModel @Inject constructor(application: Application) :
    BaseViewModel(application) {

    @Inject
    lateinit var configRepository: ConfigRepository

    override fun onNetworkResponseSuccess(url: String, data: Any?) {
        TODO("Not yet implemented")
    }

    override fun onNetworkResponseError(url: String?, title: String?, message: String?, `object`: Any?) {
        TODO("Not yet implemented")
    }

}
