/*
 * Shows a bottom-anchored error dialog with a title, an HTML description, and an optional second
 * HTML description. init puts the three strings into arguments, onCreate reads them into fields,
 * and onCreateView renders them. The first description has its newlines converted to HTML breaks
 * before parsing. The second description's view is made visible and filled only when that value is
 * non-null. The close button dismisses the dialog, and onStart applies the shared bottom-sheet
 * window styling.
 */
package com.quarano.rydedriver.kotlin.dialog

import android.app.Dialog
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

class SlideUpErrorDialogFragment : DialogFragment(), View.OnClickListener {

    var tv_title: TextView? = null
    var tv_description: TextView? = null
    var tv_description_2: TextView? = null
    var btn_close: Button? = null

    var title:String? = null
    var description:String? = null
    var description_2:String? = null

    /**
     * The two-argument Html.fromHtml overload with FROM_HTML_MODE_LEGACY requires API level 24 or
     * higher.
     */
    private fun getSpannedText(text: String): Spanned {
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Only btn_close dismisses; any other or null view is ignored.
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
            // With arguments present, title and description are required by the !!, while
            // description_2 may be missing or null.
            title = it.getString("title")!!
            description = it.getString("description")!!
            description_2 = it.getString("description_2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v: View = inflater.inflate(R.layout.dialog_error_slideup, container, false)

        btn_close = v.findViewById(ViewIds.btn_close)
        tv_title = v.findViewById(ViewIds.tv_title)
        tv_description = v.findViewById(ViewIds.tv_description)
        tv_description_2 = v.findViewById(ViewIds.tv_description_2)
        btn_close!!.setOnClickListener(this)

        tv_title?.text = title
        // HTML rendering ignores plain line breaks
        description = description?.replace("\n", "<br/>")
        // description!! requires a description argument; the field stays null when no arguments
        // were supplied.
        tv_description?.text = getSpannedText(description!!)

        // description_2 gets no newline conversion, so only HTML tags such as <br/> break its
        // lines.
        description_2?.let {
            tv_description_2!!.visibility = View.VISIBLE
            tv_description_2?.text = getSpannedText(it)
        }

        return v
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = getDialog()
        if (dialog != null) {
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
         * description_2 is nullable; passing null keeps the second description view untouched.
         */
        fun init(title:String, description:String, description_2: String?) : SlideUpErrorDialogFragment {
            val slideUpErrorDialogFragment = SlideUpErrorDialogFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("description", description)
            bundle.putString("description_2", description_2)
            slideUpErrorDialogFragment.arguments = bundle
            return slideUpErrorDialogFragment
        }

        /**
         * Creates an instance without arguments, so title, description and description_2 all stay
         * null.
         */
        fun init(): SlideUpErrorDialogFragment {
            return SlideUpErrorDialogFragment()
        }
    }
}
