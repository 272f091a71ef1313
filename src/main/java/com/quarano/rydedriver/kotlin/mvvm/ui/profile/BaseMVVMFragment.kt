package com.quarano.rydedriver.kotlin.mvvm.ui.profile

/**
 * The profile screens' base is the app's MVVM base fragment.
 */
typealias BaseMVVMFragment = com.quarano.rydedriver.kotlin.base.BaseFragment
