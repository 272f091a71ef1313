/*
 * Shows a full-screen, non-cancellable dialog of seven rule checkboxes whose Agree button is
 * enabled only while every box is ticked. onCreateView inflates the layout, stores its views in
 * nullable fields and wires every checkbox change to checkCheckboxCheck. It also lets the labels
 * beside the first six boxes toggle them. Pressing Agree saves true under "isComplianceKeyFilled"
 * through PreferenceUtils and dismisses the dialog, and onDismiss then emits true on
 * dismissListener. onStart styles the dialog window after the views exist.
 */
package com.quarano.rydedriver.kotlin.dialog

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Html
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
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.quarano.rydedriver.R
import com.quarano.rydedriver.kotlin.util.PreferenceUtils
import io.reactivex.subjects.PublishSubject

/**
 * The fragment is its own click listener, so onClick handles the Agree button registered at the
 * end of onCreateView.
 */
class ComplianceFragment: DialogFragment(), View.OnClickListener {


    /**
     * Stays null until onCreateView runs, and checkCheckboxCheck does nothing while it is null.
     */
    var btnAgree: Button? = null
    /**
     * The seven checkboxes are force-unwrapped in checkCheckboxCheck, which works because
     * onCreateView assigns all of them before attaching any listener.
     */
    var ckb1: CheckBox? = null
    var ckb2: CheckBox? = null
    var ckb3: CheckBox? = null
    var ckb4: CheckBox? = null
    var ckb5: CheckBox? = null
    var ckb6: CheckBox? = null
    var ckb7: CheckBox? = null
    var tv1: TextView? = null
    var tv2: TextView? = null
    var tv3: TextView? = null
    var tv4: TextView? = null
    var tv5: TextView? = null
    var tv6: TextView? = null
    var tv7: TextView? = null
    var tvReferLink: TextView? = null

    /**
     * Emits true on each dismissal. A PublishSubject delivers only to observers already
     * subscribed, so callers must subscribe before the dialog closes.
     */
    val dismissListener = PublishSubject.create<Boolean>()

    companion object {
        // Takes no arguments and sets no bundle, so a new instance carries no arguments to
        // restore.
        fun init(): ComplianceFragment {
            return ComplianceFragment()
        }
    }

    /**
     * Recomputes the Agree button's enabled state from all seven boxes on every change. For
     * example, six ticked and one unticked leaves it disabled, and unticking any box later
     * disables it again.
     */
    fun checkCheckboxCheck() {
        btnAgree?.let {
            it.isEnabled = ckb1!!.isChecked && ckb2!!.isChecked &&
                    ckb3!!.isChecked && ckb4!!.isChecked && ckb5!!.isChecked &&
                    ckb6!!.isChecked && ckb7!!.isChecked
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog attaches the returned view itself.
        var view = inflater.inflate(R.layout.dialog_compliance, container, false)

        btnAgree = view.findViewById<Button>(R.id.btn_agree)
        tv1 = view.findViewById<TextView>(R.id.tv_1)
        tv2 = view.findViewById<TextView>(R.id.tv_2)
        tv3 = view.findViewById<TextView>(R.id.tv_3)
        tv4 = view.findViewById<TextView>(R.id.tv_4)
        tv5 = view.findViewById<TextView>(R.id.tv_5)
        tv6 = view.findViewById<TextView>(R.id.tv_6)
        tv7 = view.findViewById<TextView>(R.id.tv_7)
        ckb1 = view.findViewById<CheckBox>(R.id.checkbox_1)
        ckb2 = view.findViewById<CheckBox>(R.id.checkbox_2)
        ckb3 = view.findViewById<CheckBox>(R.id.checkbox_3)
        ckb4 = view.findViewById<CheckBox>(R.id.checkbox_4)
        ckb5 = view.findViewById<CheckBox>(R.id.checkbox_5)
        ckb6 = view.findViewById<CheckBox>(R.id.checkbox_6)
        ckb7 = view.findViewById<CheckBox>(R.id.checkbox_7)

        tvReferLink = view.findViewById<TextView>(R.id.tv_referLink)

        // Each listener ignores its arguments and re-checks every box, so the order of ticking
        // does not matter.
        ckb1?.let {
            it.setOnCheckedChangeListener { _, _ ->
                checkCheckboxCheck()
            }
        }

        ckb2?.let {
            it.setOnCheckedChangeListener { _, _ ->
                checkCheckboxCheck()
            }
        }
        ckb3?.let {
            it.setOnCheckedChangeListener { _, _ ->
                checkCheckboxCheck()
            }
        }
        ckb4?.let {
            it.setOnCheckedChangeListener { _, _ ->
                checkCheckboxCheck()
            }
        }
        ckb5?.let {
            it.setOnCheckedChangeListener { _, _ ->
                checkCheckboxCheck()
            }
        }
        ckb6?.let {
            it.setOnCheckedChangeListener { _, _ ->
                checkCheckboxCheck()
            }
        }
        ckb7?.let {
            it.setOnCheckedChangeListener { _, _ ->
                checkCheckboxCheck()
            }
        }
        

        // Tapping a label flips its checkbox, which fires that box's change listener and so also
        // updates the Agree button.
        tv1?.let {
            it.setOnClickListener {
                ckb1?.let {
                    it.isChecked = !it.isChecked
                }
            }
        }
        tv2?.let {
            it.setOnClickListener {
                ckb2?.let {
                    it.isChecked = !it.isChecked
                }
            }
        }
        tv3?.let {
            it.setOnClickListener {
                ckb3?.let {
                    it.isChecked = !it.isChecked
                }
            }
        }
        tv4?.let {
            it.setOnClickListener {
                ckb4?.let {
                    it.isChecked = !it.isChecked
                }
            }
        }
        tv5?.let {
            it.setOnClickListener {
                ckb5?.let {
                    it.isChecked = !it.isChecked
                }
            }
        }
        tv6?.let {
            it.setOnClickListener {
                ckb6?.let {
                    it.isChecked = !it.isChecked
                }
            }
        }

        // LinkMovementMethod makes links inside the HTML-rendered rule text respond to taps.
        tv7?.let {
            it.movementMethod = LinkMovementMethod.getInstance()
        }
        tv7?.let {
            // Html.fromHtml turns the markup in the string resource into styled text, links
            // included.
            it.text = Html.fromHtml(getString(R.string.driver_rule_7))
        }
        // Tapping the rule 7 text only reads the checkbox state; it does not toggle it
        tv7?.let {
            it.setOnClickListener {
                ckb7?.let {
                    if(it.isChecked) {

                    }
                    ckb7!!.isChecked
                }
            }
        }
        // tvReferLink is force-unwrapped, so the layout must contain tv_referLink.
        setSpannableTextView(tvReferLink!!)
        btnAgree?.let {
            it.setOnClickListener(this)
        }
        return view;
    }

    /**
     * Emits before calling super, so subscribers learn of the dismissal before the base class
     * handles it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        dismissListener.onNext(true)
        super.onDismiss(dialog)
    }

    /**
     * Runs after super.onStart so the dialog and its window are available. The window itself is
     * force-unwrapped on each line.
     */
    override fun onStart() {
        super.onStart()
        var dialog = dialog
        dialog?.let {
            it.window!!.attributes.windowAnimations = R.style.DialogNoSlideInAnimation
            it.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT)
            it.window!!.setGravity(Gravity.BOTTOM)
            it.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // With both flags off, back presses and outside taps do not close the dialog, leaving
            // the Agree button as the way out in this code.
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
        }
    }
    override fun onClick(v: View?) {
        // A null view gives a null id, which fails the comparison and does nothing.
        val id = v?.id
        if (id == R.id.btn_agree) {
            // The flag is written before the dismiss call, so it is saved even if dialog is null.
            PreferenceUtils.saveBool(context, "isComplianceKeyFilled", true)
            dialog?.let {
                it.dismiss()
            }
        }
    }

    // Colours and links fixed character ranges of the two refer texts
    fun setSpannableTextView(textView: TextView) {
        // activity!! requires the fragment to be attached, which holds when this is called from
        // onCreateView.
        val text = activity!!.getString(R.string.ryde_compliance_refer)
        val spannableString = SpannableString(text)

        val text2 = activity!!.getString(R.string.ryde_compliance_refer_2)
        val spannableString2 = SpannableString(text2)

        val color = ContextCompat.getColor(activity!!, R.color.pink)

        // The indices are fixed offsets into the string resource. Editing or translating that text
        // can shift the highlighted words, and a range past the text's length makes setSpan throw
        // IndexOutOfBoundsException.
        spannableString.setSpan(ForegroundColorSpan(color), 42, 83,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Any exception from startActivity, such as ActivityNotFoundException when no app
                // handles the view intent, is swallowed so a tap cannot crash the dialog.
                try {
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse("https://www.driverapp.example/driver-performance-and-community-standards/")
                    startActivity(i)
                } catch (e: Exception) { }
            }
            // Draws the clickable range in the paint's link colour with an underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor
                ds.isUnderlineText = true
            }
        }, 42, 83, 0)

        val color2 = ContextCompat.getColor(activity!!, R.color.pink)

        // Offsets count from the start of the second string, independently of the first string's
        // range.
        spannableString2.setSpan(ForegroundColorSpan(color2), 82, 114,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString2.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                try {
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse("https://t.me/ExampleDriverChannel")
                    startActivity(i)
                } catch (e: Exception) { }
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ds.linkColor
                ds.isUnderlineText = true
            }
        }, 82, 114, 0)
        // The first string is set as spannable and the second is appended, so both keep their
        // spans. Setting the movement method afterwards makes both clickable ranges respond to
        // taps.
        textView.setText(spannableString, TextView.BufferType.SPANNABLE)
        textView.append(spannableString2)
        textView.movementMethod = LinkMovementMethod.getInstance()

    }

}
