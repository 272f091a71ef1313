/*
 * Shows a full-screen, non-cancelable dialog with six checkboxes, and its agree button is enabled
 * only while every box is ticked. onCreateView binds the views and routes every checkbox change
 * through checkCheckboxCheck. Tapping a label flips its box, which fires the same listener.
 * Agreeing stores a preference flag and dismisses the dialog, and onDismiss then emits on
 * dismissListener. A reference line is built from two string resources, each with a tinted,
 * clickable range that opens an external page.
 */
package com.quarano.rydedriver.kotlin.dialog

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.quarano.rydedriver.R
import com.quarano.rydedriver.kotlin.util.PreferenceUtils
import io.reactivex.subjects.PublishSubject

class CarpoolComplianceFragment : DialogFragment(), View.OnClickListener {
    var btnAgree: Button? = null
    var ckb_1: CheckBox? = null
    var ckb_2: CheckBox? = null
    var ckb_3: CheckBox? = null
    var ckb_4: CheckBox? = null
    var ckb_5: CheckBox? = null
    var ckb_6: CheckBox? = null
    var tvReferLink: TextView? = null
    var tv_1: TextView? = null
    var tv_2: TextView? = null
    var tv_3: TextView? = null
    var tv_4: TextView? = null
    var tv_5: TextView? = null
    var tv_6: TextView? = null

    /**
     * Emits true on each dismissal. A PublishSubject only delivers to current subscribers, so a
     * caller must subscribe before the dialog can be dismissed.
     */
    val dismissListener = PublishSubject.create<Boolean>()

    //Whether enable btn
    fun checkCheckboxCheck() {
        // The !! calls assume onCreateView has already bound all six boxes.
        btnAgree?.isEnabled = ckb_1!!.isChecked && ckb_2!!.isChecked && ckb_3!!.isChecked &&
                ckb_4!!.isChecked && ckb_5!!.isChecked && ckb_6!!.isChecked
    }

    override fun onClick(view: View?) {

        // Only the agree button has this fragment as its click listener, so that is the only id
        // handled.
        when (view?.id) {
            R.id.btn_agree -> {
                //click agree
                PreferenceUtils.saveBool(context, "isComplianceKeyFilled", true)
                dialog?.dismiss()
            }
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_carpool_compliance, container, false)
        btnAgree = view.findViewById(R.id.btn_agree)
        tv_1 = view.findViewById(R.id.tv_1)
        tv_2 = view.findViewById(R.id.tv_2)
        tv_3 = view.findViewById(R.id.tv_3)
        tv_4 = view.findViewById(R.id.tv_4)
        tv_5 = view.findViewById(R.id.tv_5)
        tv_6 = view.findViewById(R.id.tv_6)

        ckb_1 = view.findViewById(R.id.checkbox_1)
        ckb_2 = view.findViewById(R.id.checkbox_2)
        ckb_3 = view.findViewById(R.id.checkbox_3)
        ckb_4 = view.findViewById(R.id.checkbox_4)
        ckb_5 = view.findViewById(R.id.checkbox_5)
        ckb_6 = view.findViewById(R.id.checkbox_6)

        tvReferLink = view.findViewById(R.id.tv_referLink)

        // Each listener re-evaluates all six boxes, so the order of ticking does not matter and
        // unticking any box disables the button again.
        ckb_1?.setOnCheckedChangeListener { buttonView, isChecked -> checkCheckboxCheck() }
        ckb_2?.setOnCheckedChangeListener { buttonView, isChecked -> checkCheckboxCheck() }
        ckb_3?.setOnCheckedChangeListener { buttonView, isChecked -> checkCheckboxCheck() }
        ckb_4?.setOnCheckedChangeListener { buttonView, isChecked -> checkCheckboxCheck() }
        ckb_5?.setOnCheckedChangeListener { buttonView, isChecked -> checkCheckboxCheck() }
        ckb_6?.setOnCheckedChangeListener { buttonView, isChecked -> checkCheckboxCheck() }

        // Tapping a label toggles its checkbox
        tv_1?.setOnClickListener { ckb_1?.isChecked = !ckb_1!!.isChecked }
        // Setting isChecked fires the checkbox's change listener, so label taps also refresh the
        // button state.
        tv_2?.setOnClickListener { ckb_2?.isChecked = !ckb_2!!.isChecked }
        tv_3?.setOnClickListener { ckb_3?.isChecked = !ckb_3!!.isChecked }
        tv_4?.setOnClickListener { ckb_4?.isChecked = !ckb_4!!.isChecked }
        tv_5?.setOnClickListener { ckb_5?.isChecked = !ckb_5!!.isChecked }
        tv_6?.setOnClickListener { ckb_6?.isChecked = !ckb_6!!.isChecked }

        // Requires the inflated layout to contain tv_referLink, otherwise this throws.
        setSpannableTextView(tvReferLink!!)

        btnAgree?.setOnClickListener(this)
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Emitted before the superclass handles the dismissal, for every dismissal path, not only
        // the agree button.
        dismissListener.onNext(true)
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // The window exists by onStart, after the dialog has been created, so these attributes
            // apply before it is shown.
            dialog.window!!.attributes.windowAnimations = R.style.DialogNoSlideInAnimation
            dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            dialog.window!!.setGravity(Gravity.BOTTOM)
            // The transparent window background leaves only the layout's own drawing visible
            // across the full-screen window.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Back presses and outside touches cannot close the dialog, so the agree button is the
            // user's only way out.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
        }
    }

    fun setSpannableTextView(textView: TextView) {
        // activity!! requires the fragment to be attached when this runs.
        var referText = activity!!.getString(R.string.ryde_compliance_refer)
        var referSpannable = SpannableString(referText) as Spannable
        var referText2 = activity!!.getString(R.string.ryde_compliance_refer_2)
        var referSpannable2 = SpannableString(referText2) as Spannable
        var codeColor = ContextCompat.getColor(activity!!, R.color.pink)
        // 42 and 83 are character offsets into the first string. If the resource text, for example
        // a translation, is shorter than 83 characters, setSpan throws.
        referSpannable.setSpan(ForegroundColorSpan(codeColor), 42, 83, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        referSpannable.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                try {
                    // If starting the activity fails, for example when nothing can handle the
                    // intent, the exception is swallowed and the tap does nothing.
                    var intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.carpool-operator.example/driver-performance-and-community-standards/"))
                    startActivity(intent)
                } catch (e: Exception) {
                }

            }

            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.color = textPaint.linkColor
                textPaint.isUnderlineText = true
            }
        }, 42, 83, 0)

        var codeColor2 = ContextCompat.getColor(activity!!, R.color.pink)
        // These offsets index the second string on its own, so they stay valid after it is
        // appended to the first.
        referSpannable2.setSpan(ForegroundColorSpan(codeColor2), 82, 114, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        referSpannable2.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                try {
                    var intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/ExampleDriverChannel"))
                    startActivity(intent)
                } catch (e: Exception) {

                }

            }

            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.color = textPaint.linkColor
                textPaint.isUnderlineText = true
            }
        }, 82, 114, 0)

        // BufferType.SPANNABLE keeps the text editable, so the append keeps referSpannable2's
        // spans at their shifted positions.
        textView.setText(referSpannable, TextView.BufferType.SPANNABLE)
        textView.append(referSpannable2)
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {

        fun init(): CarpoolComplianceFragment {
            // Takes no arguments and sets no fragment arguments. The dialog's state comes entirely
            // from its layout and resources.
            return CarpoolComplianceFragment()
        }
    }
}
