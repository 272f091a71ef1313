/*
 * Shows a bottom sheet that breaks a deposit refund into the deposit, a processing fee and the net
 * amount, each prefixed with the configured currency. openDialog loads the config, builds the
 * sheet and then calls initView, which depends on both.
 */
package com.quarano.rydedriver.kotlin.pages.wallet

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.quarano.rydedriver.R
import com.quarano.rydedriver.RydeApplication
import com.quarano.rydedriver.database.AppDatabase
import com.quarano.rydedriver.events.DepositRefundEvent
import com.quarano.rydedriver.model.AppConfig
import org.greenrobot.eventbus.EventBus

class RefundDialog(val activity: FragmentActivity) {
    var database: AppDatabase? = null
    var config: AppConfig? = null

    fun initView() {
        // Both amounts come from the current user and the loaded config. With a deposit of 50 and
        // a fee of 2.5, the sheet shows 50.00, - 2.50 and a net of 47.50.
        val rydeSendDepositValue = RydeApplication.getUser_2().getRydeSendDepositValue(config)
        val rydeSendRefundValue = RydeApplication.getUser_2().getRydeSendRefundValue(config)

        val tvRefundAmount = bottomSheetDialog?.findViewById<TextView>(R.id.txt_refund_amount)
        val tvProcessingFee = bottomSheetDialog?.findViewById<TextView>(R.id.txt_processing_fee)
        val tvNetRefund = bottomSheetDialog?.findViewById<TextView>(R.id.txt_net_refund)
        val tvRefundDeposit = bottomSheetDialog?.findViewById<TextView>(R.id.tv_refund_deposit)

        tvRefundAmount?.text = String.format("%s %.2f", config!!.getAppSettings().currency, rydeSendDepositValue)
        tvProcessingFee?.text = String.format("- %s  %.2f", config!!.getAppSettings().currency, rydeSendRefundValue)

        tvNetRefund?.text = String.format("%s %.2f", config!!.getAppSettings().currency, rydeSendDepositValue - rydeSendRefundValue)

        // The string resource supplies the pattern, and the currency and fee fill its
        // placeholders.
        tvRefundDeposit?.text = String.format(activity.getString(R.string.rydesend_deposit_refund), config!!.getAppSettings().currency, rydeSendRefundValue)

        bottomSheetDialog?.findViewById<Button>(R.id.btn_cancel)?.setOnClickListener { bottomSheetDialog?.dismiss() }

        bottomSheetDialog?.findViewById<Button>(R.id.btn_refund)?.setOnClickListener {
            bottomSheetDialog?.dismiss()
            // Only posts the event; no refund work happens in this class.
            EventBus.getDefault().post(DepositRefundEvent())
        }
    }

    var bottomSheetDialog: BottomSheetDialog? = null
    fun openDialog() {
        database = AppDatabase.getDatabase(RydeApplication.getContext())

        // Must be loaded before initView, which reads the currency and both amounts from it.
        config = database?.config()?.get()
        bottomSheetDialog = BottomSheetDialog(activity)
        bottomSheetDialog?.setContentView(R.layout.fragment_dialog_deposit_refund)
        initView()
        bottomSheetDialog?.show()
    }
}
