/*
 * Bottom dialog that shows a title and an HTML-formatted message with a single OK button. init
 * stores the two strings in the fragment arguments, and onCreate reads them back. onViewCreated
 * binds the text and wires the button to the custom listener, or to dismiss when none is set.
 * setMessageDialogAction must be called before the view is created to take effect.
 */
package com.quarano.rydedriver.kotlin.base

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.quarano.rydedriver.R

class BottomMessageDialog : BottomDialogFragment() {
    var title: String? = null
    var message: String? = null

    var tvTitle: TextView? = null

    var tvMessage: TextView? = null
    /**
     * Not saved in the arguments, so after the fragment is recreated the button falls back to
     * dismiss.
     */
    var onClickListener: View.OnClickListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // A String stored with putString can be read back with getSerializable. A missing key
            // makes the non-null cast throw.
            title = bundle.getSerializable("title") as String
            message = bundle.getSerializable("message") as String
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val okButton = view.findViewById<Button>(R.id.btn_ok)
        if (onClickListener != null)
            okButton.setOnClickListener(onClickListener)
        else
            okButton.setOnClickListener { v: View? -> dismiss() }

        tvTitle = view.findViewById(R.id.tv_title)
        tvMessage = view.findViewById(R.id.tv_message)
        tvTitle?.text = title
        // Tags in the message are rendered as formatted text, not shown literally.
        val html = Html.fromHtml(message)
        tvMessage?.text = html
    }

    override fun getLayout(): Int {
        return R.layout.dialog_bottom_message
    }

    override fun initViewModel() {}
    fun setMessageDialogAction(onClickListener: View.OnClickListener?) {
        this.onClickListener = onClickListener
    }

    companion object {
        /**
         * Always returns a dialog despite the nullable return type.
         */
        fun init(title: String, message: String): BottomMessageDialog? {
            val dialog = BottomMessageDialog()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("message", message)
            dialog.arguments = bundle
            return dialog
        }
    }
}
