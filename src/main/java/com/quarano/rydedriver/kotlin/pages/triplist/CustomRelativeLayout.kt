/*
 * A RelativeLayout that signals a listener about incoming touch events without changing how they
 * are dispatched to its children.
 */
package com.quarano.rydedriver.kotlin.pages.triplist

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

class CustomRelativeLayout(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs) {
    private var callback: TouchEventCallback? = null
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Called for events headed to children. A listener must already be set through
        // setListener, since !! is used here.
        callback!!.oScreenTouch()
        // Interception is left to the superclass, so children keep receiving the touches as usual.
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    interface TouchEventCallback {
        fun oScreenTouch()
    }

    fun setListener(callback: TouchEventCallback?) {
        this.callback = callback
    }
}
