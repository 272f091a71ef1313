/*
 * RydeBlackCarEligibleFragment shows a bottom-anchored prompt with a submit button and a tappable
 * description. Each tap reports to the target fragment through onActivityResult with RESULT_OK, an
 * extra "result" of "ok" and an "action" extra that names the choice, then dismisses the dialog. A
 * target fragment and request code must be set by the caller before showing; without a target, a
 * tap only closes the dialog. onStart applies the same window styling as the receipt dialog.
 */
package com.quarano.rydedriver.kotlin.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.quarano.rydedriver.R

class RydeBlackCarEligibleFragment : DialogFragment() {

    /**
     * Both views are assigned in onCreateView and stay null until then.
     */
    var btn_submit: Button? = null
    var tv_popup_desc: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.dialog_rydeblack_vehicle, container, false)

        btn_submit = view.findViewById(R.id.btn_submit)
        tv_popup_desc = view.findViewById(R.id.tv_popup_desc)

        btn_submit?.setOnClickListener {
            if (targetFragment != null) {
                val intent = Intent()
                intent.putExtra("result", "ok")
                intent.putExtra("action", "update_vehicle")
                // Both taps send the same result code and "result" extra, so the target must tell
                // them apart by "action": "update_vehicle" here and "open_rydeluxe_faq" for the
                // description.
                targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
            }
            // The result is delivered before dismissal, so the target receives it even though the
            // dialog then closes.
            if (dialog != null) {
                dialog!!.dismiss()
            }
        }

        tv_popup_desc?.setOnClickListener {
            if (targetFragment != null) {
                val intent = Intent()
                intent.putExtra("result", "ok")
                intent.putExtra("action", "open_rydeluxe_faq")
                // targetRequestCode is the code given with the target fragment and is passed
                // through unchanged so the target can match this dialog.
                targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
            }
            if (dialog != null) {
                dialog!!.dismiss()
            }
        }

        return view
    }

    /**
     * The window is set to full width and content height at the bottom with a transparent
     * background. Back presses and outside taps cancel the dialog without notifying the target.
     */
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val width = WindowManager.LayoutParams.MATCH_PARENT
            val height = WindowManager.LayoutParams.WRAP_CONTENT
            val window = dialog.window
            val wlp = window!!.attributes
            wlp.windowAnimations = R.style.DialogAnimation
            window.setLayout(width, height)
            window.setGravity(Gravity.BOTTOM)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
        }
    }

    companion object {
        /**
         * The factory takes no arguments, so the caller must set the target fragment for taps to
         * produce results.
         */
        fun init(): RydeBlackCarEligibleFragment {
            return RydeBlackCarEligibleFragment()
        }
    }

}
