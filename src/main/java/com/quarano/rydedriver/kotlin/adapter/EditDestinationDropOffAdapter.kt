/*
 * Shows an editable list of drop-off stops, one row per DropOffModel, each with its address and a
 * stop icon. The icon depends on both the row's position and how many stops there are. The last
 * row hides the line that joins it to the next stop. If a distance was given, that last row also
 * shows the total in kilometres.
 */
package com.quarano.rydedriver.kotlin.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarano.rydedriver.R
import com.quarano.rydedriver.kotlin.mvvm.model.editdestination.DropOffModel

/**
 * distance is divided by 1000 and labelled km, so it is taken to be in metres. If it is null, no
 * total distance is shown.
 */
class EditDestinationDropOffAdapter(private val dropOffList: ArrayList<DropOffModel>, val distance: Double?) :
        RecyclerView.Adapter<EditDestinationDropOffAdapter.DropOffViewHolder>() {


    override fun getItemCount(): Int {
        return dropOffList.size
    }

    override fun onBindViewHolder(holder: DropOffViewHolder, position: Int) {
        val model = dropOffList.get(position)
        holder.tvStop.text = model.address
        // A lone stop gets the drop-off icon. With several stops, positions 0 and 1 get the stop1
        // and stop2 icons and every later position gets the drop-off icon. For example, three
        // stops show stop1, stop2 and drop-off.
        if (dropOffList.size > 1) {
            when (position) {
                0 ->  holder.imvStop.setImageResource(R.drawable.ic_stop1_td_16)
                1 ->  holder.imvStop.setImageResource(R.drawable.ic_stop2_td_16)
                else -> holder.imvStop.setImageResource(R.drawable.ic_dropoff_td_16)
            }
        } else {
            holder.imvStop.setImageResource(R.drawable.ic_dropoff_td_16)
        }

        // Only the last stop shows the total distance and hides the connecting line
        if (position == dropOffList.size - 1) {
            holder.viewLine.visibility = View.GONE
            if (distance != null) {
                holder.tvDistance.visibility = View.VISIBLE
                // For example, 12345.0 gives 12.345, which formats to "12.35". Because
                // String.format without a locale uses the device default, the decimal separator
                // may be a comma.
                val distanceInKm: Double = (distance) / 1000
                val value = String.format("%.2f", distanceInKm)
                holder.tvDistance.text = "Total distance $value km"
            } else {
                holder.tvDistance.visibility = View.GONE
            }
        } else {
            // Rows are recycled, so every branch sets both views' visibility explicitly. Otherwise
            // a row reused from the last position would keep its line hidden.
            holder.viewLine.visibility = View.VISIBLE
            holder.tvDistance.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DropOffViewHolder {
        val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_drop_off_edit_destination, parent, false)
        return DropOffViewHolder(view)
    }

    /**
     * Looks each child view up once per inflated row, so binding only assigns values.
     */
    class DropOffViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
        val imvStop: ImageView = itemView.findViewById(R.id.imv_stop)
        val viewLine: View = itemView.findViewById(R.id.view_line)
        val tvStop: TextView = itemView.findViewById(R.id.tv_stop)
        val tvDistance: TextView = itemView.findViewById(R.id.tv_distance)
    }
}
