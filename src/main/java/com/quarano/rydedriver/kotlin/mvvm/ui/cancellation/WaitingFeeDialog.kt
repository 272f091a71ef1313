/*
 * Shows a bottom dialog with a waiting time for one trip type. The trip type travels through the
 * fragment arguments: init stores it in a Bundle, onCreate reads it back, and onViewCreated asks
 * the view model for the time and shows it in an HTML message.
 */
package com.quarano.rydedriver.kotlin.mvvm.ui.cancellation

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.quarano.rydedriver.R
import com.quarano.rydedriver.kotlin.base.BottomDialogFragment
import com.quarano.rydedriver.kotlin.mvvm.viewmodels.cancellation.WaitingFeeViewModel
import java.text.DecimalFormat

class WaitingFeeDialog : BottomDialogFragment() {

    var tripType: String? = null
    var tvMessage: TextView? = null
    var tvTitle: TextView? = null
    private lateinit var waitingFeeViewModel: WaitingFeeViewModel
    override fun initViewModel() {
        waitingFeeViewModel = ViewModelProvider(this).get(WaitingFeeViewModel::class.java)
        // Gives the same instance to the base class's viewModel property.
        viewModel = waitingFeeViewModel
    }

    override fun getLayout(): Int {
        return R.layout.dialog_waiting_fee
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, such as when the dialog is created without init, tripType stays null
        // and that null is passed to getWaitTime.
        arguments?.let { m ->
            tripType = m.getString("tripType")
        }
    }

    companion object {
        fun init(triptype: String?): WaitingFeeDialog {
            val waitingFeeDialog = WaitingFeeDialog()
            val bundle = Bundle()
            bundle.putString("tripType", triptype)
            waitingFeeDialog.arguments = bundle
            return waitingFeeDialog
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mWaitingTime: Double? = waitingFeeViewModel.getWaitTime(tripType)
        val decimal = DecimalFormat("#.##")
        // Shows at most two decimals and drops trailing zeros: 2.456 gives "2.46" and 3.0 gives
        // "3".
        val time = decimal.format(mWaitingTime)
        view.findViewById<Button>(R.id.btn_ok).setOnClickListener { dismiss() }
        tvTitle = view.findViewById(R.id.tv_title)
        tvMessage = view.findViewById(R.id.tv_message)
        // Makes links in the HTML message respond to taps.
        tvMessage?.movementMethod = LinkMovementMethod.getInstance()
        tvMessage?.text = Html.fromHtml(getString(R.string.waiting_time_msg, time))
    }
}
