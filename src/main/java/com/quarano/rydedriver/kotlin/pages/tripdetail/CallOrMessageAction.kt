/*
 * Handles the driver's choice in the call-or-message dialog for one trip: each choice logs an
 * analytics event and dismisses the dialog before acting, then either dials the rider, registers a
 * masked call through the fragment, or opens an SMS to the rider with an empty body.
 */
package com.quarano.rydedriver.kotlin.pages.tripdetail

import com.quarano.rydedriver.RydeApplication
import com.quarano.rydedriver.helpers.OpenCallOrMessageDialog
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo

import xyz.brimerix.commonLibs.utils.Utils

class CallOrMessageAction(
    private val callUserDialog: OpenCallOrMessageDialog,
    private val fragment: TripAcceptedFragment,
    private val tripDetailInfo: TripDetailInfo
): OpenCallOrMessageDialog.Action {
    override fun onChoosingCall() {
        RydeApplication.customLogEvents("select_call")
        callUserDialog.dismiss()

        // Masked calling is chosen only when the fragment's appModule enables
        // callMasking.tripDetail_enabled; callMasking must be non-null whenever appModule is,
        // because it is read with !!, and riderInfo must be set for the direct-dial path.
        if (fragment.appModule != null && fragment.appModule?.callMasking!!.tripDetail_enabled) {
            fragment.registerCallMasking(tripDetailInfo.id)
        } else {
            Utils.callPhone(fragment.activity, tripDetailInfo.riderInfo!!.phoneNumber)
        }
    }

    override fun onChoosingMessaging() {
        RydeApplication.customLogEvents("select_sms")
        callUserDialog.dismiss()
        Utils.sendSMS(fragment.activity, tripDetailInfo.riderInfo!!.phoneNumber, "")
    }
}
