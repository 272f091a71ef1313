/*
 * Renders a trip receipt as a list where each ReceiptInfo becomes one title/value row, all
 * inflated from the same layout. A row's role is not stored in the data. getItemViewType derives
 * it from the row's position relative to the end of the list. onBindViewHolder then styles the
 * shared layout for that role: a header with the trip id, plain fare lines, a service-fee line
 * with a top divider, a bold footer and a payment-method line. addAll replaces the whole list and
 * redraws it.
 */
package com.quarano.rydedriver.kotlin.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quarano.rydedriver.R
import com.galvedex.ryde.v5.kotlin.model.tripdetails.ReceiptInfo

class ReceiptAdapter(
    var context: Context,
    var receiptItems: ArrayList<ReceiptInfo>?,
    var currency: String
) : RecyclerView.Adapter<ReceiptAdapter.ViewHolder>() {

    val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Integer ids for row roles; since every row uses one layout, these only choose the styling
     * applied in onBindViewHolder.
     */
    interface VIEW_TYPE {
        companion object {
            val HEADER = 0
            val FARE = 1
            val FOOTER = 2
            val SERVICE_FEE = 3
            val PAYMENT_METHOD = 4
        }

    }

    fun addAll(receiptItems: ArrayList<ReceiptInfo>) {
        this.receiptItems = receiptItems
        notifyDataSetChanged()
    }

    /**
     * Amounts are shown after the currency with two decimals; a negative value has its minus sign
     * moved to the front, so "-5" with "USD" gives "- USD 5.00" and "12.5" gives "USD 12.50".
     */
    fun convertPrice(price: String, currency: String): String {
        return if (price.toDouble() < 0.0) {
            try {
                val data = price.replace("-", "")
                String.format("- %s %.2f", currency, data.toDouble())
            } catch (e: Exception) {
                String.format("%s %.2f", currency, price.toDouble())
            }
        } else {
            String.format("%s %.2f", currency, price.toDouble())
        }
    }

    override fun getItemCount(): Int {
        return receiptItems?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {

        // Checks run in order, so the first row is always the header. For 8 items: 0 is header, 3
        // is service fee, 6 is footer, 7 is payment method, and 1, 2, 4 and 5 are fare rows.
        if (position == 0) {
            return VIEW_TYPE.HEADER
        } else if (receiptItems!!.size - 5 == position) {
            return VIEW_TYPE.SERVICE_FEE
        } else if (receiptItems!!.size - 2 == position) {
            return VIEW_TYPE.FOOTER
        } else if (receiptItems!!.size - 1 == position) {
            return VIEW_TYPE.PAYMENT_METHOD
        } else {
            return VIEW_TYPE.FARE
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (getItemViewType(position) == VIEW_TYPE.HEADER) {
            holder.title.text = "TRIP NO"
            // The header row shows the item's uuid under a fixed title instead of its key and
            // value.
            holder.value.text = receiptItems!![position].uuid
            holder.dividerBottom.visibility = View.VISIBLE
            holder.dividerTop.visibility = View.GONE
        } else if (getItemViewType(position) == VIEW_TYPE.FARE) {
            holder.title.text = receiptItems!![position].key
            holder.value.text = convertPrice(receiptItems!![position].value!!, currency)
            // Holders are recycled, so a fare row titled "Total Fare" is made bold here, and any
            // other fare row gets back the colour and typeface saved in the holder.
            if (holder.title.text == "Total Fare") {
                holder.title.setTextColor(ContextCompat.getColor(context, R.color.colorText))
                holder.value.typeface = Typeface.DEFAULT_BOLD
            } else {
                holder.title.setTextColor(holder.defaultTitleColors)
                holder.value.typeface = holder.defaultValueTypeface
            }
            holder.dividerBottom.visibility = View.GONE
            holder.dividerTop.visibility = View.GONE
        } else if (getItemViewType(position) == VIEW_TYPE.SERVICE_FEE) {
            holder.title.text = receiptItems!![position].key
            holder.value.text = convertPrice(receiptItems!![position].value!!, currency)
            if (holder.title.text == "Total Fare") {
                holder.title.setTextColor(ContextCompat.getColor(context, R.color.colorText))
                holder.value.typeface = Typeface.DEFAULT_BOLD
            }
            holder.dividerBottom.visibility = View.GONE
            holder.dividerTop.visibility = View.VISIBLE
        } else if (getItemViewType(position) == VIEW_TYPE.FOOTER) {
            holder.title.text = receiptItems!![position].key
            holder.value.text = convertPrice(receiptItems!![position].value!!, currency)
            holder.title.setTextColor(ContextCompat.getColor(context, R.color.colorText))
            holder.value.typeface = Typeface.DEFAULT_BOLD
            holder.dividerBottom.visibility = View.GONE
            holder.dividerTop.visibility = View.GONE
        } else if (getItemViewType(position) == VIEW_TYPE.PAYMENT_METHOD) {
            holder.title.text = receiptItems!![position].key
            // A value of "0" means cash; any other value, null included, shows the other label.
            if (receiptItems!![position].value.equals("0")) {
                holder.value.text = "Cash"
            } else {
                holder.value.text = "RydePay"
            }
            holder.dividerBottom.visibility = View.GONE
            holder.dividerTop.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = inflater.inflate(R.layout.item_receipt_value, parent, false)
        return ViewHolder(itemView)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dividerTop: View = itemView.findViewById(R.id.divider_top)
        val dividerBottom: View = itemView.findViewById(R.id.divider_bottom)
        val title: TextView = itemView.findViewById(R.id.title)
        val value: TextView = itemView.findViewById(R.id.value)
        /**
         * Captured once from the freshly inflated layout, so recycled rows can be returned to
         * their original look.
         */
        val defaultTitleColors = title.textColors
        val defaultValueTypeface = value.typeface
    }
}
