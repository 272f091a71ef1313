/*
 * Lets a driver enter the metered fare, booking fee, toll and other charges for a trip, shows
 * their running total, and submits them with a rider rating to end the trip. The factory methods
 * put the trip in the arguments, onCreateView binds the views and the confirm button, and
 * onViewCreated then reads the trip and attaches a currency formatter to each input. Every edit
 * reformats the field as US dollars and recomputes the total. Confirm sends one network request;
 * its success or error callback re-enables the button and either leaves the screen or shows a
 * dialog.
 */
package com.quarano.rydedriver.kotlin.pages.endtrip

import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.quarano.rydedriver.R
import com.quarano.rydedriver.RydeApplication
import com.quarano.rydedriver.config.AppConstant
import com.quarano.rydedriver.database.AppDatabase
import com.quarano.rydedriver.events.RefreshTripEvent
import com.quarano.rydedriver.model.TripRequest
import com.quarano.rydedriver.model.User
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import java.text.NumberFormat
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment
import xyz.brimerix.commonLibs.utils.ui.CustomRatingBarLarge

class UpdateMeteredFareFragment : AbstractNetworkFragment() {

    private var et_meteredfare: EditText? = null
    private var et_bookingfee: EditText? = null
    private var et_tollfee: EditText? = null
    private var et_others: EditText? = null
    private var tv_totalfare: TextView? = null
    private var ratingBigView: CustomRatingBarLarge? = null
    private var btn_confirm: Button? = null

    var imvBack: ImageView? = null
    var tbTitle: TextView? = null

    /**
     * Filled in onViewCreated from the "request" argument; endTaxiTrip dereferences it with !!, so
     * confirm relies on the fragment having been created through one of the factories.
     */
    var trip: TripDetailInfo? = null
    var user: User? = null
    var database: AppDatabase? = null

    /**
     * True only when the fragment comes from newInstanceFullscreen; otherwise it stays false.
     */
    var isFullScreen: Boolean = false

    /**
     * Treats every digit typed as cents, shifting left like a cash register, and keeps the cursor
     * at the end so new digits always append.
     */
    fun addCurrencyFormatter(editText: EditText) {

        editText.setOnClickListener {
            editText.setSelection(editText.text.length)
        }

        // Returning false lets the EditText still handle the touch normally after the cursor is
        // forced to the end.
        editText.setOnTouchListener { _, _ ->
            editText.isFocusable = true
            editText.requestFocus()
            editText.setSelection(editText.text.length)
            false
        }

        editText.addTextChangedListener(object : TextWatcher {
            // Holds the last text this watcher wrote, so its own setText is not formatted a second
            // time.
            private var current = ""

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Example: with "$1.23" shown, typing 5 gives "$1.235", the digits become 1235 and the
            // field shows "$12.35". The listener is removed around setText because otherwise
            // setText would call this method again recursively.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString() != current) {
                    editText.removeTextChangedListener(this)

                    val cleanString = s.toString().replace("\\D".toRegex(), "")
                    val parsed = if (cleanString.isBlank()) 0.0 else cleanString.toDouble()
                    val formatted =
                        NumberFormat.getCurrencyInstance(Locale.US).format((parsed / 100)).toString()

                    current = formatted
                    editText.setText(formatted)
                    editText.setSelection(formatted.length)

                    editText.addTextChangedListener(this)
                }
            }

            // Runs after each edit, so the total always reflects the formatted values of all four
            // fields.
            override fun afterTextChanged(s: Editable?) {
                sumOfTotalFare()
            }
        })
    }

    companion object {

        /**
         * Delegates with endTrip set to true.
         */
        fun newInstance(
            trip: TripRequest
        ): UpdateMeteredFareFragment {
            return newInstance(trip, true)
        }

        /**
         * Stores the TripDetailInfo as it is, with no conversion, and sets the full-screen flag
         * that onViewCreated reads.
         */
        fun newInstanceFullscreen(
            trip: TripDetailInfo
        ): UpdateMeteredFareFragment {
            val fragment = UpdateMeteredFareFragment()
            val args = Bundle()
            args.putParcelable("request", trip)
            args.putBoolean("isFullScreen", true)
            fragment.arguments = args
            return fragment
        }

        fun newInstance(
            trip: TripRequest,
            endTrip: Boolean
        ): UpdateMeteredFareFragment {
            val fragment = UpdateMeteredFareFragment()
            val args = Bundle()
            args.putParcelable("request", TripDetailInfo.from(trip))
            args.putSerializable("endTrip", endTrip)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Removes every non-digit, including "$", commas, the decimal point and any minus sign, and
     * then divides by 100. For example "$1,234.50" gives 123450, which becomes 1234.5. Empty text
     * gives 0.0. The result is only correct for text with exactly two decimal places, which is the
     * format the formatter writes.
     */
    fun convertCurrencyToDouble(fare: String): Double {
        //this method is to convert CurrencyToDouble

        val cleanString = fare.replace("\\D".toRegex(), "")
        val parsed = if (cleanString.isBlank()) {
            0.0
        } else {
            cleanString.toDouble()
        }

        return parsed / 100

    }


    /**
     * Sends the trip ID under both "ID" and "jobID", and takes totalFare from the displayed total
     * instead of recomputing it. Throws if the trip, its riderInfo or the rating view is null.
     */
    fun endTaxiTrip() {
        //this method is to end the taxi trip
        val params = HashMap<String, Any>()
        params["ID"] = trip!!.id
        params["lat"] = RydeApplication.getCurrentLocation().latitude
        params["lng"] = RydeApplication.getCurrentLocation().longitude
        params["erp"] = convertCurrencyToDouble(et_tollfee?.text.toString())
        params["meterFare"] = convertCurrencyToDouble(et_meteredfare?.text.toString())
        params["totalFare"] = convertCurrencyToDouble(tv_totalfare?.text.toString())
        params["bookingFee"] = convertCurrencyToDouble(et_bookingfee?.text.toString())
        params["others"] = convertCurrencyToDouble(et_others?.text.toString())
        //review
        params["jobID"] = trip!!.id
        params["ReviewerID"] = trip!!.riderInfo!!.id
        params["RatingReview"] = ratingBigView!!.selectedPosition
        // The success callback compares against this same URL, so both must be built the same way.
        makeNetworkRequest(AppConstant.BASE_URL_API + "job/" + "endTaxiTrip", params, 1)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.taxi_update_fare_layout, container, false)
        et_meteredfare = view.findViewById(R.id.et_meteredfare) //mandatory
        et_bookingfee = view.findViewById(R.id.et_bookingfee) //optional
        et_tollfee = view.findViewById(R.id.et_tollfee) //optional
        et_others = view.findViewById(R.id.et_others)
        tv_totalfare = view.findViewById(R.id.tv_totalfare) //display data
        ratingBigView = view.findViewById(R.id.ratingBigView)
        btn_confirm = view.findViewById(R.id.btn_confirm)
        imvBack = view.findViewById(R.id.imv_back)
        tbTitle = view.findViewById(R.id.toolbar_title)

        // Empty text and "$0.00" both give 0.0 and show the dialog. Disabling the button blocks a
        // second submit until a response callback enables it again.
        btn_confirm?.setOnClickListener {
            var meterDisplayed = 0.0
            if (et_meteredfare?.length() != 0)
                meterDisplayed = convertCurrencyToDouble(et_meteredfare?.text.toString())

            if (meterDisplayed <= 0.0) {
                showMessageDialog("Please key in metered fare according to the fare displayed on your meter.")

            } else {
                showLoading()
                btn_confirm?.isEnabled = false
                endTaxiTrip()
            }
        }
        tbTitle?.text = "Update Fare"
        imvBack?.setOnClickListener { activity!!.onBackPressed() }

        return view
    }

    /**
     * Uses the two-argument dialog only when the response has a title.
     */
    override fun onNetworkResponseError(url: String?, title: String?, message: String?, `object`: Any?) {
        hideLoading()
        btn_confirm?.isEnabled = true
        if (title == null) {
            showMessageDialog(message)
        } else {
            showMessageDialog(title, message)
        }
    }

    override fun onNetworkResponseSuccess(url: String?, `object`: Any?) {
        hideLoading()
        // Other URLs are ignored, so loading is hidden but the screen stays. On success, other
        // listeners are told to refresh the trip, and then the first non-null of mActivity,
        // navigationActivity and activity is used to leave.
        if (url != null && url == AppConstant.BASE_URL_API + "job/" + "endTaxiTrip") {
            EventBus.getDefault().post(RefreshTripEvent())
            btn_confirm?.isEnabled = true
            if (mActivity != null) {
                mActivity!!.onBackPressed()
            } else if (navigationActivity != null) {
                navigationActivity!!.finish()
            } else {
                activity!!.finish()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitleCenter("Payment")

        // A missing "isFullScreen" key falls back to false.
        if (arguments != null) {
            trip = arguments!!.getParcelable<Parcelable>("request") as TripDetailInfo?
            isFullScreen = arguments!!.getBoolean("isFullScreen", false)
        }

        // Sets a default rating of 5, which endTaxiTrip sends unless the driver changes it.
        ratingBigView?.setPosition(5)

        // The formatter is attached only here, after the views were bound in onCreateView, so text
        // set before this point is not formatted.
        et_meteredfare?.let { addCurrencyFormatter(it) }
        et_meteredfare?.let { it.setSelection(it.text.length) }

        et_bookingfee?.let { addCurrencyFormatter(it) }
        et_bookingfee?.let{ it.setSelection(it.text.length) }

        et_tollfee?.let { addCurrencyFormatter(it) }
        et_tollfee?.let { it.setSelection(it.text.length) }

        et_others?.let { addCurrencyFormatter(it) }
        et_others?.let { it.setSelection(it.text.length) }

    }

    fun placeCursorToEnd(editText: EditText) {
        editText.setSelection(editText.text.length)
    }

    /**
     * Example: $10.00 + $2.50 + $0.00 + $1.00 is formatted as "$13.50". Any field that is missing
     * or empty counts as 0.
     */
    fun sumOfTotalFare() {
        val metered = convertCurrencyToDouble(et_meteredfare?.text.toString())
        val bookingFee = convertCurrencyToDouble(et_bookingfee?.text.toString())
        val toll = convertCurrencyToDouble(et_tollfee?.text.toString())
        val others = convertCurrencyToDouble(et_others?.text.toString())

        val formatted =
            NumberFormat.getCurrencyInstance(Locale.US).format(metered + bookingFee + toll + others)
                .toString()
        tv_totalfare?.text = formatted
    }

}
