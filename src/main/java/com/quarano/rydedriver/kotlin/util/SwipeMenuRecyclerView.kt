package com.quarano.rydedriver.kotlin.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView for rows holding a SwipeItemLayout: touching one row closes any other row whose
 * menu is open, so at most one row stays open.
 */
class SwipeMenuRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            val touched = findChildViewUnder(e.x, e.y)
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                if (child !== touched) {
                    findSwipeItemLayout(child)?.close()
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    private fun findSwipeItemLayout(view: View): SwipeItemLayout? {
        if (view is SwipeItemLayout) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findSwipeItemLayout(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}
