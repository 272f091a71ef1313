/*
 * Shows upcoming trips as RecyclerView rows, each with a date header, a time line, the route, the
 * price and a coloured product badge. onCreateViewHolder inflates a row and wraps it in
 * ViewHolder. onBindViewHolder then fills that row from the trip at the given position, reading
 * the previous trip to decide whether the date header is shown. addAll and clear change the
 * backing list and trigger a full rebind. RecyclerItemClickListenr is a separate touch listener
 * that is attached to the RecyclerView and reports single taps on rows as adapter positions.
 */
package com.quarano.rydedriver.kotlin.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.TextUtils
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.quarano.rydedriver.R
import com.quarano.rydedriver.RydeApplication
import com.quarano.rydedriver.kotlin.mvvm.model.triplist.UpcomingTripResult

import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

import xyz.brimerix.commonLibs.utils.Utils
import xyz.brimerix.commonLibs.utils.ui.CustomImageLoader

/**
 * The warning is suppressed because addAll's parameter reuses the property name upcoming; inside
 * it, this.upcoming is the property and bare upcoming is the argument.
 */
@Suppress("NAME_SHADOWING")
class UpcomingTripListAdapter(var context: Context, var upcoming: MutableList<UpcomingTripResult>) : RecyclerView.Adapter<UpcomingTripListAdapter.ViewHolder>() {

    /**
     * Replaces the list reference with the caller's list rather than appending to it, so the
     * adapter and the caller then share one list object.
     */
    fun addAll(upcoming: MutableList<UpcomingTripResult>) {

        this.upcoming = upcoming
        // Rebinds every visible row, because no per-item change range is known here.
        notifyDataSetChanged()
    }

    /**
     * Empties the list in place, which is whatever list the constructor or the last addAll
     * supplied, so the caller's list is emptied as well.
     */
    fun clear() {
        this.upcoming.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return upcoming.size
    }

    /**
     * Fills every view of one row; the header needs upcoming[position - 1], so it also relies on
     * the neighbouring item.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Today's date is rebuilt on every bind, so rows bound after midnight compare against the
        // new day.
        var today = ""
        // API 26 and above formats with java.time and older devices fall back to SimpleDateFormat;
        // both use the same pattern and the English locale, so the month abbreviation does not
        // follow the device language.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            today = LocalDateTime.now()
                .format(DateTimeFormatter.ofPattern("yyyy dd MMM", Locale.ENGLISH))
        } else {
            val date = Date()
            today = SimpleDateFormat("yyyy dd MMM", Locale.ENGLISH).format(date) as String
        }

        // time holds seconds and Utils takes milliseconds, so 1000 becomes 1000000.
        val milies = upcoming[position].time.toString().toLong() * 1000
        var based_date = Utils.convertMilisecondsToFullDate(milies)
        var based_date_view = Utils.convertMilisecondsToDateNotTimeStringWithYear(
            upcoming[position].time.toString().toLong() * 1000
        )

        // "Today" is shown only when the string from Utils.convertMilisecondsToFullDate equals the
        // locally formatted today string exactly; otherwise the Utils date-with-year text is
        // shown.
        if (based_date == today) {
            holder.header.text = "Today"
        } else {
            holder.header.text = based_date_view
        }

        // Stays null for the first row, which has no previous trip.
        val before_based_date = if (position > 0) Utils.convertMilisecondsToFullDate(upcoming[position - 1].time.toString().toLong() * 1000) else null

        // The first row always shows its header, and a later row shows its header only when its
        // full-date string differs from the row above. Trips of one day therefore share a single
        // header only when the list is ordered by time.
        if (position > 0) {
            if (before_based_date.equals(based_date)) {
                holder.header.visibility = View.GONE
            } else {
                holder.header.visibility = View.VISIBLE
            }
        } else {
            holder.header.visibility = View.VISIBLE
        }

        CustomImageLoader.loadImage(upcoming[position].profilePhoto, holder.profilePhoto)
        holder.profilePhoto.visibility = View.GONE
        holder.name.text = upcoming[position].name
        // An empty distance string counts as 0.0. Otherwise the value is in metres and is divided
        // by 1000 below, so 12500 is shown as "Trip Distance 12.50 km".
        val distance = if (TextUtils.isEmpty(upcoming[position].distance.toString())) 0.0 else upcoming[position].distance.toString().toDouble()
        holder.distance.text = String.format(Locale.US, "Trip Distance %.2f km", (distance / 1000))
        based_date = Utils.convertMilisecondsToFullDate(upcoming[position].time.toString().toLong() * 1000)
        based_date_view = Utils.convertMilisecondsToDateNotTimeStringWithYear(
            upcoming[position].time.toString().toLong() * 1000
        )
        // The "hh:mm a" pattern asks for a 12-hour clock with an AM/PM marker.
        val based_time = Utils.convertMilisecondsToString(
            upcoming[position].time.toString().toLong()
                    * 1000, "hh:mm a"
        )

        // This gives, for example, "Today • 09:30 AM" for today, or the date-with-year text, a
        // bullet and the time for any other day.
        if (based_date == today) {
            holder.time.text = "Today \u2022 $based_time"
        } else {
            holder.time.text = "$based_date_view \u2022 $based_time"
        }
        val up_coming = upcoming[position]
        holder.startPlace.text = up_coming.startPlace
        // The checks short-circuit, so isEmpty and index 0 are reached only when additionalStops
        // is not null. Only the first stop's address is tested for being blank.
        if (up_coming.additionalStops == null ||
            up_coming.additionalStops.isEmpty() ||
            up_coming.additionalStops[0].address.equals("")) {
            // With no usable extra stop, the drop-off icon and plain text colour show the trip's
            // end place.
            holder.imvEndLocation.setImageResource(R.drawable.ic_drop_off)
            holder.endPlace.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorText))
            holder.endPlace.text = up_coming.endPlace
        } else {
            // The count covers the extra stops plus the final destination, so two additional stops
            // give "Multiple Stops (3 stops)".
            val count: Int = up_coming.additionalStops.size + 1
            holder.imvEndLocation.setImageResource(R.drawable.ic_additionalstop)
            holder.endPlace.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.pink))
            holder.endPlace.text = "Multiple Stops ($count stops)"
        }
        // Only type 13 with a low fare present can show a range; every other trip shows the single
        // price.
        if (up_coming.priceType == 13 && up_coming.rydeTaxiLowFare != null) {
            if (up_coming.rydeTaxiLowFare == up_coming.price) {
                // When the low fare equals the price, the single value is shown with a space after
                // the symbol, for example "$ 15.00".
                holder.price.text = up_coming.currencySymbol + " " + String.format("%.2f", up_coming.price)
            } else {
                // For a range the symbol is written with no space and repeated on both ends, for
                // example "$10.00 - $15.00".
                val suffixed = (up_coming.currencySymbol + String.format("%.2f", up_coming.rydeTaxiLowFare) + " - " + up_coming.currencySymbol + String.format("%.2f", up_coming.price))
                holder.price.text = suffixed
            }
        } else {
            holder.price.text = up_coming.currencySymbol + " " + String.format("%.2f", up_coming.price)
        }
        // New drawables are made on each bind: passengerCount becomes a filled rounded pill and
        // priceType becomes an outlined rounded pill. This keeps the shapes of one row from being
        // shared with another.
        val passengerCount = GradientDrawable()
        val priceType = GradientDrawable()
        // Each trip type picks the badge colour and label and chooses whether the passenger pill
        // or the hire-duration pill is visible.
        when (up_coming.priceType) {
            1 -> {
                holder.passengers.visibility = View.VISIBLE
                holder.rydeHireDuration.visibility = View.GONE
                passengerCount.cornerRadius = 50f
                passengerCount.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.pink))
                holder.passengers.background = passengerCount
                // Type 1 is the only branch that shows the trip's own passenger count; the other
                // passenger labels are fixed text or string resources.
                holder.passengers.text = "${up_coming.passengers} Pax"
                priceType.cornerRadius = 50f
                priceType.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.pink))
                holder.priceType.background = priceType
                holder.priceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.pink))
                holder.priceType.text = context.getString(R.string.ryde_flash)
            }

            2 -> {
                holder.passengers.visibility = View.VISIBLE
                holder.rydeHireDuration.visibility = View.GONE
                passengerCount.cornerRadius = 50f
                passengerCount.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorPerPax))
                holder.passengers.background = passengerCount
                holder.passengers.text = "1 Pax"
                priceType.cornerRadius = 50f
                priceType.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorPerPax))
                holder.priceType.background = priceType
                holder.priceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorPerPax))
                holder.priceType.text = context.getString(R.string.ryde_pool)
            }
            // Hire types 11 and 12 replace the passenger pill with a duration pill such as "3
            // Hrs". They also overwrite the end-place icon, colour and text set above with
            // "Multiple Stops" and no count.
            11 -> {
                holder.passengers.visibility = View.GONE
                holder.rydeHireDuration.visibility = View.VISIBLE
                passengerCount.cornerRadius = 50f
                passengerCount.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeHire))
                holder.rydeHireDuration.background = passengerCount
                holder.rydeHireDuration.text = "${up_coming.rydeHireDuration} Hrs"
                holder.imvEndLocation.setImageResource(R.drawable.ic_additionalstop)
                holder.endPlace.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.pink))
                holder.endPlace.text = "Multiple Stops"

                priceType.cornerRadius = 50f
                priceType.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeHire))
                holder.priceType.background = priceType
                holder.priceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeHire))
                holder.priceType.text = context.getString(R.string.ryde_hire)
            }
            12 -> {
                holder.passengers.visibility = View.GONE
                holder.rydeHireDuration.visibility = View.VISIBLE
                passengerCount.cornerRadius = 50f
                passengerCount.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeHire))
                holder.rydeHireDuration.background = passengerCount
                holder.rydeHireDuration.text = "${up_coming.rydeHireDuration} Hrs"
                holder.imvEndLocation.setImageResource(R.drawable.ic_additionalstop)
                holder.endPlace.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.pink))
                holder.endPlace.text = "Multiple Stops"

                priceType.cornerRadius = 50f
                priceType.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeHire))
                holder.priceType.background = priceType
                holder.priceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeHire))
                holder.priceType.text = context.getString(R.string.ryde_hire)
            }
            5 -> {
                holder.passengers.visibility = View.VISIBLE
                holder.rydeHireDuration.visibility = View.GONE
                passengerCount.cornerRadius = 50f
                passengerCount.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydePet))
                holder.passengers.background = passengerCount
                holder.passengers.text = context.getString(R.string.four_pax)

                priceType.cornerRadius = 50f
                priceType.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydePet))
                holder.priceType.background = priceType
                holder.priceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydePet))
                holder.priceType.text = context.getString(R.string.ryde_pet)
            }
            13 -> {
                holder.passengers.visibility = View.VISIBLE
                holder.rydeHireDuration.visibility = View.GONE
                passengerCount.cornerRadius = 50f
                passengerCount.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeTaxi))
                holder.passengers.background = passengerCount
                holder.passengers.text = context.getString(R.string.four_pax)

                priceType.cornerRadius = 50f
                priceType.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeTaxi))
                holder.priceType.background = priceType
                holder.priceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeTaxi))
                holder.priceType.text = context.getString(R.string.ryde_taxi)
            }
            9 -> {

                holder.passengers.visibility = View.GONE
                holder.rydeHireDuration.visibility = View.GONE

                // isRydeSendFood is a string; parseBoolean treats only "true", in any letter case,
                // as true, so any other value hides the Food pill.
                if (up_coming.isRydeSendFood != null && java.lang.Boolean.parseBoolean(up_coming.isRydeSendFood)) {
                    holder.passengers.visibility = View.VISIBLE
                    passengerCount.cornerRadius = 50f
                    passengerCount.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeSend))
                    holder.passengers.background = passengerCount
                    holder.passengers.text = "Food"
                } else {
                    holder.passengers.visibility = View.GONE
                }

                priceType.cornerRadius = 50f
                priceType.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeSend))
                holder.priceType.background = priceType
                holder.priceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeSend))
                holder.priceType.text = context.getString(R.string.ryde_send)
            }
            // Type 10 repeats type 9 exactly, including the Food pill rule, the colour and the
            // ryde_send label.
            10 -> {

                holder.passengers.visibility = View.GONE
                holder.rydeHireDuration.visibility = View.GONE

                if (up_coming.isRydeSendFood != null && java.lang.Boolean.parseBoolean(up_coming.isRydeSendFood)) {
                    holder.passengers.visibility = View.VISIBLE
                    passengerCount.cornerRadius = 50f
                    passengerCount.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeSend))
                    holder.passengers.background = passengerCount
                    holder.passengers.text = "Food"
                } else {
                    holder.passengers.visibility = View.GONE
                }

                priceType.cornerRadius = 50f
                priceType.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeSend))
                holder.priceType.background = priceType
                holder.priceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeSend))
                holder.priceType.text = context.getString(R.string.ryde_send)
            }
            6 -> {

                holder.passengers.visibility = View.VISIBLE
                holder.rydeHireDuration.visibility = View.GONE
                passengerCount.cornerRadius = 50f
                passengerCount.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeX))
                holder.passengers.background = passengerCount
                holder.passengers.text = context.getString(R.string.four_pax)

                priceType.cornerRadius = 50f
                priceType.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeX))
                holder.priceType.background = priceType
                holder.priceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeX))
                holder.priceType.text = context.getString(R.string.ryde_x)
            }
            8 -> {

                holder.passengers.visibility = View.VISIBLE
                holder.rydeHireDuration.visibility = View.GONE
                passengerCount.cornerRadius = 50f
                passengerCount.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeX))
                holder.passengers.background = passengerCount
                holder.passengers.text = "1-6 Pax"

                priceType.cornerRadius = 50f
                priceType.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeX))
                holder.priceType.background = priceType
                holder.priceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeX))
                holder.priceType.text = context.getString(R.string.ryde_xl)
            }
            7 -> {

                holder.passengers.visibility = View.VISIBLE
                holder.rydeHireDuration.visibility = View.GONE
                passengerCount.cornerRadius = 50f
                passengerCount.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeExec))
                holder.passengers.background = passengerCount
                // Type 7 is the only branch that sets the passenger text colour, to white.
                holder.passengers.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.white))
                holder.passengers.text = "4 Pax"

                priceType.cornerRadius = 50f
                priceType.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeExec))
                holder.priceType.background = priceType
                holder.priceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeExec))
                holder.priceType.text = context.getString(R.string.ryde_exec)
            }
        }

        // Only payment type 1 is labelled RydePay, and every other value shows Cash.
        if (upcoming[position].paymentType == 1) {
            holder.paymentType.text = "RydePay"
        } else {
            holder.paymentType.text = "Cash"
        }
    }

    /**
     * Passing parent with attachToRoot false gives the row layout params from the RecyclerView,
     * while leaving the RecyclerView to attach the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_upcoming_trip, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * Looks up each row view once when a row is inflated, so rebinding a recycled row does not
     * search the layout again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById<TextView>(R.id.tv_name)
        val distance: TextView = itemView.findViewById<TextView>(R.id.tv_distance)
        val endPlace: TextView = itemView.findViewById<TextView>(R.id.tv_endPlace)
        val passengers: TextView = itemView.findViewById<TextView>(R.id.tv_passenger)
        val paymentType: TextView = itemView.findViewById<TextView>(R.id.tv_paymentType)
        val price: TextView = itemView.findViewById<TextView>(R.id.tv_price)
        val priceType: TextView = itemView.findViewById<TextView>(R.id.tv_priceType)
        val profilePhoto: ImageView = itemView.findViewById<ImageView>(R.id.iv_profilePhoto)
        val rydeHireDuration: TextView =
            itemView.findViewById<TextView>(R.id.tv_rydeHireDuration)
        val startPlace: TextView = itemView.findViewById<TextView>(R.id.tv_startPlace)
        val time: TextView = itemView.findViewById<TextView>(R.id.tv_time)
        val header: TextView = itemView.findViewById<TextView>(R.id.tv_header)
        /**
         * This view holds the end-location icon, which switches between the drop-off and
         * additional-stop drawables during binding.
         */
        val imvEndLocation : ImageView = itemView.findViewById(R.id.imvEndLocation)
    }

    /**
     * Turns single taps anywhere on a row into onItemClick calls with that row's adapter position.
     * It must be registered on the RecyclerView to receive touches, and a null listener turns it
     * into a no-op.
     */
    class RecyclerItemClickListenr(
        context: Context,
        recyclerView: RecyclerView,
        private val mListener: OnItemClickListener?
    ) : RecyclerView.OnItemTouchListener {
        private val mGestureDetector: GestureDetector

        init {
            // The detector reports a tap only through onSingleTapUp returning true, and
            // onLongPress is left empty, so a long press is not reported as a click.
            mGestureDetector =
                GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                    override fun onSingleTapUp(e: MotionEvent): Boolean {
                        return true
                    }

                    override fun onLongPress(e: MotionEvent) {}
                })
        }

        /**
         * Every touch event is passed to the detector, and the callback fires only when the
         * detector reports a tap over a child row. getChildAdapterPosition returns
         * RecyclerView.NO_POSITION (-1) when the row has no current adapter position, so listeners
         * should check for it.
         */
        override fun onInterceptTouchEvent(view: RecyclerView, e: MotionEvent): Boolean {
            val childView: View? = view.findChildViewUnder(e.x, e.y)
            if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
                mListener.onItemClick(childView, view.getChildAdapterPosition(childView))
            }
            // Returning false never claims the gesture, so scrolling and the row's own click
            // handlers keep working.
            return false
        }

        /**
         * These are left empty because the listener never intercepts, so the RecyclerView does not
         * route later events of a gesture here.
         */
        override fun onTouchEvent(view: RecyclerView, motionEvent: MotionEvent) {}
        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

        /**
         * Implemented by the screen that reacts to a tapped row; it receives the tapped child view
         * and its adapter position.
         */
        interface OnItemClickListener {
            fun onItemClick(view: View, position: Int)
        }
    }
}
