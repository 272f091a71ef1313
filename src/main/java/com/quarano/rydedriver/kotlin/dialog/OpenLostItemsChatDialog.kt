/*
 * Builds a plain Dialog that previews an incoming lost-and-found chat message, with the sender's
 * first name, the message body and a reply button. The constructor sets the layout, measures the
 * screen and then sizes the window to 90% of the screen width. getScreenSize must run before
 * setWidthForDialog, or the computed width would be zero. The reply callback is stored only by
 * show(listener); pressing reply calls it if present and then dismisses the dialog.
 */
package com.quarano.rydedriver.kotlin.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.quarano.rydedriver.R
import com.quarano.rydedriver.events.RefreshLostFoundChatEvent

class OpenLostItemsChatDialog(activity : FragmentActivity, refreshLostFoundChatEvent: RefreshLostFoundChatEvent) : Dialog(activity) {

    private var listener : OptionSelected? = null
    private var  width : Int = 0
    private var height : Int = 0

    var refreshLostFoundChatEvent : RefreshLostFoundChatEvent? = null

    init {
        setCanceledOnTouchOutside(true)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The content view must be set before initView, because its findViewById calls look up
        // views in this layout.
        setContentView(R.layout.dialog_lost_items_chat)
        getScreenSize(activity)
        setWidthForDialog(0.9f)
        initView(refreshLostFoundChatEvent)
    }

    /**
     * Stores the display's width and height in pixels for setWidthForDialog.
     */
    private fun getScreenSize(activity : FragmentActivity) {
        val display = activity.windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        width = size.x
        height = size.y
    }

    private fun initView(refreshLostFoundChatEvent: RefreshLostFoundChatEvent) {
        val tvRiderName = findViewById<TextView>(R.id.tv_rider)
        val tvPreviewMsg = findViewById<TextView>(R.id.tv_preview_message)
        val btnReply = findViewById<Button>(R.id.btn_reply)

        tvRiderName.text = "From " + refreshLostFoundChatEvent.firstName
        tvPreviewMsg.text = refreshLostFoundChatEvent.body

        btnReply.setOnClickListener {
            listener?.onReplyClicked()
            dismiss()
        }
    }

    /**
     * Copies the current window attributes and changes only the width and height. For example, a
     * 1080-pixel-wide display with ratio 0.9 gives a width of 972, and the height wraps the
     * content.
     */
    fun setWidthForDialog(ratio: Float) {
        val wmlp = WindowManager.LayoutParams()
        wmlp.copyFrom(window!!.attributes)
        wmlp.width = (width * ratio).toInt()
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = wmlp
    }

    /**
     * Calling the inherited no-argument show() leaves the listener null, so reply then only
     * dismisses the dialog.
     */
    fun show(listener: OptionSelected?) {
        super.show()
        this.listener = listener
    }

    interface OptionSelected {
        fun onReplyClicked()
    }
}
