/*
 * Lists canned chat shortcut messages as plain text rows, and a nested touch listener turns taps
 * on those rows into item clicks. The adapter only displays text. Clicks are detected by attaching
 * RecyclerItemClickListenr to the RecyclerView, which feeds each intercepted touch event to a
 * GestureDetector. When a single tap completes, it calls onItemClick with the touched child view
 * and that child's adapter position. It never consumes the event, so the rows and the RecyclerView
 * still handle it.
 */
package com.quarano.rydedriver.kotlin.adapter

import android.content.Context
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quarano.rydedriver.R
import com.quarano.rydedriver.R.id as ViewIds
import com.quarano.rydedriver.kotlin.mvvm.model.triplist.ShortcutMessage

class ShortcutChatAdapter(var shortcutList: MutableList<ShortcutMessage>) : RecyclerView.Adapter<ShortcutChatAdapter.ViewHolder>() {

    fun addAll(shortcutList: MutableList<ShortcutMessage>) {
        // Keeps a reference to the caller's list instead of copying it, so clear() later empties
        // that same list.
        this.shortcutList = shortcutList
        notifyDataSetChanged()
    }

    fun clear() {
        shortcutList.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return shortcutList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv_shortcut.text = shortcutList[position].message
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context).inflate(R.layout.list_shortcut, parent, false)
        return ViewHolder(layoutInflater)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_shortcut: TextView = itemView.findViewById(ViewIds.tv_shortcut)
    }

    /**
     * With a null mListener, no callback is ever made.
     */
    class RecyclerItemClickListenr (
            context: Context, recyclerView: RecyclerView,
            private val mListener: OnItemClickListener?) : RecyclerView.OnItemTouchListener {

        interface OnItemClickListener {
            fun onItemClick(view: View, position: Int)
            fun onItemLongClick(view: View?, position: Int)
        }

        /**
         * onSingleTapUp returns true, so the detector reports true on the up event of a tap.
         * onLongPress is empty, so onItemLongClick is never called from this class.
         */
        private val mGestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onLongPress(e: MotionEvent) {

            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return true
            }
        })

        /**
         * Example: tapping the third visible row finds that row under the touch point, and on
         * finger-up the detector returns true, so onItemClick gets the row and its adapter
         * position. The position can be RecyclerView.NO_POSITION while adapter updates are still
         * pending.
         */
        override fun onInterceptTouchEvent(view: RecyclerView, e: MotionEvent): Boolean {
            try {
                val childView = view.findChildViewUnder(e.x, e.y)
                if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
                    mListener.onItemClick(childView, view.getChildAdapterPosition(childView))
                    // Returning false even after a click leaves the gesture with the RecyclerView,
                    // so scrolling and the rows' own click handling still work.
                    return false
                }
            } catch (e: Exception) {
                // An exception from the detector or the listener is logged and swallowed, and the
                // event is still not intercepted.
                Log.e("Error",e.toString())
            }

            return false
        }

        /**
         * Because onInterceptTouchEvent always returns false, RecyclerView never sends events
         * here.
         */
        override fun onTouchEvent(view: RecyclerView, motionEvent: MotionEvent) {

        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

        }
    }
}
