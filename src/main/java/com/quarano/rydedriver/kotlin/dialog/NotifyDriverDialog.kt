/*
 * Shows a banner-style notification dialog with a title and message at the top of the screen,
 * without dimming, and closes it on its own after ten seconds. The init factory stores title and
 * msg in the fragment arguments. onCreate copies them into fields, and onCreateView binds them to
 * the inflated views and starts the countdown. A tap on the content area runs the listener from
 * setMessageDialogAction if one was set before the view was created, and otherwise dismisses the
 * dialog. The close icon and onDismiss both cancel the timer, so it does not fire after the dialog
 * is gone.
 */
package com.quarano.rydedriver.kotlin.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.quarano.rydedriver.R
import android.content.DialogInterface

class NotifyDriverDialog : DialogFragment(), View.OnClickListener {

    /**
     * These hold the texts shown by setData; they stay empty when the no-argument init is used.
     */
    var title: String? = ""
    var msg: String? = ""

    var tvTitle: TextView? = null
    var tvMsg: TextView? = null
    var imvClose : ImageView? = null
    var lyContent: LinearLayout? = null

    /**
     * This is read only once, in onCreateView, so setMessageDialogAction must be called before the
     * view is created to replace the default tap-to-dismiss.
     */
    var onClickListener : View.OnClickListener? = null
    var countDownTimer: CountDownTimer?  = null

    companion object {
        fun init(title : String?, msg : String?): NotifyDriverDialog {
            var dialog = NotifyDriverDialog()
            var bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("msg", msg)
            dialog.arguments = bundle
            return dialog
        }

        fun init(): NotifyDriverDialog {
            return NotifyDriverDialog()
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
        // A missing key or a null value keeps the current field value instead of overwriting it
        // with null.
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
        var view = inflater.inflate(R.layout.dialog_notify_driver, container, false)
        lyContent = view.findViewById(R.id.ly_content)
        imvClose = view.findViewById(R.id.imv_close)
        tvTitle = view.findViewById(R.id.tv_title)
        tvMsg = view.findViewById(R.id.tv_msg)
        setData()


        // A custom listener replaces the default handler entirely, so on its own it neither
        // dismisses the dialog nor cancels the timer.
        if (onClickListener != null) {
            lyContent!!.setOnClickListener(onClickListener)
        } else {
            lyContent!!.setOnClickListener {
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                countDownTimer?.cancel()
            }
        }
        // Auto-dismiss after 10 seconds
        countDownTimer = object: CountDownTimer(10000,1000) {
            // onTick does nothing, so the 1000 ms interval has no visible effect and only the
            // 10000 ms total matters.
            override fun onTick(millisUntilFinished: Long) {

            }

            // The isShowing check skips the dismiss when the dialog is no longer on screen.
            override fun onFinish() {
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
            }

        }
        countDownTimer?.start()
        imvClose!!.setOnClickListener {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
            countDownTimer?.cancel()
        }

        return view
    }

    /**
     * Cancelling here covers every way the dialog closes, including a touch outside or the back
     * key, which the click handlers do not handle.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        countDownTimer?.cancel()
    }

    /**
     * Window settings are applied once the dialog window exists: full width, wrapped height, top
     * gravity, no dim and a transparent background make it sit over the screen like a banner.
     */
    override fun onStart() {
        super.onStart()
        dialog?.run {
            window!!.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
            )
            this.window!!.setGravity(Gravity.TOP)
            this.window!!.setDimAmount(0.0f)
            this.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            this.setCancelable(true)
            this.setCanceledOnTouchOutside(true)
        }
    }

    fun setData() {
        tvTitle!!.text = title
        tvMsg!!.text = msg
    }

    fun setMessageDialogAction(onClickListener : View.OnClickListener?) {
        this.onClickListener = onClickListener
    }
}
