/*
 * Shows a bottom-anchored confirmation dialog whose description is a string resource rendered as
 * HTML, with one submit button. Tapping submit builds an Intent with the extra "result" set to
 * "ok" and hands it to the target fragment's onActivityResult as RESULT_OK if a target is set.
 * Otherwise it posts a RydeSendDepositEvent on the default EventBus. On each start, onStart styles
 * the window to full width, content height, bottom gravity and a transparent background, and makes
 * it cancelable by back press or an outside tap.
 */
package com.quarano.rydedriver.kotlin.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.quarano.rydedriver.R
import com.quarano.rydedriver.R.id as ViewIds
import com.quarano.rydedriver.events.RydeSendDepositEvent
import org.greenrobot.eventbus.EventBus

class RydeSendDepositFragment : DialogFragment() {

    var btn_submit: Button? = null
    var tv_rydesend_desc: TextView? = null

    /**
     * The two-argument Html.fromHtml overload with FROM_HTML_MODE_LEGACY requires API level 24 or
     * higher.
     */
    private fun getSpannedText(text: String): Spanned {
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v: View = inflater.inflate(R.layout.dialog_rydesend, container, false)

        btn_submit = v.findViewById(ViewIds.btn_submit)
        tv_rydesend_desc = v.findViewById(ViewIds.tv_rydesend_desc)
        tv_rydesend_desc?.let {
            // context!! relies on the fragment being attached, which holds while onCreateView
            // runs.
            val string = context!!.getString(R.string.rydesend_description)
            it.text = getSpannedText(string)
        }

        btn_submit?.setOnClickListener {
            val intent = Intent()
            intent.putExtra("result", "ok")
            // Without a target fragment the result goes out over the event bus
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent) ?: EventBus.getDefault().post(RydeSendDepositEvent())
            // Dismisses after either delivery route, so the dialog closes whether or not a target
            // fragment received the result.
            dialog?.dismiss()
        }

        return v
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = getDialog()
        if (dialog != null) {
            // The window exists only once the dialog is created, so styling is applied in onStart
            // rather than onCreateView.
            dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
            val width: Int = RelativeLayout.LayoutParams.MATCH_PARENT
            val height: Int = RelativeLayout.LayoutParams.WRAP_CONTENT
            dialog.window!!.setLayout(width, height)
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
        }
    }

    companion object {
        /**
         * Takes no arguments; to use the onActivityResult route, the caller must set a target
         * fragment before showing the dialog.
         */
        fun init(): RydeSendDepositFragment {
            return RydeSendDepositFragment()
        }
    }
}
