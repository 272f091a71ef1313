/*
 * View model for the rider profile; it adds nothing and inherits paged review loading from
 * BaseProfileViewModel.
 */
package com.quarano.rydedriver.kotlin.mvvm.viewmodels.profile

import android.app.Application

class RiderProfileViewModel(application: Application) : BaseProfileViewModel(application) {

}
