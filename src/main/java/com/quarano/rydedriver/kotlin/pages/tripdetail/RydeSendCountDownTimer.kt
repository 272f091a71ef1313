/*
 * Counts down on a one-second tick, and on each tick rewrites tvTripETA with the time left until
 * time, recomputed from the current clock by Utils.getDateDifferenceRydeSend; the label is hidden
 * when the countdown finishes. The fragment must stay attached while it runs, because context!!
 * throws otherwise.
 */
package com.quarano.rydedriver.kotlin.pages.tripdetail

import android.os.CountDownTimer
import android.view.View

import com.quarano.rydedriver.R

import java.util.Date

import xyz.brimerix.commonLibs.utils.Utils

class RydeSendCountDownTimer(durationMillis: Long,
                             private val fragment: TripAcceptedFragment,
                             private val time: Date
) : CountDownTimer(durationMillis, 1000) {

    override fun onFinish() {
        fragment.tvTripETA!!.visibility = View.GONE
    }

    override fun onTick(millisUntilFinished: Long) {
        val currentDate = Utils.getCurrentDateTime()
        val rydeSend = Utils.getDateDifferenceRydeSend(currentDate, time)
        fragment.tvTripETA!!.run {
            text = fragment.getSpannedText(String.format(fragment.context!!.getString(R.string.ryde_send_time_left, rydeSend)))
        }
    }
}
