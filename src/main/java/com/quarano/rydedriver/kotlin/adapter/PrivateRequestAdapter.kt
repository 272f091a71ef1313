/*
 * Shows each pending TripRequest as one swipeable ViewPager page and sends the driver's choices
 * back through PrivateRequestCallback. For each position, instantiateItem inflates a fresh card,
 * fills the rider, fare and route details from that list entry, and wires the ignore button and
 * the slide-to-accept control. The adapter and its owner share privateRequestList: ignoring a
 * request removes it from that list in place, triggers notifyDataSetChanged and reports how many
 * requests remain. Because getItemPosition always returns POSITION_NONE, every page is destroyed
 * and rebuilt after each change, so each rebuilt page's listeners capture its current index.
 */
package com.quarano.rydedriver.kotlin.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.quarano.rydedriver.R
import com.quarano.rydedriver.helpers.SlideToActView
import com.quarano.rydedriver.model.TripRequest
import xyz.brimerix.commonLibs.utils.ui.CustomRepeatableLocationBulletView
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PrivateRequestAdapter(
    var mContext: Context,
    var callback: PrivateRequestCallback,
    var privateRequestList: MutableList<TripRequest>
) : PagerAdapter() {

    /**
     * Assigned once in init from mContext, so it is non-null by the time instantiateItem
     * dereferences it with !!.
     */
    var mLayoutInflater: LayoutInflater? = null

    init {
        mLayoutInflater = LayoutInflater.from(mContext)
    }

    /**
     * Owner-side hooks: onAcceptedTrip runs on a completed slide, onClosePopup receives the list
     * size left after an ignore, and onClickCard runs on a tap of the card.
     */
    interface PrivateRequestCallback {
        fun onAcceptedTrip(tripRequest: TripRequest)
        fun onClosePopup(size: Int)
        fun onClickCard(tripRequest: TripRequest)
    }

    /**
     * Reporting every page as gone makes ViewPager rebuild all pages after notifyDataSetChanged,
     * so no page keeps a stale position after a removal.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun isViewFromObject(
        view: View,
        `object`: Any
    ): Boolean {
        // instantiateItem returns the inflated view itself as the page key, so a
        // reference-identity check is enough here.
        return view === `object`
    }

    /**
     * Binds the text fields and price badge from one request onto a freshly inflated card, and
     * routes card taps to onClickCard with that same request.
     */
    fun setRiderInfo(itemView: View, tripRequest: TripRequest) {
        val cardTrip = itemView.findViewById<CardView>(R.id.cv_trip)
        val tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
        val tvTime = itemView.findViewById<TextView>(R.id.tv_time)
        val tvDistance = itemView.findViewById<TextView>(R.id.tv_distance)
        val tvPrice = itemView.findViewById<TextView>(R.id.tv_price)
        val tvPaymentType = itemView.findViewById<TextView>(R.id.tv_paymentType)
        val tvPriceType = itemView.findViewById<TextView>(R.id.tv_priceType)
        tvTitle.text = "You've have a Private Request with ${tripRequest.riderInfo.first_name}"
        tvTime.text = getDateTime(tripRequest.rideStartTime)
        tvDistance.text = "Trip distance ${getDistance(tripRequest.distance)}km"
        tvPrice.text = getPrice(tripRequest.price.toDouble())
        tvPaymentType.text = getPaymentType(tripRequest.payment.type)
        getPriceType(tvPriceType, tripRequest.price_type)

        cardTrip.setOnClickListener {
            callback.onClickCard(tripRequest)
        }

    }

    /**
     * Lays out the route block by stop count: more than one stop shows a "Multiple Stops (n
     * stops)" label, exactly one shows that stop's address, and zero or null hide the middle row.
     */
    fun setAddressDetails(itemView: View, tripRequest: TripRequest) {
        val txtPickupAddress = itemView.findViewById<TextView>(R.id.txt_pickup_address)
        val txtDropoffAddress = itemView.findViewById<TextView>(R.id.txt_dropoff_address)
        val txtAdditionalLocation = itemView.findViewById<TextView>(R.id.txt_additional_location)
        val txtMultipleStopLabel = itemView.findViewById<TextView>(R.id.txt_multiple_stop_label)

        val imvAdditionalLocation = itemView.findViewById<ImageView>(R.id.imv_additional_location)
        val imvLocationPin = itemView.findViewById<ImageView>(R.id.imv_location_pin)

        val imvAdditionalBullet = itemView.findViewById<CustomRepeatableLocationBulletView>(R.id.imv_additional_bullet)
        val imvEndBullet = itemView.findViewById<CustomRepeatableLocationBulletView>(R.id.imv_end_bullet)

        val lyTxtDropoffAddress = itemView.findViewById<LinearLayout>(R.id.ly_txt_dropoff_address)
        txtPickupAddress.text = tripRequest.startPlace
        txtDropoffAddress.text = tripRequest.endPlace

        tripRequest.additional_stops?.apply {
            if (size > 1) {
                txtAdditionalLocation.visibility = View.GONE
                imvAdditionalLocation.visibility = View.GONE
                imvAdditionalBullet.visibility = View.GONE
                txtMultipleStopLabel.visibility = View.VISIBLE

                // The end bullet is moved directly below the start bullet so the route line skips
                // the hidden middle row. This cast requires its parent to be a RelativeLayout, or
                // it throws ClassCastException.
                val params = imvEndBullet.layoutParams as RelativeLayout.LayoutParams
                params.addRule(RelativeLayout.BELOW, R.id.imv_location_start)
                imvEndBullet.layoutParams = params

                imvLocationPin.setImageResource(R.drawable.ic_additionalstop)
                txtMultipleStopLabel.text = "Multiple Stops (${size} stops)"
            } else if (size == 1) {
                txtMultipleStopLabel.visibility = View.GONE
                txtAdditionalLocation.text = get(0).address
                imvLocationPin.setImageResource(R.drawable.ic_stop2_td_16)
            } else {
                txtMultipleStopLabel.visibility = View.GONE
                txtAdditionalLocation.visibility = View.GONE
                imvAdditionalLocation.visibility = View.GONE
                imvAdditionalBullet.visibility = View.GONE

                val params = imvEndBullet.layoutParams as RelativeLayout.LayoutParams
                params.addRule(RelativeLayout.BELOW, R.id.imv_location_start)
                imvEndBullet.layoutParams = params
            }
        } ?: run {
            imvAdditionalLocation.visibility = View.GONE
            imvAdditionalBullet.visibility = View.GONE
            txtAdditionalLocation.visibility = View.GONE

            val params = imvEndBullet.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.BELOW, R.id.imv_location_start)
            imvEndBullet.layoutParams = params
        }

    }

    /**
     * startTime is a decimal string of epoch seconds, so it is scaled to milliseconds. A
     * non-numeric value makes toLong throw. Output is weekday, day, month name, year and 12-hour
     * time with a marker, in English names and the device time zone.
     */
    private fun getDateTime(startTime: String): String {
        val sdf = SimpleDateFormat("EEEE, dd MMM yyyy 'at' hh:mm aa", Locale.ENGLISH)
        val date = Date(startTime.toLong() * 1000)
        return sdf.format(date)
    }

    private fun getPaymentType(type: Int): String {
        // Only type 0 maps to the cash label. Every other value, including unknown ones, gets the
        // other label.
        return if (type == 0) "CASH" else "RydePay"
    }

    private fun getDistance(distance: String?): Double {
        var finalDistance = 0.0
        if (distance != null) {
            // metres to kilometres, truncated to two decimals
            val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
            df.roundingMode = RoundingMode.DOWN
            // For example, "12345" becomes 12.345, which formats as "12.34" with rounding down and
            // parses back to 12.34. The US symbols keep the dot as separator, so the parse back to
            // a double works.
            finalDistance = df.format(distance.toDouble() / 1000).toDouble()
        }
        return finalDistance
    }

    private fun getPrice(price: Double): String {
        val symbol = "$"
        // For example, 12.5 gives "$ 12.50". String.format uses the default locale, so the decimal
        // separator can differ by device.
        return String.format("%s %.2f", symbol, price)
    }

    /**
     * Styles the badge as a pill with a 2px stroke and the same colour for the text, keyed by
     * priceType. Case 8 reuses case 6's colour, and 9 and 10 share one label. Any unlisted value
     * leaves the badge as inflated.
     */
    private fun getPriceType(tvPriceType: TextView, priceType: Int) {
        val shape = GradientDrawable()
        shape.cornerRadius = 50f
        when (priceType) {
            2 -> {
                shape.setStroke(2, ContextCompat.getColor(mContext, R.color.colorPerPax))
                tvPriceType.background = shape
                tvPriceType.setTextColor(ContextCompat.getColor(mContext, R.color.colorPerPax))
                tvPriceType.text = mContext.getString(R.string.ryde_pool)
            }
            6 -> {
                shape.setStroke(2, ContextCompat.getColor(mContext, R.color.colorRydeX))
                tvPriceType.background = shape
                tvPriceType.setTextColor(ContextCompat.getColor(mContext, R.color.colorRydeX))
                tvPriceType.text = mContext.getString(R.string.ryde_x)
            }
            7 -> {
                shape.setStroke(2, ContextCompat.getColor(mContext, R.color.colorRydeExec))
                tvPriceType.background = shape
                tvPriceType.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.colorRydeExec
                    )
                )
                tvPriceType.text = mContext.getString(R.string.ryde_exec)
            }
            5 -> {
                shape.setStroke(2, ContextCompat.getColor(mContext, R.color.colorRydePet))
                tvPriceType.background = shape
                tvPriceType.setTextColor(ContextCompat.getColor(mContext, R.color.colorRydePet))
                tvPriceType.text = mContext.getString(R.string.ryde_pet)
            }
            8 -> {
                shape.setStroke(2, ContextCompat.getColor(mContext, R.color.colorRydeX))
                tvPriceType.background = shape
                tvPriceType.setTextColor(ContextCompat.getColor(mContext, R.color.colorRydeX))
                tvPriceType.text = mContext.getString(R.string.ryde_xl)
            }
            1 -> {
                shape.setStroke(2, ContextCompat.getColor(mContext, R.color.pink))
                tvPriceType.background = shape
                tvPriceType.setTextColor(ContextCompat.getColor(mContext, R.color.pink))
                tvPriceType.text = mContext.getString(R.string.ryde_flash)
            }
            13 -> {
                shape.setStroke(2, ContextCompat.getColor(mContext, R.color.colorRydeTaxi))
                tvPriceType.background = shape
                tvPriceType.setTextColor(ContextCompat.getColor(mContext, R.color.colorRydeTaxi))
                tvPriceType.text = mContext.getString(R.string.ryde_taxi)
            }
            10, 9 -> {
                shape.setStroke(2, ContextCompat.getColor(mContext, R.color.colorRydeTaxi))
                tvPriceType.background = shape
                tvPriceType.setTextColor(ContextCompat.getColor(mContext, R.color.colorRydeTaxi))
                tvPriceType.text = mContext.getString(R.string.ryde_send)
            }
        }
    }

    /**
     * Mutates the list shared with the owner, then rebuilds all pages. With three requests,
     * ignoring index 1 leaves two entries and calls onClosePopup(2), and ignoring the last one
     * reports 0.
     */
    private fun removeItem(position: Int) {
        privateRequestList.removeAt(position)
        notifyDataSetChanged()
        callback.onClosePopup(privateRequestList.size)
    }

    override fun getCount(): Int {
        return privateRequestList.size
    }

    @SuppressLint("SetTextI18n", "ResourceType")
    override fun instantiateItem(
        container: ViewGroup,
        position: Int
    ): Any {
        // attachToRoot is false because the view is added to the container explicitly below.
        val itemView =
            mLayoutInflater!!.inflate(R.layout.private_requests, container, false)
        setRiderInfo(itemView, privateRequestList[position])
        setAddressDetails(itemView, privateRequestList[position])

        val btnAccept: SlideToActView =
            itemView.findViewById(R.id.btnAccept)
        val btnIgnore = itemView.findViewById<Button>(R.id.btn_ignore)

        // This position stays valid until the next change, since any removal rebuilds every page
        // with fresh indices.
        btnIgnore.setOnClickListener { removeItem(position) }

        // PagerAdapter requires the page to be attached to the container before its key is
        // returned.
        container.addView(itemView)

        btnAccept.onSlideCompleteListener = object : SlideToActView.OnSlideCompleteListener {
            override fun onSlideComplete(view: SlideToActView) {
                // Looks up the request at slide time rather than at bind time, so the entry still
                // present at that index is what gets accepted.
                callback.onAcceptedTrip(privateRequestList[position])
            }
        }
        return itemView
    }

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        `object`: Any
    ) {
        // The key is the page view returned by instantiateItem, so the cast holds and detaching it
        // frees the page.
        container.removeView(`object` as View)
    }

}
