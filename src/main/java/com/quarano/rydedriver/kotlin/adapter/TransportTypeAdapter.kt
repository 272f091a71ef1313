/*
 * Shows transport types as rows with a remote icon, a name and a checkbox. It keeps a single
 * selection by setting the selected flag on the TransportDetails objects themselves. A row not
 * available for the current location shows a disabled overlay and a coming-soon label and is made
 * unclickable. Tapping an available row clears every flag, marks that row, redraws all rows so
 * highlight and checkbox follow the flags, and passes the whole list to the callback.
 */
package com.quarano.rydedriver.kotlin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quarano.rydedriver.R
import com.quarano.rydedriver.R.id as ViewIds
import com.galvedex.ryde.mvvm.model.dynamicurl.TransportTypeModel.TransportDetails

import xyz.brimerix.commonLibs.utils.ui.CustomImageLoader

class TransportTypeAdapter(var mContext: Context, var callback: TransportTypeCallback?, var transportList: ArrayList<TransportDetails>) : RecyclerView.Adapter<TransportTypeAdapter.ViewHolder>() {

    /**
     * Receives the full list after each tap rather than the chosen item, so the receiver must find
     * the entry whose selected flag is true.
     */
    interface TransportTypeCallback {
        fun onTransportClicked(transportDetails: ArrayList<TransportDetails>)
    }

    fun addAll(transportList: ArrayList<TransportDetails>) {
        this.transportList = transportList
        notifyDataSetChanged()
    }

    fun clear() {
        transportList.clear()
        notifyDataSetChanged()
    }

    /**
     * Changes only the flags and does not notify, so the caller must redraw, as the click handler
     * does.
     */
    fun clearSelection() {
        transportList.forEach { i -> i.selected = false }
    }

    override fun getItemCount(): Int {
        return transportList.size
    }

    /**
     * Example: flags [true, false, false] become [false, false, true] after setSelected(2), so at
     * most one entry stays selected.
     */
    fun setSelected(position: Int) {
        clearSelection()
        if (!transportList[position].selected)
            transportList[position].selected = true
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val transportObj = transportList[position]
        CustomImageLoader.loadImage(transportObj.iconUrl, holder.imvIcon)
        holder.tvTransport.text = transportObj.displayName
        // Unavailable rows are made unclickable, but their taps are still blocked only through
        // isClickable.
        holder.lyTransport.isClickable = transportObj.availableForLocation

        if (!transportObj.availableForLocation) {
            holder.lyDisabled.visibility = View.VISIBLE
            holder.tvComingSoon.visibility = View.VISIBLE
            holder.chkTransport.visibility = View.GONE
        } else {
            holder.lyDisabled.visibility = View.GONE
            holder.tvComingSoon.visibility = View.GONE
            holder.chkTransport.visibility = View.VISIBLE
            // The listener keeps the position from this bind, and the whole list is redrawn after
            // each tap.
            holder.lyTransport.setOnClickListener {
                setSelected(position)
                // The tapped checkbox is set right away, and notifyDataSetChanged then rebinds
                // every row, so previously selected rows lose their highlight and check.
                holder.chkTransport.isChecked = transportObj.selected
                notifyDataSetChanged()
                // callback must be non-null by the time an available row is tapped, or the !!
                // operator throws.
                callback!!.onTransportClicked(transportList)
            }
        }


        // The background is set on every bind, in both cases, so a recycled row never keeps the
        // previous item's pink highlight.
        if (transportObj.selected)
            holder.lyTransport.background =
                    mContext.getDrawable(R.drawable.layout_rounded_corner_pink)
        else
            holder.lyTransport.background =
                    mContext.getDrawable(R.drawable.layout_rounded_corner)

        // The checkbox is also reset on every bind so recycled rows match their item's flag,
        // including hidden checkboxes of unavailable rows.
        holder.chkTransport.isChecked = transportObj.selected

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_transport, parent, false)
        return ViewHolder(v)
    }

    /**
     * Looks up the six row views once per inflated row for reuse across binds.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var lyTransport: LinearLayout = itemView.findViewById(ViewIds.ly_transport)
        var lyDisabled: LinearLayout = itemView.findViewById(ViewIds.ly_transport_disabled)
        var tvComingSoon: TextView = itemView.findViewById(ViewIds.tv_coming_soon)
        var imvIcon: ImageView = itemView.findViewById(ViewIds.imv_icon)
        var tvTransport: TextView = itemView.findViewById(ViewIds.tv_name)
        var chkTransport: CheckBox = itemView.findViewById(ViewIds.chk_transport)
    }

}
