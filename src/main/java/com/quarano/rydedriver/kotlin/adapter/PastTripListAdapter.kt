/*
 * Binds a list of past trips to cards in a RecyclerView and supplies a touch listener that reports
 * taps on those cards. For each row, onBindViewHolder picks one timestamp (the trip time, or the
 * cancel time for some statuses) and uses it for the day header, the time line and the comparison
 * with the row above. A row whose trips list is non-null is drawn as a stacked group card; any
 * other row shows its status, rating, distance and fare. The only state the binder reads is the
 * past list and the isGroupedTrip flag, and every row recomputes everything it shows because
 * holders are reused.
 */
package com.quarano.rydedriver.kotlin.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quarano.rydedriver.R
import com.quarano.rydedriver.RydeApplication
import com.quarano.rydedriver.kotlin.mvvm.model.triplist.PastTripResult
import xyz.brimerix.commonLibs.utils.Utils
import xyz.brimerix.commonLibs.utils.ui.CustomRatingBarSmall
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/**
 * The context is used only for string resources, and every colour comes from
 * RydeApplication.getContext(). When isGroupedTrip is true, all date headers are hidden and
 * distances are labelled as route distance rather than trip distance.
 */
class PastTripListAdapter(
    var context: Context,
    var past: MutableList<PastTripResult>,
    var isGroupedTrip: Boolean
) : RecyclerView.Adapter<PastTripListAdapter.ViewHolder>() {
    /**
     * The list reference is stored, not copied. A later clear() therefore empties the same list
     * object the caller passed in, and every visible row is rebound.
     */
    fun addAll(past: MutableList<PastTripResult>) {
        this.past = past
        notifyDataSetChanged()
    }

    /**
     * Empties the current backing list in place, so the caller's list object is also emptied, then
     * redraws so no rows remain.
     */
    fun clear() {
        past.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return past.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //dates
        val today: String
        // Today's date is built with the pattern "yyyy dd MMM" in English. java.time is used on
        // API 26 and above, and SimpleDateFormat is used on older devices. It is recomputed on
        // every bind and only matters when compared with the full date string that Utils produces.
        today = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val currentDate = LocalDateTime.now()
            val formattedDate =
                currentDate.format(DateTimeFormatter.ofPattern("yyyy dd MMM", Locale.ENGLISH))
            formattedDate
        } else {
            val todayD = Date()
            val formatter = SimpleDateFormat("yyyy dd MMM", Locale.ENGLISH)
            val formattedDate = formatter.format(todayD)
            formattedDate
        }
        val item = past[position]
        // Timestamps are in seconds and are multiplied by 1000 below. The cancel time replaces the
        // trip time only when it is non-zero and the status is 14, 15, 16 or 17. In any other case
        // a non-zero cancel time is ignored.
        var publicTime = item.time.toString()
        if (item.cancelTime != 0) {
            if (item.status == 14 || item.status == 17 || item.status == 15 || item.status == 16) {
                publicTime = item.cancelTime.toString()
            }
        }
        val currentDate = Utils.convertMilisecondsToFullDate(publicTime.toLong() * 1000)
        val headerDate =
            Utils.convertMilisecondsToDateNotTimeStringWithYear(publicTime.toLong() * 1000)
        // The header reads "Today" only when the Utils full date of publicTime equals the today
        // string exactly. Otherwise it shows the day without the time.
        if (currentDate == today) {
            holder.header.text = "Today"
        } else {
            holder.header.text = headerDate
        }
        // The row above follows the same cancel time rule as this row.
        val prevDate: String?
        prevDate = if (position > 0) {
            // The row above exists only when position > 0. For row 0, prevDate stays null, so the
            // header check below always shows row 0's header.
            val prev = past[position-1]
            var prepublicTime: String = prev.time.toString()
            if (prev.cancelTime != 0 && (prev.status == 14 || prev.status == 17 || prev.status == 15 || prev.status == 16)) {
                prepublicTime = prev.cancelTime.toString()
            }
            Utils.convertMilisecondsToFullDate(prepublicTime.toLong() * 1000)
        } else {
            null
        }
        // Grouped lists never show headers. Otherwise a header appears on the first row of each
        // day. For example, with three rows on one day followed by one on the next, rows 0 and 3
        // show headers and rows 1 and 2 hide them.
        if (isGroupedTrip){
            holder.header.visibility = View.GONE
        }else{
            if (!(position > 0 && prevDate == currentDate)) {
                holder.header.visibility = View.VISIBLE
            } else {
                holder.header.visibility = View.GONE
            }
        }
        // A non-null trips list turns the row into a group card. The status, rating, distance and
        // fare are hidden, the back card is shown beneath, and the elevation is raised to 4.
        if (item.trips != null) {
            holder.ly_ratingBar.visibility = View.GONE
            holder.tripStatus.visibility = View.GONE
            holder.lyBottomBar.visibility = View.GONE
            holder.distance.visibility = View.GONE
            holder.price.visibility = View.GONE
            holder.cvBack.visibility = View.VISIBLE
            holder.cvMain.cardElevation = 4f
            // With more than one trip the label shows the pick-up count. Otherwise the first
            // trip's start place is shown.
            if (item.trips!!.size > 1) {
                holder.imvStart.setImageResource(R.drawable.ic_multiplepickup)
                holder.startPlace.setTextColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(), R.color.pink
                    )
                )
                holder.startPlace.text = "Multiple Pick-ups (" + item.trips!!.size + " Pick-ups)"
            } else {
                holder.imvStart.setImageResource(R.drawable.ic_location_start)
                holder.startPlace.setTextColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(), R.color.colorText
                    )
                )
                holder.startPlace.text = past[position].trips!![0].startPlace
            }
        } else {
            // A single trip resets every view that the group branch may have changed on a reused
            // holder. That means the start icon, the bottom bar, the distance, the price, the back
            // card and an elevation of 1.
            holder.imvStart.setImageResource(R.drawable.ic_location_start)
            holder.lyBottomBar.visibility = View.VISIBLE
            holder.distance.visibility = View.VISIBLE
            holder.price.visibility = View.VISIBLE
            holder.cvBack.visibility = View.GONE
            holder.cvMain.cardElevation = 1f
            val reviewButton = GradientDrawable()
            val ratingBar = GradientDrawable()
            // Statuses 14 and 17 here, and 15 and 16 in the next branch, both end with all rating
            // views hidden and the status label set to "Cancelled".
            if (item.status == 14 || item.status == 17) {
                holder.rateThisTrip.visibility = View.GONE
                holder.customRatingBar.visibility = View.GONE
                holder.rateLabel.visibility = View.GONE
                holder.ly_ratingBar.visibility = View.GONE
                holder.tripStatus.visibility = View.VISIBLE
                holder.tripStatus.text = "Cancelled"
            } else if (item.status == 15 || item.status == 16) {
                holder.rateThisTrip.visibility = View.GONE
                holder.customRatingBar.visibility = View.GONE
                holder.rateLabel.visibility = View.GONE
                holder.ly_ratingBar.visibility = View.GONE
                holder.tripStatus.visibility = View.VISIBLE
                holder.tripStatus.text = "Cancelled"
            } else {
                holder.tripStatus.visibility = View.GONE
                // A rating of 0 counts as not rated, so every rating view is hidden.
                if (item.rating == 0) {
                    holder.rateThisTrip.visibility = View.GONE
                    holder.customRatingBar.visibility = View.GONE
                    holder.rateLabel.visibility = View.GONE
                    holder.ly_ratingBar.visibility = View.GONE
                    reviewButton.cornerRadius = 30f
                    reviewButton.setColor(
                        ContextCompat.getColor(
                            RydeApplication.getContext(), R.color.colorAlertRed
                        )
                    )
                    holder.rateThisTrip.background = reviewButton
                    holder.rateThisTrip.text = "Rate this trip"
                } else {
                    ratingBar.cornerRadius = 30f
                    ratingBar.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.divider))
                    holder.rateThisTrip.visibility = View.GONE
                    holder.customRatingBar.visibility = View.VISIBLE
                    holder.rateLabel.visibility = View.VISIBLE
                    holder.ly_ratingBar.visibility = View.VISIBLE
                    holder.ly_ratingBar.background = ratingBar
                    holder.rateLabel.text = "You Rated"
                    // If setPosition throws for this rating, only the label and stars are hidden.
                    // The bordered container stays visible.
                    try {
                        holder.customRatingBar.setPosition(item.rating)
                    } catch (e: Exception) {
                        holder.rateLabel.visibility = View.GONE
                        holder.customRatingBar.visibility = View.GONE
                    }
                }
            }
            val price: Double
            // The distance is parsed from its text form and treated as metres. For example, 12500
            // becomes "Trip Distance 12.50 km", or "Route Distance 12.50 km" in a grouped list.
            // Locale.US keeps a dot as the decimal separator.
            price =
                if (TextUtils.isEmpty(item.distance.toString())
                ) 0.0 else java.lang.Double.parseDouble(
                    item.distance.toString()
                )
            if (isGroupedTrip) {
                holder.distance.text = String.format(Locale.US, "Route Distance %.2f km", (price / 1000))
            } else {
                holder.distance.text = String.format(Locale.US, "Trip Distance %.2f km", (price / 1000))
            }
            holder.startPlace.setTextColor(
                ContextCompat.getColor(
                    RydeApplication.getContext(), R.color.colorText
                )
            )
            holder.startPlace.text = item.startPlace
            // Unlike the distance, the fare is formatted in the device's default locale, so its
            // decimal separator follows that locale. A price of 7.5 with symbol "$" shows "$ 7.50"
            // under a dot-decimal locale.
            holder.price.text = item.currencySymbol + " " + String.format("%.2f", item.price)
        }
        // The day part and the clock part both come from publicTime, which may be the cancel
        // time.
        val date = Utils.convertMilisecondsToFullDate(publicTime.toLong() * 1000)
        // date2 is the day with year but no time, and date3 is a 12-hour clock time such as "09:05
        // PM". The line reads "Today • 09:05 PM" when the day matches today, or "<date2> • 09:05
        // PM" otherwise.
        val date2 =
            Utils.convertMilisecondsToDateNotTimeStringWithYear(publicTime.toLong() * 1000)
        val date3 =
            Utils.convertMilisecondsToString(publicTime.toLong() * 1000, "hh:mm a")
        if (date == today) {
            holder.time.text = "Today \u2022 $date3"
        } else {
            holder.time.text = "$date2 \u2022 $date3"
        }
        // Extra stops count only when the list is non-empty and its first address is not an empty
        // string. The shown count adds one for the final drop-off, so two extra stops read
        // "Multiple Stops (3 stops)".
        if (item.additionalStops != null && item.additionalStops!!.isNotEmpty() && item.additionalStops!![0].address != "") {
            val multipleStop = item.additionalStops!!.size + 1
            holder.imvEndLocation.setImageResource(R.drawable.ic_additionalstop)
            holder.endPlace.setTextColor(
                ContextCompat.getColor(
                    RydeApplication.getContext(), R.color.pink
                )
            )
            holder.endPlace.text = "Multiple Stops (" + multipleStop + " stops)"
        } else {
            holder.imvEndLocation.setImageResource(R.drawable.ic_drop_off)
            holder.endPlace.setTextColor(
                ContextCompat.getColor(
                    RydeApplication.getContext(), R.color.colorText
                )
            )
            holder.endPlace.text = past[position].endPlace
        }
        // Each matched price type sets a 2 px outline with corner radius 50, in the same colour as
        // the label text, and a label from string resources. Types 6 and 8 share a colour but use
        // different labels.
        val vehicle = GradientDrawable()
        when (past[position].priceType) {
            1 -> {
                vehicle.cornerRadius = 50f
                vehicle.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.pink))
                holder.priceType.background = vehicle
                holder.priceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.pink))
                holder.priceType.text = context.getString(R.string.ryde_flash)
            }
            2 -> {
                vehicle.cornerRadius = 50f
                vehicle.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorPerPax))
                holder.priceType.background = vehicle
                holder.priceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorPerPax))
                holder.priceType.text = context.getString(R.string.ryde_pool)
            }
            5 -> {
                vehicle.cornerRadius = 50f
                vehicle.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydePet))
                holder.priceType.background = vehicle
                holder.priceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydePet))
                holder.priceType.text = context.getString(R.string.ryde_pet)
            }
            6 -> {
                vehicle.cornerRadius = 50f
                vehicle.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeX))
                holder.priceType.background = vehicle
                holder.priceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeX))
                holder.priceType.text = context.getString(R.string.ryde_x)
            }
            7 -> {
                vehicle.cornerRadius = 50f
                vehicle.setStroke(
                    2,
                    ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeExec)
                )
                holder.priceType.background = vehicle
                holder.priceType.setTextColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorRydeExec
                    )
                )
                holder.priceType.text = context.getString(R.string.ryde_exec)
            }
            8 -> {
                vehicle.cornerRadius = 50f
                vehicle.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeX))
                holder.priceType.background = vehicle
                holder.priceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeX))
                holder.priceType.text = context.getString(R.string.ryde_xl)
            }
            13 -> {
                vehicle.cornerRadius = 50f
                vehicle.setStroke(
                    2,
                    ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeTaxi)
                )
                holder.priceType.background = vehicle
                holder.priceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeTaxi))
                holder.priceType.text = context.getString(R.string.ryde_taxi)
            }
            9,10 -> {
                vehicle.cornerRadius = 50f
                vehicle.setStroke(
                    2,
                    ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeSend)
                )
                holder.priceType.background = vehicle
                holder.priceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeSend))
                holder.priceType.text = context.getString(R.string.ryde_send)
            }
            // Types 11 and 12 run after the stop block above, so they always override the end icon
            // and the text with "Multiple Stops", with no count, whatever the additional stops
            // hold.
            11,12 -> {
                holder.imvEndLocation.setImageResource(R.drawable.ic_additionalstop)
                holder.endPlace.setTextColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(), R.color.pink
                    )
                )
                holder.endPlace.text = "Multiple Stops"
                vehicle.cornerRadius = 50f
                vehicle.setStroke(
                    2,
                    ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeHire)
                )
                holder.priceType.background = vehicle
                holder.priceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeHire))
                holder.priceType.text = context.getString(R.string.ryde_hire)
            }
        }
        // Payment type 1 shows "RydePay", and any other value shows "Cash".
        if(past[position].paymentType == 1){
            holder.paymentType.text = "RydePay"
        }else{
            holder.paymentType.text = "Cash"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the layout params of the root in list_past_trip are applied.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_past_trip, parent, false)
        return ViewHolder(view)
    }

    /**
     * Looks up every view in the row layout once, when the holder is created. Each bind then sets
     * these references directly instead of searching the view tree again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val distance: TextView
        val endPlace: TextView
        val paymentType: TextView
        val price: TextView
        val priceType: TextView
        val startPlace: TextView
        val time: TextView
        var rateLabel: TextView
        var rateThisTrip: TextView
        var tripStatus: TextView
        var customRatingBar: CustomRatingBarSmall
        var ly_ratingBar: LinearLayout
        var header: TextView
        var imvEndLocation: ImageView
        var lyBottomBar: LinearLayout
        var imvStart: ImageView
        var cvBack: CardView
        var cvMain: CardView

        init {
            startPlace = itemView.findViewById<TextView>(R.id.tv_startPlace)
            endPlace = itemView.findViewById<TextView>(R.id.tv_endPlace)
            time = itemView.findViewById<TextView>(R.id.tv_time)
            priceType = itemView.findViewById<TextView>(R.id.tv_priceType)
            price = itemView.findViewById<TextView>(R.id.tv_price)
            paymentType = itemView.findViewById<TextView>(R.id.tv_paymentType)
            distance = itemView.findViewById<TextView>(R.id.tv_distance)
            rateLabel = itemView.findViewById<TextView>(R.id.tv_rate_label)
            rateThisTrip = itemView.findViewById<TextView>(R.id.tv_rateThisTrip)
            tripStatus = itemView.findViewById<TextView>(R.id.tv_tripStatus)
            customRatingBar = itemView.findViewById<CustomRatingBarSmall>(R.id.myRatingBar)
            ly_ratingBar = itemView.findViewById<LinearLayout>(R.id.ly_ratingBar)
            header = itemView.findViewById<TextView>(R.id.tv_header)
            imvEndLocation = itemView.findViewById<ImageView>(R.id.imvEndLocation)
            lyBottomBar = itemView.findViewById<LinearLayout>(R.id.ly_bottom_bar)
            imvStart = itemView.findViewById<ImageView>(R.id.imv_start)
            cvBack = itemView.findViewById<CardView>(R.id.cv_back)
            cvMain = itemView.findViewById<CardView>(R.id.cv_main)
        }
    }

    /**
     * Turns a completed single tap on a RecyclerView child into an onItemClick call. The touch
     * stream still passes on to the RecyclerView and its children.
     */
    class RecyclerItemClickListenr : RecyclerView.OnItemTouchListener {
        interface OnItemClickListener {
            fun onItemClick(view: View, position: Int)
        }

        private val mListener: OnItemClickListener?
        private val mGestureDetector: GestureDetector

        constructor(context: Context, recyclerView: RecyclerView, mListener: OnItemClickListener?) {
            this.mListener = mListener
            // onSingleTapUp returns true, so the detector reports true only on the up event that
            // finishes a tap. Moves used for scrolling and long presses produce no click.
            mGestureDetector =
                GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                    override fun onSingleTapUp(e: MotionEvent): Boolean {
                        return true
                    }

                    override fun onLongPress(e: MotionEvent) {}
                })
        }

        /**
         * The touch event is fed to the detector only when a child lies under the touch and a
         * listener is set. The position passed on comes from getChildAdapterPosition and can be
         * RecyclerView.NO_POSITION for a child being removed. Any exception is logged with the tag
         * "Error".
         */
        override fun onInterceptTouchEvent(view: RecyclerView, e: MotionEvent): Boolean {
            try {
                val childView = view.findChildViewUnder(e.x, e.y)
                if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
                    mListener.onItemClick(childView, view.getChildAdapterPosition(childView))
                }
            } catch (e1: Exception) {
                Log.e("Error", e1.toString())
            }
            // Returning false means this listener never takes over the gesture, so scrolling and
            // the children's own touch handling keep working.
            return false
        }

        override fun onTouchEvent(view: RecyclerView, motionEvent: MotionEvent) {}
        override fun onRequestDisallowInterceptTouchEvent(b: Boolean) {}
    }
}
