/*
 * Shows a bottom-anchored dialog with a title and an instruction text, and a close button that
 * dismisses it. The values travel as fragment arguments: init packs them into a Bundle, onCreate
 * copies them into the title and instruction fields, and onCreateView writes those fields into the
 * views. The arguments must therefore be set before onCreate runs. onStart styles the window the
 * same way the other slide-up dialogs do.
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
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.quarano.rydedriver.R
import com.quarano.rydedriver.R.id as ViewIds

class RydeSendInstructionPopupFragment : DialogFragment(), View.OnClickListener {

    var btnClose: Button? = null
    var tvTitle: TextView? = null
    var tvInstruction: TextView? = null

    var title: String? = null
    var instruction: String? = null

    /**
     * Dismisses only for the btn_close id; clicks from any other view, or a null view, do nothing.
     */
    override fun onClick(v: View?) {
        v?.let {
            if (v.id == ViewIds.btn_close) {
                dismiss()
            }
        } ?: return
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // When arguments exist, both keys must be present or the !! throws; when there are no
            // arguments at all, both fields stay null.
            title = it.getString("title")!!
            instruction = it.getString("instruction")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val v: View = inflater.inflate(R.layout.dialog_accepted_rydesend, container, false)

        btnClose = v.findViewById(ViewIds.btn_close)
        tvTitle = v.findViewById(ViewIds.tv_title)
        tvInstruction = v.findViewById(ViewIds.tv_instruction)
        btnClose?.setOnClickListener(this)

        tvTitle?.text = title
        // Wraps the instruction in double quotes, so Leave at gate is shown as "Leave at gate"; a
        // null instruction leaves the text null.
        tvInstruction?.text = instruction?.let { "\"$it\"" }

        return v
    }

    override fun onStart() {
        super.onStart()
        val dialog = getDialog()
        if (dialog != null) {
            // Reapplied on every start: the window is full width and content height, sits at the
            // bottom, has a transparent background, and can be cancelled by back press or an
            // outside tap.
            dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
            val width = RelativeLayout.LayoutParams.MATCH_PARENT
            val height = RelativeLayout.LayoutParams.WRAP_CONTENT
            dialog.window!!.setLayout(width, height)
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
        }
    }

    companion object {
        /**
         * The Bundle keys must match the ones onCreate reads.
         */
        fun init(title: String, instruction: String) : RydeSendInstructionPopupFragment {
            val dialogFragment = RydeSendInstructionPopupFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("instruction", instruction)
            dialogFragment.arguments = bundle
            return dialogFragment
        }

        /**
         * With no arguments, onCreate skips the Bundle and both views are left without text.
         */
        fun init(): RydeSendInstructionPopupFragment {
            return RydeSendInstructionPopupFragment()
        }
    }
}
