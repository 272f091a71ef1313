/*
 * Shows a short warning at the bottom of the screen that the driver is too far from the pickup
 * point, and closes it on its own after 3.5 seconds. Title and message start with built-in texts;
 * the two-argument init puts replacements into the fragment arguments, and onCreate applies each
 * one only when it is non-null. onCreateView binds the texts and starts the countdown, and
 * onDismiss cancels the countdown when the dialog closes another way. onStart then makes the
 * window full width, wrapped height and transparent.
 */
package com.quarano.rydedriver.kotlin.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.quarano.rydedriver.R

class PickupTooFarDialog : DialogFragment(), View.OnClickListener {

    /**
     * These defaults stay in use when init() is called without arguments or when a passed value is
     * null.
     */
    var title = "Pickup location is far away"
    var msg = "Tap “I’m Here” only when you have arrived at the pickup point"

    var tvTitle: TextView? = null
    var tvMsg: TextView? = null

    var countDownTimer: CountDownTimer?  = null

    companion object {
        fun init(title : String?, msg : String?): PickupTooFarDialog {
            var dialog = PickupTooFarDialog()
            var bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("msg", msg)
            dialog.arguments = bundle
            return dialog
        }

        fun init(): PickupTooFarDialog {
            return PickupTooFarDialog()
        }
    }

    override fun onClick(v: View?) {
        v?.run {
            when (this.id) {

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing null to init(title, msg) for either value keeps that default instead of blanking
        // the text.
        arguments?.run {
            if (getString("title") != null) {
                title = getString("title")!!
            }
            if (getString("msg") != null) {
                msg = getString("msg")!!
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view = inflater.inflate(R.layout.dialog_pickup_too_far, container, false)

        tvTitle = view.findViewById(R.id.tv_title)
        tvMsg = view.findViewById(R.id.tv_msg)

        setData()

        // Auto-dismiss after 3.5 seconds
        countDownTimer = object: CountDownTimer(3500,1000) {
            // Ticks are ignored: with a 3500 ms total and a 1000 ms interval, only onFinish has an
            // effect.
            override fun onTick(millisUntilFinished: Long) {

            }

            // The dismiss runs only while the dialog is still showing, for example if the user has
            // not already closed it by touching outside.
            override fun onFinish() {
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
            }
        }
        countDownTimer?.start()

        return view
    }

    /**
     * Cancelling here stops the timer on any close path, such as a tap outside or the back key,
     * both of which onStart allows.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        countDownTimer?.cancel()
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            window!!
                .setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
            this.window!!.setGravity(Gravity.BOTTOM)
            this.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            this.setCancelable(true)
            this.setCanceledOnTouchOutside(true)
        }
    }

    /**
     * Both text views must already have been found in onCreateView, since they are dereferenced
     * with !!.
     */
    fun setData() {
        tvTitle!!.text = title
        tvMsg!!.text = msg
    }


}
