/*
 * Shows a centered dialog saying that a job is no longer available. A caller builds it with one of
 * the companion init functions. The title and message travel in the arguments bundle, are read
 * back in onCreate, and are applied to the views by setData from onCreateView, so the views must
 * be looked up before setData runs. The close button goes through onClick to dismiss. onStart
 * makes the window transparent and lets a back press or an outside touch cancel the dialog.
 */
package com.quarano.rydedriver.kotlin.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.quarano.rydedriver.R

class JobIsTakenDialog : DialogFragment(), View.OnClickListener {

    var title : String? = null
    var message : String? = null

    var tvTitle : TextView? = null
    var tvMessage : TextView? = null

    var btnClose : Button? = null

    companion object {
        fun init() : JobIsTakenDialog {
            return JobIsTakenDialog()
        }

        /**
         * Null values are stored as they are, so passing null for both gives the same default text
         * as the no-argument init.
         */
        fun init(title : String?, message : String?) : JobIsTakenDialog {
            val dialog = JobIsTakenDialog()
            val args = Bundle()
            args.putString("title", title)
            args.putString("message", message)
            dialog.arguments = args

            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            title = it.getString("title")
            message = it.getString("message")
        }
    }

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View? {
        val view = inflater.inflate(R.layout.dialog_job_is_taken, container, false)

        btnClose = view.findViewById(R.id.btn_close)
        tvTitle = view.findViewById(R.id.tv_title)
        tvMessage = view.findViewById(R.id.tv_message)

        // btn_close must exist in dialog_job_is_taken, or the !! throws here.
        btnClose!!.setOnClickListener(this)

        setData(title, message)

        return view
    }

    override fun onStart() {
        super.onStart()

        dialog?.let {
            it.window!!.setGravity(Gravity.CENTER)
            it.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            it.setCancelable(true)
            it.setCanceledOnTouchOutside(true)
        }
    }

    override fun onClick(v : View?) {
        when (v?.id) {
            R.id.btn_close -> {
                dismiss()
            }
        }
    }

    /**
     * If both values are null, built-in default text is shown. Otherwise a null title hides the
     * title view, and a null message leaves whatever text the layout gives tv_message. Call this
     * only after onCreateView has set tvTitle and tvMessage, because both are dereferenced with
     * !!.
     */
    fun setData(title : String?, message : String?) {
        if (title == null && message == null) {
            tvTitle!!.text = "Job is taken"
            tvMessage!!.text = "Another driver has accepted this ride. Try accepting another job."
        }
        else {
            if (title != null) tvTitle!!.text = title
            else tvTitle!!.visibility = View.GONE

            if (message != null) tvMessage!!.text = message
        }
    }
}
