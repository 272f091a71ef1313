/*
 * Lists navigation entries, each with an icon and a name. Item taps are caught by a separate
 * RecyclerView touch listener rather than by click listeners on each row. That listener passes
 * every intercepted event to a gesture detector. When the detector reports a single tap over a
 * child view, it sends that view and its adapter position to an OnItemClickListener.
 */
package com.quarano.rydedriver.kotlin.adapter

import android.content.Context
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarano.rydedriver.R
import com.quarano.rydedriver.kotlin.mvvm.model.tripdetails.NavigationModel

class NavigationAdapter(var context: Context, var navigationList: MutableList<NavigationModel>) : RecyclerView.Adapter<NavigationAdapter.ViewHolder>() {

    /**
     * Replaces the held list reference and redraws every row. The list is not copied.
     */
    fun addAll(navigationList: MutableList<NavigationModel>) {
        this.navigationList = navigationList
        this.notifyDataSetChanged()
    }

    /**
     * Clears the held list in place, which also empties it for any owner that passed it in.
     */
    fun clear() {
        this.navigationList.clear()
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return navigationList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_navigation, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // icon is used as a drawable resource id.
        holder.imvIcon.setImageResource(navigationList[position].icon)
        holder.tvName.text = navigationList[position].name
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imvIcon: ImageView = itemView.findViewById(R.id.imv_icon)
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
    }

    /**
     * Attach with addOnItemTouchListener. It never consumes touches, so scrolling and the rows'
     * own touch handling carry on as usual.
     */
    class RecyclerItemClickListenr(context: Context, recyclerView: RecyclerView, private val mListener: OnItemClickListener?) : RecyclerView.OnItemTouchListener {

        private val mGestureDetector: GestureDetector

        init {
            // Reports a single tap so that a touch on a child counts as an item click
            mGestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                // Returning true makes the detector's onTouchEvent report true on a tap's up
                // event, which is what triggers onItemClick below.
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    return true
                }

                // Long presses are ignored, so this class never calls onItemLongClick.
                override fun onLongPress(e: MotionEvent) {
                }
            })
        }

        override fun onTouchEvent(view: RecyclerView, motionEvent: MotionEvent) {

        }

        override fun onInterceptTouchEvent(view: RecyclerView, e: MotionEvent): Boolean {
            try {
                val childView = view.findChildViewUnder(e.x, e.y)
                // Events reach the detector only while a child is under the finger and a listener
                // exists, because the checks short-circuit. The reported position can be
                // RecyclerView.NO_POSITION if the child is not yet laid out.
                if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
                    mListener.onItemClick(childView, view.getChildAdapterPosition(childView))
                }
            } catch (e1: Exception) {
                // Any failure is logged and swallowed, so a faulty listener cannot break touch
                // dispatch.
                Log.e("Error", e1.toString())
            }

            // Returning false means onTouchEvent is never called here.
            return false
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

        }

        /**
         * onItemClick receives the tapped row view and its adapter position.
         */
        interface OnItemClickListener {
            fun onItemClick(view: View, position: Int)
            fun onItemLongClick(view: View?, position: Int)
        }
    }
}
