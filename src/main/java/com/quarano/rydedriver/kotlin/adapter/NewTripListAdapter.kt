/*
 * Binds a list of trip offers into swipeable cards inside a RecyclerView, styling each card from
 * its trip type, price type, date, payment type and surge flag. The caller supplies the trips, a
 * click listener and two flags: one for the slide tooltip and one for the half or full styling
 * set. onBindViewHolder does all the work. It resets recycled views, wires swipe and click
 * handling, runs the tooltip animation loop on the first row, and then sets text, colours and
 * badges. Row taps and right-menu taps are sent to the ItemTouchListener with the trip at the
 * holder's current adapter position. Every list change through add, addAll or clear ends in a full
 * notifyDataSetChanged.
 */
package com.quarano.rydedriver.kotlin.adapter

import android.content.Context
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
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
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

/**
 * showSlideToolTip is read on every bind and switched to false once the tooltip is dismissed, so
 * later binds hide it. isHalfLayout chooses between two colour and padding schemes, but the same
 * item layout is inflated either way.
 */
class NewTripListAdapter(
    var context: Context,
    var triplist: MutableList<TripListResult>,
    var mItemTouchListener: ItemTouchListener,
    var showSlideToolTip: Boolean,
    var isHalfLayout: Boolean
) :
    RecyclerView.Adapter<NewTripListAdapter.ViewHolder?>() {

    private var lastAnimatedPosition = -1
    var layoutParamsRydePlus: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    )
    val layoutParamsNonRydePlus: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT,
        RelativeLayout.LayoutParams.WRAP_CONTENT
    )

    /**
     * Parses the string as HTML in legacy mode, so markup inside a formatted string resource is
     * shown as styled text instead of literal tags.
     */
    private fun getSpannedText(text: String): Spanned {
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
    }

    /**
     * Appends one trip and redraws the whole list, not just the new row.
     */
    fun add(triplistData: TripListResult) {
        triplist.add(triplistData)
        notifyDataSetChanged()
    }

    /**
     * Replaces the adapter's list reference with the passed list instead of copying or appending.
     * Later changes the caller makes to that list appear after the next notify.
     */
    fun addAll(triplist: MutableList<TripListResult>) {
        this.triplist = triplist
        notifyDataSetChanged()
    }

    /**
     * Empties whatever list is currently held. After addAll, that is the caller's own list, so the
     * caller's list is cleared too.
     */
    fun clear() {
        triplist.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return triplist.size
    }

    /**
     * Fills one recycled holder from triplist[position]. Views that earlier rows may have changed
     * are reset first. Then come swipe and click wiring, the first-row tooltip, distance and price
     * text, and date-based styling chosen from isHalfLayout, today versus other days, and trip
     * type. A priceType switch sets the badge pills. Because holders are reused, each branch sets
     * every colour and drawable it relies on, so a card styled white or pink earlier does not leak
     * its look into the next row.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val result = triplist[position]
        // Resets the top badges and the container background, because a recycled holder may still
        // carry them from a previous row.
        holder.imvRydePlusTop.visibility = View.GONE
        holder.imvRydePlusTopRight.visibility = View.GONE
        holder.cardContainer.setBackgroundResource(0)
        // Only trip types "OD", "RS" and "TX" can be swiped open to reach the right menu. Every
        // other type has swiping turned off.
        if (result.tripType == "OD"
            || result.tripType == "RS"
            || result.tripType == "TX"
        ) {
            holder.mSwipeItemLayout!!.isSwipeEnable = getItemViewType(position) != 6
        } else {
            holder.mSwipeItemLayout!!.isSwipeEnable = false
        }
        // A new callback is attached on every bind, so it captures this bind's position and holder
        // instead of those of the row the view showed before.
        holder.mSwipeItemLayout!!.setListener(object : SwipeItemLayout.SwipeListenerCallback {
            override fun onSwipeOpen() {}
            override fun onSwipeClose() {}
            override fun onTouchSlide() {
                // Uses the position captured at bind time, so only the row bound as item 0 can
                // dismiss the tooltip by sliding.
                if (position == 0) {
                    val lyToolTip = holder.lyToolTip
                    if (lyToolTip != null) {
                        if (lyToolTip.visibility == View.VISIBLE) {
                            val animation =
                                AnimationUtils.loadAnimation(
                                    context,
                                    android.R.anim.fade_out
                                )
                            // Fades the tooltip out over 800 ms. The preference write keeps it
                            // hidden on later launches, and clearing the field keeps it hidden on
                            // later binds in this adapter.
                            animation.duration = 800
                            lyToolTip.animation = animation
                            lyToolTip.visibility = View.GONE
                            PreferenceUtils.saveBool(context, "showSlideToolTip", false)
                            showSlideToolTip = false
                        }
                    }
                }
            }
        })
        if (mItemTouchListener != null) {
            // The first tap on row 0 while the tooltip is visible only dismisses the tooltip and
            // returns. The trip is not opened until a second tap.
            holder.mSwipeItemLayout?.setOnClickListener {
                if (position == 0) {
                    val lyToolTip = holder.lyToolTip
                    if (lyToolTip != null) {
                        if (lyToolTip.visibility == View.VISIBLE) {
                            lyToolTip.visibility = View.GONE
                            PreferenceUtils.saveBool(context, "showSlideToolTip", false)
                            showSlideToolTip = false
                            return@setOnClickListener
                        }
                    }
                }
                // Looks the trip up by holder.adapterPosition at click time, not by the bound
                // position, so the click reaches the row's current item. If that lookup is out of
                // range, for example -1 after the row was removed, the listener receives null.
                try {
                    mItemTouchListener.onItemClick(triplist[holder.adapterPosition])
                } catch (e: IndexOutOfBoundsException) {
                    mItemTouchListener.onItemClick(null)
                }
            }
            // The empty handler makes the card clickable, so touches that land on the card are
            // consumed there instead of reaching the swipe layout's click handler.
            holder.cvView?.setOnClickListener { }
            holder.mRightMenu?.setOnClickListener {
                try {
                    mItemTouchListener.onRightMenuClick(triplist[holder.adapterPosition])
                    // Closes the swipe only after the listener returns. If the lookup throws, the
                    // row is closed without calling the listener.
                    holder.mSwipeItemLayout?.close()
                } catch (e: IndexOutOfBoundsException) {
                    holder.mSwipeItemLayout?.close()
                }
            }
        }
        // The tooltip and its gesture animations appear only while the flag is set and the holder
        // sits at adapter position 0 with trip type OD, RS or TX. Every other case hides the
        // tooltip, so a recycled view never shows it on another row.
        if (showSlideToolTip) {
            if (holder.adapterPosition == 0 && (
                result.tripType == "OD" || result.tripType == "RS" || result.tripType == "TX"
                )
            ) {
                // Fades the tooltip in over 800 ms as it becomes visible.
                val animation = AnimationUtils.loadAnimation(
                    context,
                    android.R.anim.fade_in
                )
                    .apply { duration = 800 }
                holder.lyToolTip?.animation = animation
                holder.lyToolTip?.visibility = View.VISIBLE
                holder.imvSlideGesture?.apply {
                    // Slides the gesture image 280 pixels to the left. With repeatCount 1 it plays
                    // twice, taking 1600 ms in total.
                    val animation =
                        TranslateAnimation(0f, -280f, 0f, 0f).apply {
                            duration = 800
                            repeatCount = 1
                        }
                    animation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {}
                        override fun onAnimationRepeat(animation: Animation?) {}
                        override fun onAnimationEnd(animation: Animation?) {
                            // After each pair of slides, a new run is scheduled 2500 ms later on
                            // the handler of the calling thread.
                            val handler = Handler()
                            handler.postDelayed({
                                // Stops the loop once the flag is cleared or the tooltip is no
                                // longer visible. Without this check the animation would
                                // reschedule itself forever.
                                if (!showSlideToolTip || holder.lyToolTip?.visibility != View.VISIBLE) return@postDelayed
                                val anim = TranslateAnimation(0f, -280f, 0f, 0f).apply {
                                    duration = 800
                                    repeatCount = 1
                                }
                                // Reuses this same listener, so each run's end schedules the next
                                // run. This produces the repeating 1600 ms animation followed by a
                                // 2500 ms pause.
                                anim.setAnimationListener(this)
                                holder.imvSlideGesture?.startAnimation(anim)
                            }, 2500)
                        }
                    })
                    startAnimation(animation)
                }
                holder.imvDottedLine!!.apply {
                    val animation =
                        AlphaAnimation(1f, 0f).apply {
                            duration = 800
                            repeatCount = 1
                        }
                    animation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {}
                        override fun onAnimationRepeat(animation: Animation?) {}
                        override fun onAnimationEnd(animation: Animation?) {
                            val handler = Handler()
                            handler.postDelayed({
                                if (!showSlideToolTip || holder.lyToolTip?.visibility != View.VISIBLE) return@postDelayed
                                val anim = AlphaAnimation(1f, 0f).apply {
                                    duration = 800
                                    repeatCount = 1
                                }
                                anim.setAnimationListener(this)
                                holder.imvDottedLine?.startAnimation(anim)
                            }, 2500)
                        }
                    })
                    startAnimation(animation)
                }
            } else {
                holder.lyToolTip?.visibility = View.GONE
            }
        } else {
            holder.lyToolTip?.visibility = View.GONE
        }
        // The header is always hidden on every bind.
        holder.header.visibility = View.GONE
        // Builds today's date as text in the pattern "yyyy dd MMM" with English month names.
        // java.time is used on API 26 and up, and SimpleDateFormat below that, and both give the
        // same text. Later it is compared as a plain string with tripDate, so "today" matches only
        // when Utils.convertMilisecondsToFullDate produces exactly this form.
        val currentDate: String? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val current = LocalDateTime.now()
                val formatter = DateTimeFormatter.ofPattern("yyyy dd MMM", Locale.ENGLISH)
                current.format(formatter)
            } else {
                val date = Date()
                val formatter = SimpleDateFormat("yyyy dd MMM", Locale.ENGLISH)
                formatter.format(date)
            }

        // The special request label is shown only when the title is non-null. Otherwise it is
        // hidden, so text from an earlier row does not remain.
        result.specialRequestTitle?.let {
            holder.tvSpecialRequest?.visibility = View.VISIBLE
            holder.tvSpecialRequest?.text = result.specialRequestTitle.toString()
        } ?: run {
            holder.tvSpecialRequest?.visibility = View.GONE
        }

        // Divides distanceAway by 1000 and prints it with two decimals, for example 1534 becomes
        // "1.53 km away". An empty string value counts as 0.0 and shows "0.00 km away".
        val pickupDistance: Double =
            if (TextUtils.isEmpty(result.distanceAway.toString())) 0.0 else result.distanceAway.toString()
                .toDouble()
        holder.distance.text = String.format(
            Locale.US,
            "%.2f km away",
            pickupDistance / 1000
        )

        result.distance
        // A trip distance of exactly 0.0 leaves the text blank. Any other value is divided by
        // 1000, passed through the trip_list_card_distance format and parsed as HTML.
        if (result.distance == 0.0f) {
            holder.tripDistance.text = ""
        } else {
            val tripDistance: Double =
                if (!TextUtils.isEmpty(result.distance.toString())) result.distance.toString()
                    .toDouble() else 0.0
            holder.tripDistance.text = getSpannedText(
                java.lang.String.format(
                    context.getString(R.string.trip_list_card_distance),
                    tripDistance / 1000
                ),
            )
        }

        // A null currency writes an empty string, which clears the text left by a previous
        // binding.
        result.currency?.let {
            holder.tvCurrency.text = result.currency
        } ?: run {
            holder.tvCurrency.text = ""
        }

        // Ryde-plus trips get the top-right badge and a pink card stroke. The full-layout branches
        // below may overwrite the stroke for trips that are not Ryde-plus.
        if (result.isRydePlus) {
            holder.imvRydePlusTopRight.visibility = View.VISIBLE
            holder.cvView!!.strokeColor = ContextCompat.getColor(context, R.color.pink_stroke)
        } else {
            holder.imvRydePlusTopRight.visibility = View.GONE
            holder.cvView!!.strokeColor = ContextCompat.getColor(context, R.color.transparent)
        }

        // The trip time is multiplied by 1000 before it reaches the Utils converters, for example
        // 60 becomes 60000. The same product feeds the full date used in the today check, the
        // short date without year, the "hh:mm a" clock text and the day difference.
        val tripDate = Utils.convertMilisecondsToFullDate(
            result.time.toString().toLong() * 1000,
        )
        val tripDateToOtherLayout =
            Utils.convertMilisecondsToDateNotTimeStringWithoutYear(result.time.toString().toLong() * 1000)
        val tripTime =
            Utils.convertMilisecondsToString(
                result.time.toString().toLong() * 1000,
                "hh:mm a",
            )
        val tripDiff = Utils.compareDayDifference(result.time.toString().toLong() * 1000)
        // Converts 10 dp to pixels and truncates. At density 2.75 this is 27 px, and half of it,
        // used for top padding in the full layout, is 13 px.
        val dp10 =
            (10 * context.resources.displayMetrics.density).toInt()
        // The half layout pads the timing strip on all four sides. Today's OD, RS and TX trips get
        // a pink "PICK UP NOW" strip with white text and the white surge animation. Other trips
        // today get a light pink "Today" strip, and trips on any other day get orange. The card
        // background, the pickup icon, the distance colour and the place colours are set only in
        // the full-layout branches.
        if (isHalfLayout) {
            holder.lyTripTiming.setPadding(dp10, dp10, dp10, dp10)
            if (tripDate == currentDate) {
                if (result.tripType == "OD" || result.tripType == "RS" || result.tripType == "TX") {
                    holder.imvTime.setImageDrawable(context.getDrawable(R.drawable.ic_pickup_now))
                    holder.time.text = "PICK UP NOW"
                    holder.lyTripTiming.setBackgroundResource(R.drawable.layout_rounded_corner_pink_filled)
                    holder.ltIsSurgePrice.setAnimation("surge_fare_white.json")
                    holder.imvSeparator.setBackgroundResource(R.drawable.white_dotted)
                    holder.time.setTextColor(context.getColor(R.color.white))
                    holder.tvSpecialRequest!!.setTextColor(context.getColor(R.color.white))
                    holder.price.setTextColor(context.getColor(R.color.white))
                    holder.tvCurrency.setTextColor(context.getColor(R.color.white))
                    holder.tripDistance.setTextColor(context.getColor(R.color.white))
                    holder.tvDistanceMetric.setTextColor(context.getColor(R.color.white))
                } else {
                    holder.imvTime.setImageDrawable(context.getDrawable(R.drawable.ic_today_pink))
                    holder.lyTripTiming.setBackgroundResource(R.drawable.layout_rounded_corner_light_pink_filled)
                    holder.time.text = "Today \u2022 $tripTime"
                    holder.ltIsSurgePrice.setAnimation("surge_fare.json")
                    holder.imvSeparator.setBackgroundResource(R.drawable.black_dotted)
                    holder.time.setTextColor(context.getColor(R.color.cardPinkText))
                    holder.tvSpecialRequest!!.setTextColor(context.getColor(R.color.cardPinkText))
                    holder.price.setTextColor(context.getColor(R.color.colorText))
                    holder.tvCurrency.setTextColor(context.getColor(R.color.colorText))
                    holder.tripDistance.setTextColor(context.getColor(R.color.colorText))
                    holder.tvDistanceMetric.setTextColor(context.getColor(R.color.colorText))
                }
            } else {
                // A day difference that converts to 1 reads "Tomorrow". Any other value shows the
                // short date, for example "<date> • 09:30 PM".
                if (tripDiff.toInt() == 1) {
                    holder.time.text = "Tomorrow \u2022 $tripTime"
                } else {
                    holder.time.text = "$tripDateToOtherLayout \u2022 $tripTime"
                }
                holder.imvTime.setImageDrawable(context.getDrawable(R.drawable.ic_tomorrow_orange))
                holder.lyTripTiming.setBackgroundResource(R.drawable.layout_rounded_corner_orange_filled)
                holder.ltIsSurgePrice.setAnimation("surge_fare.json")
                holder.imvSeparator.setBackgroundResource(R.drawable.black_dotted)
                holder.time.setTextColor(context.getColor(R.color.cardOrangeText))
                holder.tvSpecialRequest!!.setTextColor(context.getColor(R.color.cardOrangeText))
                holder.price.setTextColor(context.getColor(R.color.colorText))
                holder.tvCurrency.setTextColor(context.getColor(R.color.colorText))
                holder.tripDistance.setTextColor(context.getColor(R.color.colorText))
                holder.tvDistanceMetric.setTextColor(context.getColor(R.color.colorText))
            }
        } else {
            // The full layout uses half padding on top and none at the bottom. It colours the
            // whole card through flCard: light pink for today's OD, RS and TX trips, light yellow
            // for other trips today, and light grey for other days.
            holder.lyTripTiming.setPadding(dp10, dp10 / 2, dp10, 0)
            if (tripDate == currentDate) {
                if (result.tripType == "OD" || result.tripType == "RS" || result.tripType == "TX") {
                    holder.imvTime.setImageDrawable(context.getDrawable(R.drawable.ic_pickup_now))
                    holder.time.text = "PICK UP NOW"
                    holder.lyTripTiming.setBackgroundResource(R.drawable.layout_rounded_corner_light_pink_filled)
                    holder.flCard.setBackgroundColor(context.getColor(R.color.cardLightPink))
                    holder.imvSeparator.setBackgroundResource(R.drawable.black_dotted)
                    holder.time.setTextColor(context.getColor(R.color.colorText))
                    holder.tvSpecialRequest!!.setTextColor(context.getColor(R.color.colorText))
                    holder.price.setTextColor(context.getColor(R.color.colorText))
                    holder.tvCurrency.setTextColor(context.getColor(R.color.colorText))
                    holder.tripDistance.setTextColor(context.getColor(R.color.colorText))
                    holder.tvDistanceMetric.setTextColor(context.getColor(R.color.colorText))
                    holder.distance.setTextColor(
                        context.getColor(R.color.colorCardRed),
                    )
                    holder.imvStartLocation.setImageDrawable(context.getDrawable(R.drawable.ic_location_start))
                    holder.startPlace.setTextColor(context.getColor(R.color.colorText))
                    holder.endPlace.setTextColor(context.getColor(R.color.colorText))
                    holder.ltIsSurgePrice.setAnimation("surge_fare.json")

                    // For trips that are not Ryde-plus, the badge is hidden again and the stroke
                    // is set to transparent. Ryde-plus trips keep the pink stroke set earlier.
                    if (!result.isRydePlus) {
                        holder.imvRydePlusTopRight.visibility = View.GONE
                        holder.cvView!!.strokeColor =
                            ContextCompat.getColor(context, R.color.transparent)
                    }
                } else {
                    holder.time.text = "Today \u2022 $tripTime"
                    holder.imvTime.setImageDrawable(context.getDrawable(R.drawable.ic_today))
                    holder.time.setTextColor(context.getColor(R.color.colorText))
                    holder.tvSpecialRequest!!.setTextColor(context.getColor(R.color.colorText))
                    holder.price.setTextColor(context.getColor(R.color.colorText))
                    holder.tvCurrency.setTextColor(context.getColor(R.color.colorText))
                    holder.imvSeparator.setBackgroundResource(R.drawable.black_dotted)
                    holder.tripDistance.setTextColor(context.getColor(R.color.colorText))
                    holder.tvDistanceMetric.setTextColor(context.getColor(R.color.colorText))
                    holder.lyTripTiming.setBackgroundResource(R.drawable.layout_rounded_corner_light_yellow_filled)
                    holder.flCard.setBackgroundColor(context.getColor(R.color.cardLightYellow))
                    holder.distance.setTextColor(
                        context.getColor(R.color.colorCardRed),
                    )
                    holder.imvStartLocation.setImageDrawable(context.getDrawable(R.drawable.ic_location_start))
                    holder.startPlace.setTextColor(context.getColor(R.color.colorText))
                    holder.endPlace.setTextColor(context.getColor(R.color.colorText))
                    holder.ltIsSurgePrice.setAnimation("surge_fare.json")

                    if (!result.isRydePlus) {
                        holder.imvRydePlusTopRight.visibility = View.GONE
                        holder.cvView!!.strokeColor =
                            ContextCompat.getColor(context, R.color.transparent)
                    }
                }
            } else {
                if (tripDiff.toInt() == 1) {
                    holder.time.text = "Tomorrow \u2022 $tripTime"
                } else {
                    holder.time.text = "$tripDateToOtherLayout \u2022 $tripTime"
                }
                holder.lyTripTiming.setBackgroundResource(R.drawable.layout_rounded_corner_light_grey_filled)
                holder.imvTime.setImageDrawable(context.getDrawable(R.drawable.ic_tomorrow))
                holder.time.setTextColor(context.getColor(R.color.colorText))
                holder.tvSpecialRequest!!.setTextColor(context.getColor(R.color.colorText))
                holder.price.setTextColor(context.getColor(R.color.colorText))
                holder.tvCurrency.setTextColor(context.getColor(R.color.colorText))
                holder.imvSeparator.setBackgroundResource(R.drawable.black_dotted)
                holder.tripDistance.setTextColor(context.getColor(R.color.colorText))
                holder.tvDistanceMetric.setTextColor(context.getColor(R.color.colorText))
                holder.lyTripTiming.setBackgroundResource(R.drawable.layout_rounded_corner_light_grey_filled)
                holder.flCard.setBackgroundColor(context.getColor(R.color.cardLightGrey))
                holder.distance.setTextColor(
                    context.getColor(R.color.colorCardRed),
                )
                holder.imvStartLocation.setImageDrawable(context.getDrawable(R.drawable.ic_location_start))
                holder.startPlace.setTextColor(context.getColor(R.color.colorText))
                holder.endPlace.setTextColor(context.getColor(R.color.colorText))
                holder.ltIsSurgePrice.setAnimation("surge_fare.json")
                // Future trips that are not Ryde-plus get a dark grey stroke instead of a
                // transparent one.
                if (!result.isRydePlus) {
                    holder.imvRydePlusTopRight.visibility = View.GONE
                    holder.cvView!!.strokeColor =
                        ContextCompat.getColor(context, R.color.colorDarkGrey)
                }
            }
        }
        // Pickup text is trimmed. A null start place leaves the view with null text.
        holder.startPlace.text =
            result.startPlace?.trim()
        // Any non-null stop list, even an empty one, switches the drop-off line to a pink
        // multi-stop label. The count adds one for the final drop-off, so 2 additional stops read
        // "Multiple Stops (3 stops)".
        if (result.additionalStops != null) {
            val numberOfStops: Int = result.additionalStops!!.size + 1
            holder.imvEndLocation.setImageResource(R.drawable.ic_additionalstop)
            holder.endPlace.setTextColor(
                ContextCompat.getColor(
                    RydeApplication.getContext(),
                    R.color.pink,
                ),
            )
            holder.endPlace.text = "Multiple Stops ($numberOfStops stops)"
        } else {
            holder.imvEndLocation.setImageResource(R.drawable.ic_drop_off)
            holder.endPlace.setTextColor(
                ContextCompat.getColor(
                    RydeApplication.getContext(),
                    R.color.colorText,
                ),
            )
            holder.endPlace.text =
                triplist?.get(position)?.endPlace?.trim()
        }
        // For priceType 13, a fare range is shown unless the low fare equals the price. For
        // example, a low fare of 12.5 and a price of 18 read "12.50 - 18.00", and equal values
        // read "18.00". This String.format call uses the device's default locale, unlike the
        // distance text, which uses Locale.US.
        if (triplist[position].priceType == 13) {
            if (triplist[position].rydeTaxiLowFare ==
                triplist[position].price
            ) {
                holder.price.text =
                    String.format("%.2f", triplist?.get(position)?.price)
            } else {
                holder.price.text =
                    String.format(
                        "%.2f",
                        triplist?.get(position)?.rydeTaxiLowFare,
                    ) +
                    " - " +
                    String.format("%.2f", triplist?.get(position)?.price)
            }
        } else {
            holder.price.text = String.format(
                "%.2f",
                triplist?.get(position)?.price,
            )
        }
        // Two new drawables are created on each bind, so no two rows share drawable state. shape
        // is a white pill with a coloured 2 px stroke for the price-type label. passengerShape is
        // a filled pill for the passenger or duration badge.
        val shape = GradientDrawable()
        val passengerShape = GradientDrawable()
        // Restores the passenger text colour captured from the inflated layout, because priceType
        // 7 changes it to white and a recycled holder would otherwise keep that colour.
        holder.passengers.setTextColor(holder.passengersTextColors)
        shape.setColor(ContextCompat.getColor(context, R.color.white))
        // Each case sets the label text, the pill colours and the passenger badge for one price
        // type. Values not listed here, including null, leave these views as the previous binding
        // left them.
        when (triplist?.get(position)?.priceType) {
            1 -> {
                holder.passengers.visibility = View.VISIBLE
                holder.rydeHireDuration.visibility = View.GONE
                passengerShape.cornerRadius = 50F
                passengerShape.setColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.pink,
                    ),
                )
                holder.passengers.background = passengerShape
                holder.passengers.text = triplist[position].passengers.toString() + " Pax"
                shape.cornerRadius = 50F
                shape.setStroke(
                    2,
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.pink,
                    ),
                )
                holder.priceType.background = shape
                holder.priceType.setTextColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.pink,
                    ),
                )
                holder.priceType.text = context.getString(R.string.ryde_flash)
            }
            2 -> {
                holder.passengers.visibility = View.VISIBLE
                holder.rydeHireDuration.visibility = View.GONE
                passengerShape.cornerRadius = 50F
                passengerShape.setColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorPerPax,
                    ),
                )
                holder.passengers.background = passengerShape
                holder.passengers.text = "1 Pax"
                shape.cornerRadius = 50F
                shape.setStroke(
                    2,
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorPerPax,
                    ),
                )
                holder.priceType.background = shape
                holder.priceType.setTextColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorPerPax,
                    ),
                )
                holder.priceType.text = context.getString(R.string.ryde_pool)
            }
            5 -> {
                holder.passengers.visibility = View.VISIBLE
                holder.rydeHireDuration.visibility = View.GONE
                passengerShape.cornerRadius = 50F
                passengerShape.setColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorRydePet,
                    ),
                )
                holder.passengers.background = passengerShape
                holder.passengers.text = context.getString(R.string.four_pax)
                shape.cornerRadius = 50F
                shape.setStroke(
                    2,
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorRydePet,
                    ),
                )
                holder.priceType.background = shape
                holder.priceType.setTextColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorRydePet,
                    ),
                )
                holder.priceType.text = context.getString(R.string.ryde_pet)
            }
            6 -> {
                holder.passengers.visibility = View.VISIBLE
                holder.rydeHireDuration.visibility = View.GONE
                passengerShape.cornerRadius = 50F
                passengerShape.setColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorRydeX,
                    ),
                )
                holder.passengers.background = passengerShape
                holder.passengers.text = context.getString(R.string.four_pax)
                shape.cornerRadius = 50F
                shape.setStroke(
                    2,
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorRydeX,
                    ),
                )
                holder.priceType.background = shape
                holder.priceType.setTextColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorRydeX,
                    ),
                )
                holder.priceType.text = context.getString(R.string.ryde_x)
            }
            7 -> {
                holder.passengers.visibility = View.VISIBLE
                holder.rydeHireDuration.visibility = View.GONE
                passengerShape.cornerRadius = 50F
                passengerShape.setColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorRydeExec,
                    ),
                )
                holder.passengers.background = passengerShape
                holder.passengers.setTextColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.white,
                    ),
                )
                holder.passengers.text = "4 Pax"
                shape.cornerRadius = 50F
                shape.setStroke(
                    2,
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorRydeExec,
                    ),
                )
                holder.priceType.background = shape
                holder.priceType.setTextColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorRydeExec,
                    ),
                )
                holder.priceType.text = context.getString(R.string.ryde_exec)
            }
            8 -> {
                holder.passengers.visibility = View.VISIBLE
                holder.rydeHireDuration.visibility = View.GONE
                passengerShape.cornerRadius = 50F
                passengerShape.setColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorRydeX,
                    ),
                )
                holder.passengers.background = passengerShape
                holder.passengers.text = "1-6 Pax"
                shape.cornerRadius = 50F
                shape.setStroke(
                    2,
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorRydeX,
                    ),
                )
                holder.priceType.background = shape
                holder.priceType.setTextColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorRydeX,
                    ),
                )
                holder.priceType.text = context.getString(R.string.ryde_xl)
            }
            9, 10 -> {
                holder.rydeHireDuration.visibility = View.GONE
                // The passenger badge appears only when isRydeSendFood is non-null and reads
                // "true" in any letter case. It then shows "Food". Otherwise the badge is hidden.
                if (triplist[position].isRydeSendFood != null && triplist[position].isRydeSendFood!!.toBoolean()) {
                    holder.passengers.visibility = View.VISIBLE
                    passengerShape.cornerRadius = 50F
                    passengerShape.setColor(
                        ContextCompat.getColor(
                            RydeApplication.getContext(),
                            R.color.colorRydeSend,
                        ),
                    )
                    holder.passengers.background = passengerShape
                    holder.passengers.text = "Food"
                } else {
                    holder.passengers.visibility = View.GONE
                }
                shape.cornerRadius = 50F
                shape.setStroke(
                    2,
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorRydeSend,
                    ),
                )
                holder.priceType.background = shape
                holder.priceType.setTextColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorRydeSend,
                    ),
                )
                holder.priceType.text = context.getString(R.string.ryde_send)
            }
            // Hire types hide the passenger badge and show the duration instead, for example 4
            // becomes "4 Hrs". Because this branch runs after the stops logic above, it overwrites
            // the drop-off line with a plain "Multiple Stops" label.
            11, 12 -> {
                holder.passengers.visibility = View.GONE
                holder.rydeHireDuration.visibility = View.VISIBLE
                passengerShape.cornerRadius = 50F
                passengerShape.setColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorRydeHire,
                    ),
                )
                holder.rydeHireDuration.background = passengerShape
                holder.rydeHireDuration.text =
                    triplist[position].rydeHireDuration.toString() + " Hrs"
                holder.imvEndLocation.setImageResource(R.drawable.ic_additionalstop)
                holder.endPlace.setTextColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.pink,
                    ),
                )
                holder.endPlace.text = "Multiple Stops"
                shape.cornerRadius = 50F
                shape.setStroke(
                    2,
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorRydeHire,
                    ),
                )
                holder.priceType.background = shape
                holder.priceType.setTextColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorRydeHire,
                    ),
                )
                holder.priceType.text = context.getString(R.string.ryde_hire)
            }
            13 -> {
                holder.passengers.visibility = View.VISIBLE
                holder.rydeHireDuration.visibility = View.GONE
                passengerShape.cornerRadius = 50F
                passengerShape.setColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorRydeTaxi,
                    ),
                )
                holder.passengers.background = passengerShape
                holder.passengers.text = context.getString(R.string.four_pax)
                shape.cornerRadius = 50F
                shape.setStroke(
                    2,
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorRydeTaxi,
                    ),
                )
                holder.priceType.background = shape
                holder.priceType.setTextColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorRydeTaxi,
                    ),
                )
                holder.priceType.text = context.getString(R.string.ryde_taxi)
            }
        }
        // paymentType 1 shows "RYDEPAY". Every other value, including 0, shows "CASH".
        if (triplist[position].paymentType == 1) {
            holder.paymentType.text = "RYDEPAY"
        } else {
            holder.paymentType.text = "CASH"
        }
        // Only the visibility of the surge animation is set here. Which animation file it plays
        // was chosen earlier by the timing branch.
        if (triplist[position].isSurgePrice) {
            holder.ltIsSurgePrice.visibility = View.VISIBLE
        } else {
            holder.ltIsSurgePrice.visibility = View.GONE
        }
    }

    /**
     * Always inflates layout_trip_list_half and ignores viewType and isHalfLayout. The half and
     * full looks differ only in what onBindViewHolder applies.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_trip_list_half, parent, false)
        return ViewHolder(view)
    }

    /**
     * Looks up every child view once when the holder is created, so binds do not search the tree
     * again. The fields typed as nullable are reached with ?. or !! in the adapter.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(
        itemView,
    ) {
        // This is where you have to define variables from layout
        val distance: TextView = itemView.findViewById(R.id.tv_distance)
        val tripDistance: TextView = itemView.findViewById(R.id.tv_trip_distance)
        val endPlace: TextView = itemView.findViewById(R.id.tv_endPlace)
        val passengers: TextView = itemView.findViewById(R.id.tv_passenger)
        /**
         * Captured right after inflation, before any binding changes the colour, so every bind can
         * restore the layout's original passenger text colour.
         */
        val passengersTextColors = passengers.textColors
        val paymentType: TextView = itemView.findViewById(R.id.tv_paymentType)
        val price: TextView = itemView.findViewById(R.id.tv_price)
        val priceType: TextView = itemView.findViewById(R.id.tv_priceType)
        val rydeHireDuration: TextView = itemView.findViewById(R.id.tv_rydeHireDuration)
        val startPlace: TextView = itemView.findViewById(R.id.tv_startPlace)
        val time: TextView = itemView.findViewById(R.id.tv_time)
        val header: TextView = itemView.findViewById(R.id.tv_header)
        val imvStartLocation: ImageView = itemView.findViewById(R.id.imv_pickup)
        val imvEndLocation: ImageView = itemView.findViewById(R.id.imvEndLocation)
        val tvSpecialRequest: TextView? = itemView.findViewById(R.id.tv_special_request)

        val cvView: MaterialCardView? = itemView.findViewById(R.id.cv_view)
        val mRightMenu: View? = itemView.findViewById(R.id.right_menu)
        val mSwipeItemLayout: SwipeItemLayout? = itemView.findViewById(R.id.swipe_layout)
        val lyToolTip: LinearLayout? = itemView.findViewById(R.id.ly_tooltip)
        val imvSlideGesture: ImageView? = itemView.findViewById(R.id.imv_slide_gesture)
        val imvDottedLine: ImageView? = itemView.findViewById(R.id.imv_dotted_line)
        val imvRydePlusTop: ImageView = itemView.findViewById(R.id.im_ryde_plus_top)
        val imvRydePlusBottom: ImageView = itemView.findViewById(R.id.im_ryde_plus_bottom)
        val imvRydePlusTopRight: ImageView = itemView.findViewById(R.id.im_ryde_plus_top_right)
        val cardContainer: RelativeLayout = itemView.findViewById(R.id.rl_card_container)
        val ltIsSurgePrice: LottieAnimationView = itemView.findViewById(R.id.lt_surge)
        val flCard: FrameLayout = itemView.findViewById(R.id.fl_card)
        val lyTripTiming: LinearLayout = itemView.findViewById(R.id.ly_trip_timing)
        val imvTime: ImageView = itemView.findViewById(R.id.imv_time)
        val imvSeparator: ImageView = itemView.findViewById(R.id.imv_separator)
        val tvCurrency: TextView = itemView.findViewById(R.id.tv_currency)
        val tvDistanceMetric: TextView = itemView.findViewById(R.id.tv_distance_metric)
    }
}
