/*
 * Binds a list of trip records to swipeable cards in a RecyclerView, each card showing a date
 * header, time, route, price, passenger pill and category label. The constructor takes the backing
 * list, a listener for taps and menu clicks, and a flag saying whether the first-row swipe tooltip
 * should be shown. add, addAll and clear change that list and then refresh every row.
 * onCreateViewHolder inflates one layout for all rows, and onBindViewHolder fills it from
 * triplist[position], reading the item before it to decide whether a date header is repeated. The
 * first slide or tap on the tooltip row saves showSlideToolTip=false in preferences and clears the
 * adapter flag, so later binds hide it.
 */
package com.quarano.rydedriver.kotlin.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Handler
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.quarano.rydedriver.R
import com.quarano.rydedriver.RydeApplication
import com.quarano.rydedriver.kotlin.mvvm.model.triplist.TripListResult
import com.quarano.rydedriver.kotlin.util.ItemTouchListener
import com.quarano.rydedriver.kotlin.util.PreferenceUtils
import com.quarano.rydedriver.kotlin.util.SwipeItemLayout
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import xyz.brimerix.commonLibs.utils.Utils
import xyz.brimerix.commonLibs.utils.ui.CustomImageLoader

/**
 * Holds triplist by reference, so the caller's list and the adapter's list are the same object
 * until addAll swaps it. showSlideToolTip is mutable adapter state: it starts from the caller's
 * value and is set to false once the user touches the tooltip row, after which every bind hides
 * the tooltip.
 */
class TripListAdapter(var context: Context, var triplist: MutableList<TripListResult>, var mItemTouchListener: ItemTouchListener, var showSlideToolTip: Boolean) :
    RecyclerView.Adapter<TripListAdapter.ViewHolder>() {

    private var lastAnimatedPosition = -1

    /**
     * Looks up each child view once per inflated row. The views typed as nullable may be absent
     * from the layout, so they are checked or unwrapped at each use in onBindViewHolder.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tv_name)
        val distance: TextView = itemView.findViewById(R.id.tv_distance)
        val tripDistance: TextView = itemView.findViewById(R.id.tv_trip_distance)
        val endPlace: TextView = itemView.findViewById(R.id.tv_endPlace)
        val passengers: TextView = itemView.findViewById(R.id.tv_passenger)
        val paymentType: TextView = itemView.findViewById(R.id.tv_paymentType)
        val price: TextView = itemView.findViewById(R.id.tv_price)
        val priceType: TextView = itemView.findViewById(R.id.tv_priceType)
        val profilePhoto: ImageView = itemView.findViewById(R.id.iv_profilePhoto)
        val rydeHireDuration: TextView = itemView.findViewById(R.id.tv_rydeHireDuration)
        val startPlace: TextView = itemView.findViewById(R.id.tv_startPlace)
        val time: TextView = itemView.findViewById(R.id.tv_time)
        val header: TextView = itemView.findViewById(R.id.tv_header)
        val imvEndLocation: ImageView = itemView.findViewById(R.id.imvEndLocation)
        val tvSpecialRequest: TextView? = itemView.findViewById(R.id.tv_special_request)
        val cvView: View? = itemView.findViewById(R.id.cv_view)
        val mRightMenu: View? = itemView.findViewById(R.id.right_menu)
        val mSwipeItemLayout: SwipeItemLayout? = itemView.findViewById(R.id.swipe_layout)
        val lyToolTip: LinearLayout? = itemView.findViewById(R.id.ly_tooltip)
        val imvSlideGesture: ImageView? = itemView.findViewById(R.id.imv_slide_gesture)
        val imvDottedLine: ImageView? = itemView.findViewById(R.id.imv_dotted_line)
        val imvRydePlusTop: ImageView = itemView.findViewById(R.id.im_ryde_plus_top)
        val imvRydePlusBottom: ImageView = itemView.findViewById(R.id.im_ryde_plus_bottom)
        val cardContainer: RelativeLayout = itemView.findViewById(R.id.rl_card_container)
        val ltIsSurgePrice: LottieAnimationView = itemView.findViewById(R.id.lt_surge)
        /**
         * Captures the passenger text colours from the layout before any bind changes them.
         * onBindViewHolder restores them on each bind because priceType 7 turns the text white,
         * and a recycled holder would otherwise keep white text for every other kind of trip.
         */
        val passengersTextColors = passengers.textColors
    }

    /**
     * Parses the formatted distance string as HTML, so markup in the trip_list_distance resource
     * is rendered as styling rather than shown as literal tags.
     */
    private fun getSpannedText(text: String): Spanned {
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Appends one trip and refreshes the whole list rather than one row, so date headers, which
     * depend on the item before each row, are recomputed everywhere.
     */
    fun add(triplistData: TripListResult) {
        triplist.add(triplistData)
        notifyDataSetChanged()
    }

    /**
     * Replaces the backing list reference instead of copying items into it, so later add and clear
     * calls act on the list the caller passed here.
     */
    fun addAll(triplist: MutableList<TripListResult>) {
        this.triplist = triplist
        notifyDataSetChanged()
    }

    /**
     * Empties the current backing list in place; because the list is shared by reference, the
     * caller's list is emptied too.
     */
    fun clear() {
        triplist.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return triplist.size
    }

    var layoutParamsRydePlus: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    )

    val layoutParamsNonRydePlus: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    )

    /**
     * Rebinds every view the row can change, because holders are recycled between trips and any
     * property left unset would show the previous trip's value. The order matters in places: the
     * end-place text set from additionalStops is later overwritten by the priceType 11 and 12
     * branches, and the passenger text colour is reset before the priceType branches may change
     * it.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        if (triplist[position].isRydePlus) {
            holder.imvRydePlusTop.visibility = View.VISIBLE
            holder.imvRydePlusBottom.visibility = View.VISIBLE
            holder.cardContainer.setBackgroundResource(R.drawable.border_ryde_plus)
        } else {
            holder.imvRydePlusTop.visibility = View.GONE
            holder.imvRydePlusBottom.visibility = View.GONE

            // Resource id 0 removes the background, so a recycled card that last showed a RydePlus
            // trip loses its border.
            holder.cardContainer.setBackgroundResource(0)

        }

        // Only trips of type OD, RS or TX can be swiped to reveal the right menu; swiping is
        // turned off for every other type.
        if (triplist[position].tripType == "OD"
            || triplist[position].tripType == "RS"
            || triplist[position].tripType == "TX"
        ) {
            holder.mSwipeItemLayout!!.setSwipeEnable(getItemViewType(position) != 6)
        } else {
            holder.mSwipeItemLayout!!.setSwipeEnable(false)
        }

        // The listener is replaced on every bind, so it always refers to the current holder. Only
        // onTouchSlide does any work.
        holder.mSwipeItemLayout!!.setListener(object : SwipeItemLayout.SwipeListenerCallback {
            override fun onTouchSlide() {
                // Sliding the first row while its tooltip is visible fades the tooltip out over
                // 800 ms. It also records the dismissal in preferences under showSlideToolTip and
                // in the adapter flag, so later binds hide it.
                if (position == 0) {
                    if (holder.lyToolTip != null && holder.lyToolTip!!.visibility == View.VISIBLE) {
                        val anim = AnimationUtils.loadAnimation(context, android.R.anim.fade_out)
                        anim.duration = 800
                        holder.lyToolTip!!.animation = anim
                        holder.lyToolTip!!.visibility = View.GONE
                        PreferenceUtils.saveBool(context, "showSlideToolTip", false)
                        showSlideToolTip = false
                    }
                }
            }

            override fun onSwipeOpen() {

            }

            override fun onSwipeClose() {

            }
        })

        if (mItemTouchListener != null) {
            // A tap on the first row while the tooltip is visible only hides the tooltip and
            // records the dismissal. That tap is not passed on to onItemClick.
            holder.mSwipeItemLayout!!.setOnClickListener { v: View? ->
                if (position == 0) {
                    if (holder.lyToolTip != null && holder.lyToolTip!!.visibility == View.VISIBLE) {
                        holder.lyToolTip!!.visibility = View.GONE
                        PreferenceUtils.saveBool(context, "showSlideToolTip", false)
                        showSlideToolTip = false
                        return@setOnClickListener
                    }
                }
                // The item is read at holder.adapterPosition at the moment of the tap. If that
                // index is outside the list, for example NO_POSITION (-1) while the row is being
                // removed, onItemClick receives null, so the listener has to accept a null trip.
                try {
                    mItemTouchListener!!.onItemClick(triplist[holder.adapterPosition])
                } catch (e: IndexOutOfBoundsException) {
                    mItemTouchListener!!.onItemClick(null)
                }
            }
            if (holder.cvView != null) {
                // Setting any click listener makes the view clickable, so taps on it are handled
                // there and do not reach the swipe layout's click handler.
                holder.cvView.setOnClickListener { v: View? -> }
            }
            if (holder.mRightMenu != null) {
                // The position is read at tap time and checked against NO_POSITION before the list
                // is indexed. The swipe layout is closed in every case, even when no menu callback
                // is made.
                holder.mRightMenu.setOnClickListener { v: View? ->
                    val rightMenuPosition = holder.adapterPosition
                    if (rightMenuPosition != RecyclerView.NO_POSITION) {
                        mItemTouchListener!!.onRightMenuClick(triplist[rightMenuPosition])
                    }
                    holder.mSwipeItemLayout!!.close()
                }
            }
        }

        // The tooltip and its gesture hints appear only when the flag is still set, the row is
        // first, and the trip is a swipeable type. Every other case hides the tooltip, so a
        // recycled holder does not carry it over.
        if (showSlideToolTip) {
            if (holder.adapterPosition == 0 && (triplist[position].tripType == "OD"
                        || triplist[position].tripType == "RS"
                        || triplist[position].tripType == "TX")
            ) {
                val anim = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
                anim.duration = 800
                if (holder.lyToolTip != null) {
                    holder.lyToolTip!!.animation = anim
                }
                if (holder.lyToolTip != null) {
                    holder.lyToolTip!!.visibility = View.VISIBLE
                }

                // The hand image slides 280 px to the left over 800 ms. repeatCount 1 makes it
                // play twice, about 1600 ms in total.
                val animSet = TranslateAnimation(0f, -280f, 0f, 0f)
                animSet.duration = 800
                animSet.repeatCount = 1
                animSet.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(p0: Animation?) {
                    }

                    override fun onAnimationRepeat(p0: Animation?) {
                    }

                    // When the run ends, a new identical animation is posted 2500 ms later with
                    // this same listener. The hint therefore repeats as a cycle of about 1600 ms
                    // of motion followed by 2500 ms of rest.
                    override fun onAnimationEnd(p0: Animation?) {
                        Handler().postDelayed({

                            val anim = TranslateAnimation(0f, -280f, 0f, 0f)
                            anim.duration = 800
                            anim.repeatCount = 1
                            anim.setAnimationListener(this)
                            holder.imvSlideGesture?.startAnimation(anim)
                        }, 2500)
                    }
                })
                holder.imvSlideGesture?.startAnimation(animSet)

                // The dotted line blinks by fading from opaque to transparent twice. Its listener
                // reschedules it after 2500 ms in the same way as the slide hint, so both hints
                // keep the same rhythm.
                var alpha1 = AlphaAnimation(1f, 0f)
                alpha1.duration = 800 //You can manage the time of the blink with this parameter
                alpha1.repeatCount = 1
                alpha1.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(p0: Animation?) {
                    }

                    override fun onAnimationRepeat(p0: Animation?) {
                    }

                    override fun onAnimationEnd(p0: Animation?) {
                        Handler().postDelayed({
                            val alpha2: AlphaAnimation = AlphaAnimation(1f, 0f)
                            alpha2.duration = 800 //You can manage the time of the blink with this parameter
                            alpha2.repeatCount =
                                1
                            alpha2.setAnimationListener(this)
                            holder.imvDottedLine?.startAnimation(alpha2)
                        }, 2500)
                    }
                })
                holder.imvDottedLine!!.startAnimation(alpha1)
            } else {
                if (holder.lyToolTip != null) {
                    holder.lyToolTip!!.visibility = View.GONE
                }
            }
        } else {
            if (holder.lyToolTip != null) {
                holder.lyToolTip!!.visibility = View.GONE
            }
        }

        // Today's date is formatted with the pattern yyyy dd MMM in English, using java.time on
        // API 26 and above and SimpleDateFormat below it. Both paths produce the same text for the
        // same day.
        var currentDate: String = ""
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var current = LocalDateTime.now()
            var formatter = DateTimeFormatter.ofPattern("yyyy dd MMM", Locale.ENGLISH)
            var todayDate = current.format(formatter)
            currentDate = todayDate
        } else {
            var date = Date()
            val formatter = SimpleDateFormat("yyyy dd MMM", Locale.ENGLISH)
            val todayDate = formatter.format(date)
            currentDate = todayDate
        }

        // time is treated as seconds: it is converted through toString and toLong, then multiplied
        // by 1000 to give milliseconds. toLong throws NumberFormatException if the text is not a
        // whole number.
        var tripListDate = triplist[position].time.toString().toLong() * 1000
        val onlyDate = Utils.convertMilisecondsToFullDate(tripListDate)
        val onlyDateWithComma = Utils.convertMilisecondsToDateNotTimeStringWithYear(tripListDate)

        //For trip Date header
        if (onlyDate == currentDate) {
            // The header reads Today only when the string from convertMilisecondsToFullDate equals
            // currentDate exactly, so the two formats must agree for a match. Otherwise the date
            // from convertMilisecondsToDateNotTimeStringWithYear is shown.
            holder.header.text = "Today"
        } else {
            holder.header.text = onlyDateWithComma
        }
        // Rows are grouped by day by comparing each one with the item just before it. If the trips
        // at positions 3 and 4 fall on the same day, row 4 hides its header and row 3 keeps it.
        // Grouping is correct only when same-day trips are adjacent in the list.
        val prevMillis = if (position > 0) Utils.convertMilisecondsToFullDate(triplist[position - 1].time.toString().toLong() * 1000) else null

        if (position > 0 && prevMillis == onlyDate) {
            holder.header.visibility = View.GONE
        } else {
            holder.header.visibility = View.VISIBLE
        }


        CustomImageLoader.loadImage(triplist[position].profilePhoto, holder.profilePhoto)
        holder.profilePhoto.visibility = View.GONE
        holder.name.text = triplist[position].name
        // A special request title is shown in parentheses, so a title Pets becomes (Pets). A null
        // title hides the view.
        if (triplist[position].specialRequestTitle != null) {
            holder.tvSpecialRequest?.visibility = (View.VISIBLE)
            holder.tvSpecialRequest?.text = ("(" + triplist[position].specialRequestTitle + ")")
        } else {
            holder.tvSpecialRequest?.visibility = (View.GONE)
        }

        // distanceAway is divided by 1000 and shown to two decimals with Locale.US, so 1534
        // becomes 1.53 km away, with a decimal point whatever the device locale.
        var distanceAwayDouble = if (TextUtils.isEmpty(triplist[position].distanceAway.toString())) 0.0 else
            triplist[position].distanceAway.toString().toDouble()
        holder.distance.text = (String.format(Locale.US, "%.2f km away", distanceAwayDouble / 1000))

        // A trip distance of exactly 0.0 leaves the field blank. Otherwise the value divided by
        // 1000 fills the trip_list_distance resource, so 12500 passes 12.5 to that resource's
        // placeholder.
        if (triplist[position].distance != 0.0f) {
            var distanceDouble = if (TextUtils.isEmpty(triplist[position].distance.toString())) 0.0 else
                triplist[position].distance.toString().toDouble()
            var distCon = String.format(context.getString(R.string.trip_list_distance), distanceDouble / 1000)

            holder.tripDistance.text = getSpannedText(distCon)
        } else {
            holder.tripDistance.text = ""
        }
        // Builds three forms of the same timestamp: a day key compared with currentDate, a display
        // date, and the clock time in hh:mm a.
        var dateFormattedStr = Utils.convertMilisecondsToFullDate(triplist[position].time.toString().toLong() * 1000)

        //trip Time Show dateformate
        var dateWithComma = Utils.convertMilisecondsToDateNotTimeStringWithYear(triplist[position].time.toString().toLong() * 1000)
        //trip Time
        var timeOnly = Utils.convertMilisecondsToString(triplist[position].time.toString().toLong() * 1000, "hh:mm a")

        // Show trip Time && check for today date
        if (dateFormattedStr == currentDate) {
            // Today's trips of type OD, RS or TX read NOW in bold #FF8000. Other trips today show
            // Today, a bullet and the time, e.g. Today • 03:15 PM. Typeface and colour are set in
            // every branch, so a recycled NOW row does not keep its bold colour.
            if (triplist[position].tripType == "OD"
                || triplist[position].tripType == "RS"
                || triplist[position].tripType == "TX"
            ) {
                holder.time.text = ("NOW")
                holder.time.setTypeface(ResourcesCompat.getFont(context, R.font.opensans_font), Typeface.BOLD)
                holder.time.setTextColor(Color.parseColor("#FF8000"))
            } else {
                holder.time.text = ("Today" + " \u2022 " + timeOnly)
                holder.time.setTypeface(ResourcesCompat.getFont(context, R.font.opensans_font), Typeface.NORMAL)
                holder.time.setTextColor(Color.parseColor("#404042"))
            }
        } else {
            // Any other day shows the date and the time joined by a bullet, in normal weight and
            // the #404042 colour.
            holder.time.setTypeface(ResourcesCompat.getFont(context, R.font.opensans_font), Typeface.NORMAL)
            holder.time.setTextColor(Color.parseColor("#404042"))
            holder.time.text = (dateWithComma + " \u2022 " + timeOnly)
        }



        // Leading and trailing spaces are trimmed; a null startPlace leaves the text empty.
        holder.startPlace.text = (triplist[position].startPlace)?.trim()
        //additional stops display
        if (triplist[position].additionalStops != null) {
            var additionalStops = triplist[position].additionalStops
            // The count adds one for the final destination, so two additional stops show Multiple
            // Stops (3 stops). An empty but non-null list still takes this branch, giving a count
            // of 1.
            var totalStops = additionalStops!!.size + 1
            holder.imvEndLocation.setImageResource(R.drawable.ic_additionalstop)
            holder.endPlace.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.pink))
            holder.endPlace.text = ("Multiple Stops (" + totalStops + " stops)")
        } else {
            // Without extra stops, the drop-off icon, the normal text colour and the trimmed
            // endPlace are restored, undoing the multi-stop look of a recycled row.
            holder.imvEndLocation.setImageResource(R.drawable.ic_drop_off)
            holder.endPlace.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorText))
            holder.endPlace.text = (triplist[position].endPlace)?.trim()
        }

        // For priceType 13 the price is a range from rydeTaxiLowFare to price unless the two are
        // equal. With symbol $, low fare 10.5 and price 14 the text is $10.50 - $14.00, while
        // equal values give $ 14.00. String.format here uses the default locale, so the decimal
        // separator can differ from the distance text.
        if (triplist[position].priceType == 13) {
            if (triplist[position].rydeTaxiLowFare == triplist[position].price) {
                holder.price.text = (triplist[position].currencySymbol + " " + String.format(
                    "%.2f",
                    triplist[position].price
                ))
            } else {
                holder.price.text = (triplist[position].currencySymbol + String.format(
                    "%.2f",
                    triplist[position].rydeTaxiLowFare
                ) + " - " + triplist[position].currencySymbol + String.format("%.2f", triplist[position].price))
            }
        } else {
            holder.price.text = (triplist[position].currencySymbol + " " + String.format(
                "%.2f",
                triplist[position].price
            ))
        }
        // Fresh drawables are created on every bind, so rows never share one mutable background.
        val passengersBgColor = GradientDrawable()
        val shapePriceType = GradientDrawable()
        holder.passengers.setTextColor(holder.passengersTextColors)

        // Each priceType branch sets a pill filled with one colour and a category label outlined
        // with a 2 px stroke, with label text in the same colour; both shapes use corner radius
        // 50. A value with no branch here changes none of these views, so they keep whatever a
        // previous bind left on a recycled holder.
        when (triplist[position].priceType) {
            2 -> {
                holder.passengers.visibility = (View.VISIBLE)
                holder.rydeHireDuration.visibility = (View.GONE)
                passengersBgColor.setCornerRadius(50F)
                passengersBgColor.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorPerPax))
                holder.passengers.background = passengersBgColor
                // This branch always shows 1 Pax; the trip's passengers field is not read.
                holder.passengers.text = ("1 Pax")

                shapePriceType.setCornerRadius(50F)
                shapePriceType.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorPerPax))
                holder.priceType.background = shapePriceType
                holder.priceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorPerPax))
                holder.priceType.text = (context.getString(R.string.ryde_pool))
            }
            1 -> {
                holder.passengers.visibility = (View.VISIBLE)
                holder.rydeHireDuration.visibility = (View.GONE)
                passengersBgColor.setCornerRadius(50F)
                passengersBgColor.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.pink))
                holder.passengers.background = passengersBgColor
                // Only this branch shows the trip's own passengers count, so 3 becomes 3 Pax.
                holder.passengers.text = (triplist[position].passengers.toString() + " Pax")

                shapePriceType.setCornerRadius(50F)
                shapePriceType.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.pink))
                holder.priceType.background = shapePriceType
                holder.priceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.pink))
                holder.priceType.text = (context.getString(R.string.ryde_flash))
            }
            6 -> {
                holder.passengers.visibility = (View.VISIBLE)
                holder.rydeHireDuration.visibility = (View.GONE)
                passengersBgColor.setCornerRadius(50F)
                passengersBgColor.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeX))
                holder.passengers.background = passengersBgColor
                holder.passengers.text = (context.getString(R.string.four_pax))

                shapePriceType.setCornerRadius(50F)
                shapePriceType.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeX))
                holder.priceType.background = shapePriceType
                holder.priceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeX))
                holder.priceType.text = (context.getString(R.string.ryde_x))
            }
            5 -> {
                holder.passengers.visibility = (View.VISIBLE)
                holder.rydeHireDuration.visibility = (View.GONE)
                passengersBgColor.setCornerRadius(50F)
                passengersBgColor.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydePet))
                holder.passengers.background = passengersBgColor
                holder.passengers.text = (context.getString(R.string.four_pax))

                shapePriceType.setCornerRadius(50F)
                shapePriceType.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydePet))
                holder.priceType.background = shapePriceType
                holder.priceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydePet))
                holder.priceType.text = (context.getString(R.string.ryde_pet))
            }
            13 -> {
                holder.passengers.visibility = (View.VISIBLE)
                holder.rydeHireDuration.visibility = (View.GONE)
                passengersBgColor.setCornerRadius(50F)
                passengersBgColor.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeTaxi))
                holder.passengers.background = passengersBgColor
                holder.passengers.text = (context.getString(R.string.four_pax))

                shapePriceType.setCornerRadius(50F)
                shapePriceType.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeTaxi))
                holder.priceType.background = shapePriceType
                holder.priceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeTaxi))
                holder.priceType.text = (context.getString(R.string.ryde_taxi))
            }
            8 -> {
                holder.passengers.visibility = (View.VISIBLE)
                holder.rydeHireDuration.visibility = (View.GONE)
                passengersBgColor.setCornerRadius(50F)
                passengersBgColor.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeX))
                holder.passengers.background = passengersBgColor
                holder.passengers.text = ("1-6 Pax")

                shapePriceType.setCornerRadius(50F)
                shapePriceType.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeX))
                holder.priceType.background = shapePriceType
                holder.priceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeX))
                holder.priceType.text = (context.getString(R.string.ryde_xl))
            }
            9 -> {
                holder.rydeHireDuration.visibility = (View.GONE)
                // The Food pill appears only when isRydeSendFood is non-null and its toBoolean()
                // result is true. Otherwise the passenger pill is hidden and only the outlined
                // label remains.
                if (triplist[position].isRydeSendFood != null) {
                    if (triplist[position].isRydeSendFood!!.toBoolean()) {
                        holder.passengers.visibility = (View.VISIBLE)
                        passengersBgColor.setCornerRadius(50F)
                        passengersBgColor.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeSend))
                        holder.passengers.background = passengersBgColor
                        holder.passengers.text = ("Food")
                    } else {
                        holder.passengers.visibility = (View.GONE)
                    }
                } else {
                    holder.passengers.visibility = (View.GONE)
                }
                shapePriceType.setCornerRadius(50F)
                shapePriceType.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeSend))
                holder.priceType.background = shapePriceType
                holder.priceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeSend))
                holder.priceType.text = (context.getString(R.string.ryde_send))
            }
            10 -> {
                holder.rydeHireDuration.visibility = (View.GONE)
                // Follows the same rule as priceType 9, with the same colours and label.
                if (triplist[position].isRydeSendFood != null) {
                    if (triplist[position].isRydeSendFood!!.toBoolean()) {
                        holder.passengers.visibility = (View.VISIBLE)
                        passengersBgColor.setCornerRadius(50F)
                        passengersBgColor.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeSend))
                        holder.passengers.background = passengersBgColor
                        holder.passengers.text = ("Food")
                    } else {
                        holder.passengers.visibility = (View.GONE)
                    }
                } else {
                    holder.passengers.visibility = (View.GONE)
                }
                shapePriceType.setCornerRadius(50F)
                shapePriceType.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeSend))
                holder.priceType.background = shapePriceType
                holder.priceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeSend))
                holder.priceType.text = (context.getString(R.string.ryde_send))
            }
            7 -> {
                holder.passengers.visibility = (View.VISIBLE)
                holder.rydeHireDuration.visibility = (View.GONE)
                passengersBgColor.setCornerRadius(50F)
                passengersBgColor.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeExec))
                holder.passengers.background = passengersBgColor
                // White passenger text is set only here, which is why the original colours are
                // restored before this when block.
                holder.passengers.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.white))
                holder.passengers.text = ("4 Pax")

                shapePriceType.setCornerRadius(50F)
                shapePriceType.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeExec))
                holder.priceType.background = shapePriceType
                holder.priceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeExec))
                holder.priceType.text = (context.getString(R.string.ryde_exec))
            }
            11 -> {
                holder.passengers.visibility = (View.GONE)
                // A duration pill replaces the passenger pill: a rydeHireDuration of 4 shows 4
                // Hrs, and null shows nothing.
                holder.rydeHireDuration.visibility = (View.VISIBLE)
                passengersBgColor.setCornerRadius(50F)
                passengersBgColor.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeHire))
                holder.rydeHireDuration.background = passengersBgColor
                holder.rydeHireDuration.text = (triplist[position].rydeHireDuration?.let { it.toString() + " Hrs" } ?: "")

                // Overrides the end place set earlier from additionalStops, so these trips always
                // read Multiple Stops without a count.
                holder.imvEndLocation.setImageResource(R.drawable.ic_additionalstop)
                holder.endPlace.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.pink))
                holder.endPlace.text = ("Multiple Stops")

                shapePriceType.setCornerRadius(50F)
                shapePriceType.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeHire))
                holder.priceType.background = shapePriceType
                holder.priceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeHire))
                holder.priceType.text = (context.getString(R.string.ryde_hire))
            }
            12 -> {
                holder.passengers.visibility = (View.GONE)
                // Sets the same views to the same values as the priceType 11 branch.
                holder.rydeHireDuration.visibility = (View.VISIBLE)
                passengersBgColor.setCornerRadius(50F)
                passengersBgColor.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeHire))
                holder.rydeHireDuration.background = passengersBgColor
                holder.rydeHireDuration.text = (triplist[position].rydeHireDuration?.let { it.toString() + " Hrs" } ?: "")

                holder.imvEndLocation.setImageResource(R.drawable.ic_additionalstop)
                holder.endPlace.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.pink))
                holder.endPlace.text = ("Multiple Stops")

                shapePriceType.setCornerRadius(50F)
                shapePriceType.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeHire))
                holder.priceType.background = shapePriceType
                holder.priceType.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeHire))
                holder.priceType.text = (context.getString(R.string.ryde_hire))
            }
        }
        // paymentType 1 shows RydePay; every other value, including 0, shows Cash.
        if (triplist[position].paymentType == 1) {
            holder.paymentType.text = ("RydePay")
        } else {
            holder.paymentType.text = ("Cash")
        }

        // The surge animation view is shown or hidden on every bind, so recycled rows match their
        // own trip.
        if (triplist[position].isSurgePrice) {
            holder.ltIsSurgePrice.visibility = View.VISIBLE
        } else {
            holder.ltIsSurgePrice.visibility = View.GONE
        }
    }

    /**
     * All rows use the same list_trip_list layout. attachToRoot is false because RecyclerView adds
     * the view itself, while parent still supplies the layout parameters.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_trip_list, parent, false)
        return ViewHolder(view)
    }
}
