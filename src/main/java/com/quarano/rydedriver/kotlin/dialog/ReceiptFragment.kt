/*
 * ReceiptFragment shows a trip's receipt lines as a bottom-anchored dialog with an optional
 * download button. The companion init stores a TripDetailInfo in the arguments, and onCreate reads
 * it back under the same key. onCreateView then fills a ReceiptAdapter from the trip's receipt
 * list, adding a payment row if none exists, and shows the button only when a download URL is
 * present. onStart styles the window, and onStop dismisses the dialog.
 */
package com.quarano.rydedriver.kotlin.dialog

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarano.rydedriver.R
import com.quarano.rydedriver.kotlin.adapter.ReceiptAdapter
import com.galvedex.ryde.v5.kotlin.model.tripdetails.ReceiptInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo

class ReceiptFragment : DialogFragment() {

    /**
     * Null until onCreate reads the arguments. onCreateView assumes this value, its currency and
     * its receipt are all non-null, and throws otherwise.
     */
    private var tripDetailInfo: TripDetailInfo? = null
    private var rvReceipt: RecyclerView? = null
    private var btnDownload: Button? = null
    private var receiptAdater: ReceiptAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            tripDetailInfo = arguments!!.getParcelable("tripDetailInfo")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.dialog_receipt, container, false)

        rvReceipt = view.findViewById(R.id.recycler_view_receipt)
        btnDownload = view.findViewById(R.id.btn_download)

        // The receipt rows are supplied afterwards through addAll.
        receiptAdater = ReceiptAdapter(context!!, null, tripDetailInfo!!.currency!!)
        rvReceipt?.layoutManager = LinearLayoutManager(context, LinearLayout.VERTICAL, false)

        rvReceipt?.adapter = receiptAdater

        //For adding payment type explicitly
        val listOfTripReceipt: ArrayList<ReceiptInfo> = tripDetailInfo!!.receipt!!
        // A row counts as the payment row only if its key is exactly "Payment Method", compared
        // case-sensitively.
        var hasPaymentType = false
        for (receiptInfo in listOfTripReceipt) {
            if (receiptInfo.key.equals("Payment Method")) {
                hasPaymentType = true
            }
        }
        // For example, receipt keys Fare and Total gain a third row keyed Payment Method holding
        // paymentType.toString(). That value is the text "null" when paymentType is null.
        if (!hasPaymentType) {
            listOfTripReceipt.add(
                ReceiptInfo(
                    "Payment Method",
                    tripDetailInfo!!.paymentType.toString(),
                    ""
                )
            )
        }
        receiptAdater!!.addAll(listOfTripReceipt)

        // Visibility is decided once, when the view is created. The click handler reads
        // downloadUrl again, so it uses whatever value is current at the time of the tap.
        if (tripDetailInfo!!.downloadUrl != null) {
            btnDownload?.visibility = View.VISIBLE
            btnDownload?.setOnClickListener {
                val browserIntent = Intent()
                browserIntent.action = Intent.ACTION_VIEW
                // CATEGORY_BROWSABLE limits the handler to activities that accept links opened
                // from a browser.
                browserIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                val downloadUrl = tripDetailInfo!!.downloadUrl
                browserIntent.data =
                    if (downloadUrl != null) Uri.parse(downloadUrl) else null
                startActivity(browserIntent)
            }
        } else {
            btnDownload?.visibility = View.GONE
        }

        return view
    }

    /**
     * Here the dialog's window exists, so it is sized to full width and content height, pinned to
     * the bottom, and given a transparent background so only the inflated layout is drawn.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            val wlp = window!!.attributes
            wlp.windowAnimations = R.style.DialogAnimation
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            window.setGravity(Gravity.BOTTOM)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(true)
            // Back presses and taps outside both close the dialog.
            dialog.setCanceledOnTouchOutside(true)
        }
    }

    /**
     * The dialog is dismissed whenever the fragment stops, for example when the app goes to the
     * background, so it does not reappear on return.
     */
    override fun onStop() {
        super.onStop()
        dialog?.dismiss()
    }

    companion object {
        /**
         * The argument key must match the one read in onCreate, or tripDetailInfo stays null and
         * onCreateView throws.
         */
        fun init(tripDetailInfo: TripDetailInfo): ReceiptFragment {
            val f = ReceiptFragment()
            val args = Bundle()
            args.putParcelable("tripDetailInfo", tripDetailInfo)
            f.arguments = args
            return f
        }
    }


}
