/*
 * Receipt dialog shown after a RydeSend deposit. It displays the current time, the transaction id,
 * the amount with currency, and the payment method, and on OK closes and posts
 * RydeSendReceiptDismissEvent carrying the screen code to open next. Data goes from init, which
 * packs the transaction, payment type and next-screen code into arguments, to onCreate, which
 * unpacks them, to onViewCreated, which renders them. Without arguments, transaction and
 * paymentType stay null and nextScreen keeps OPEN_RYDESEND.
 */
package com.quarano.rydedriver.kotlin.mvvm.ui.rydesend

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.quarano.rydedriver.R
import com.quarano.rydedriver.RydeApplication
import com.quarano.rydedriver.database.AppDatabase
import com.quarano.rydedriver.events.RydeSendReceiptDismissEvent
import com.quarano.rydedriver.kotlin.base.BaseDialogFragment
import com.quarano.rydedriver.kotlin.mvvm.viewmodels.rydesend.DepositInfoViewModel
import com.quarano.rydedriver.model.DepositTransaction

import dagger.hilt.android.AndroidEntryPoint

import org.greenrobot.eventbus.EventBus

import xyz.brimerix.commonLibs.utils.Utils

/**
 * RydeSend deposit receipt dialog box
 */

@AndroidEntryPoint(BaseDialogFragment::class)
class RydeSENDReceiptDialog : Hilt_RydeSENDReceiptDialog() {


    private var transaction: DepositTransaction? = null
    private var paymentType: String? = null
    /**
     * Defaults to OPEN_RYDESEND and is replaced only when arguments exist.
     */
    private var nextScreen = OPEN_RYDESEND
    private lateinit var depositInfoViewModel: DepositInfoViewModel

    override fun initViewModel() {
        depositInfoViewModel = ViewModelProvider(this).get(DepositInfoViewModel::class.java)
        viewModel = depositInfoViewModel
    }

    override fun getLayout(): Int {
        return R.layout.fragment_dialog_deposit_receipt
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These keys must match the ones written in init, or the fields silently stay unset.
        val b = arguments
        if (b != null) {
            transaction = b.getParcelable("transaction")
            paymentType = b.getString("paymentType")
            // If a bundle exists but has no "next" entry, getInt returns 0, which matches neither
            // screen constant.
            nextScreen = b.getInt("next")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val txtDate = view.findViewById<TextView>(R.id.txt_date)
        val txtTransactionId = view.findViewById<TextView>(R.id.txt_transaction_id)
        val txtAmount = view.findViewById<TextView>(R.id.txt_amount)
        val txtPaymentType = view.findViewById<TextView>(R.id.txt_payment_type)

        // Uses the time the dialog is shown, not a time taken from the transaction.
        txtDate.text = Utils.convertMilisecondsToString(System.currentTimeMillis(), "dd MMM yyyy, hh:mm a")

        // With a null transaction the safe call yields null, and string concatenation renders it
        // as "null".
        txtTransactionId.text = "Transaction ID: " + transaction?.trans_id

        // The currency comes straight from the database here rather than through the view model.
        val config = AppDatabase.getDatabase(RydeApplication.getContext()).config().get()

        // Formats two decimals after the currency; for example, currency "$" and amount 12.5 give
        // "$ 12.50".
        txtAmount.text = String.format("%s %.2f", config.getAppSettings().currency, transaction?.amount?.toFloat())

        // The value "RYDE" is shown as "Wallet", and any other payment type is shown unchanged.
        if (paymentType == "RYDE") txtPaymentType.text = "Wallet"
        else txtPaymentType.text = paymentType

        view.findViewById<Button>(R.id.btn_ok).setOnClickListener {
            dismiss()

            // nextScreen travels in the event so the subscriber decides which screen follows the
            // receipt.
            EventBus.getDefault().post(RydeSendReceiptDismissEvent(nextScreen))

        }
    }


    companion object {
        /**
         * Screen codes passed to init as next and returned unchanged in the dismiss event.
         */
        const val OPEN_RYDESEND = 1
        const val OPEN_WALLET = 2

        /**
         * Use this factory rather than the constructor, since only it fills the arguments that
         * onCreate reads.
         */
        fun init(transaction: DepositTransaction?, paymentType: String, next: Int): RydeSENDReceiptDialog {
            val frag = RydeSENDReceiptDialog()
            val b = Bundle()
            b.putParcelable("transaction", transaction)
            b.putString("paymentType", paymentType)
            b.putInt("next", next)
            frag.arguments = b
            return frag
        }
    }
}
