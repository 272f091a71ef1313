/*
 * Shows lost-and-found conversations as cards with a name, the last message and an unread marker.
 * A tap on a card's message area passes that row's item to the supplied callback. The list can be
 * swapped for a new one or emptied in place, and each change redraws every row.
 */
package com.quarano.rydedriver.kotlin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarano.rydedriver.R
import com.galvedex.ryde.v5.kotlin.model.tripdetails.LostItemsListInfo

class LostItemsListAdapter(
    var mContext: Context,
    var callback: LostItemsCallback?,
    var lostItemList: ArrayList<LostItemsListInfo>
) : RecyclerView.Adapter<LostItemsListAdapter.ViewHolder>() {

    private var SENT = 0
    private val RECEIVED = 1

    /**
     * Implemented by the screen that opens a conversation, and receives the exact item bound to
     * the tapped card.
     */
    interface LostItemsCallback {
        fun onMessageCardClicked(lostItemListInfo: LostItemsListInfo)
    }

    /**
     * Keeps a reference to the caller's list instead of copying it. Later changes the caller makes
     * show up only after another notify call.
     */
    fun addAll(lostItemList: ArrayList<LostItemsListInfo>) {
        this.lostItemList = lostItemList
        notifyDataSetChanged()
    }

    /**
     * Empties whichever list is currently held, so a list passed in through the constructor or
     * addAll is emptied for its owner too.
     */
    fun clear() {
        this.lostItemList.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return lostItemList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.layout_lost_found_card, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = lostItemList.get(position)
        holder.tvName.text = info.chatName
        holder.tvMessage.text = info.lastMessage

        // Each bind replaces the listener, so a recycled card reports the item it now shows.
        // callback must be non-null by the time of a tap, because the !! throws otherwise.
        holder.lyMessage.setOnClickListener {
            callback!!.onMessageCardClicked(info)
        }
        // Only a positive count shows the marker; zero or a negative count hides it.
        if (info.unreadCount > 0) {
            holder.imvUnread.visibility = View.VISIBLE
        } else {
            holder.imvUnread.visibility = View.GONE
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: TextView = itemView.findViewById(R.id.tv_name)
        var tvMessage: TextView = itemView.findViewById(R.id.tv_message)
        var lyMessage: LinearLayout = itemView.findViewById(R.id.ly_message)
        var imvUnread: ImageView = itemView.findViewById(R.id.imv_unread)
    }
}
