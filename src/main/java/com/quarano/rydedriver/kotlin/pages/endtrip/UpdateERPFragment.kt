/*
 * Trip-end screen where the driver enters a toll amount, can add a waiting-time fee, rates the
 * rider and submits everything in one end-trip request. The factory methods put a TripDetailInfo
 * and flags into the arguments. A TripRequest is converted first. onCreateView binds the views and
 * wires the confirm and waiting-fee clicks, and onViewCreated reads the trip and remote-config
 * carpool settings and fills the fare labels. The fare labels and the toll field hold formatted
 * currency text, which sumOfTotalFare and endTrip parse back into numbers, so the displayed
 * strings act as shared state. The confirm button's enabled state is set by both the rating
 * callback and the review text watcher, and a successful submit posts a refresh event and returns
 * to the dashboard.
 */
package com.quarano.rydedriver.kotlin.pages.endtrip

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.quarano.rydedriver.R
import com.quarano.rydedriver.RydeApplication
import com.quarano.rydedriver.config.AppConstant
import com.quarano.rydedriver.database.AppDatabase
import com.quarano.rydedriver.events.RefreshTripEvent
import com.quarano.rydedriver.kotlin.mvvm.ui.cancellation.WaitingFeeDialog
import com.quarano.rydedriver.model.TripRequest
import com.quarano.rydedriver.model.User
import com.quarano.rydedriver.pages.DashboardFragment
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo

import java.text.NumberFormat
import java.util.Locale

import org.greenrobot.eventbus.EventBus

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment
import xyz.brimerix.commonLibs.utils.Utils
import xyz.brimerix.commonLibs.utils.ui.CustomRatingBarLarge

/**
 * Implements the rating callback so that onRatingSelected can enable or disable confirm based on
 * the chosen star position.
 */
class UpdateERPFragment : AbstractNetworkFragment(), CustomRatingBarLarge.RatingCallback {
    var tbTitle: TextView? = null
    private var etTollFee: EditText? = null
    private var tvMeteredFare: TextView? = null
    private var lyErpTooltip: LinearLayout? = null
    private var etReview: EditText? = null
    private var tvCharacters: TextView? = null
    private var tv1Star: TextView? = null
    private var tvTotalFare: TextView? = null
    private var ratingBigView: CustomRatingBarLarge? = null
    private var btnConfirm: Button? = null
    private var scrollView: ScrollView? = null
    var imvBack: ImageView? = null
    private var lyCash: TextView? = null
    var lyCarpool: TextView? = null
    var lyTopBar: LinearLayout? = null
    private var lyErp: RelativeLayout? = null
    var lySplitErp: RelativeLayout? = null
    var tvSplitErp: TextView? = null
    /**
     * Read from the remote-config key "carpool_erp". Only the value 50 switches on the halved-toll
     * path in sumOfTotalFare and endTrip.
     */
    var rydePoolTollPercentage = 0
    var splitTollFee = 0.0
    var rydePoolTollDesc: String? = null
    var isFullScreen = false
    var animationWaitFee: LottieAnimationView? = null
    /**
     * Flipped by each tap on the waiting-fee row. When true, waitingFee is added to the total and
     * sent with the request.
     */
    private var chargeWaitingFee = false
    /**
     * Taken from the trip's waitingTimeFee. The row is shown only when this value is non-zero.
     */
    var waitingFee: Double = 0.0
    private var lyWaitingFee: LinearLayout? = null
    private var tvWaitingFee: TextView? = null
    var trip: TripDetailInfo? = null
    var user: User? = null

    var database: AppDatabase? = null

    /**
     * Starts true so that the first focus on the toll field hides the tooltip. animShow sets it to
     * true again.
     */
    var isToolTipShowing = true

    companion object {
        /**
         * Delegates to the two-argument overload with endTrip true, which converts the TripRequest
         * through TripDetailInfo.from.
         */
        fun newInstance(trip: TripRequest): com.quarano.rydedriver.kotlin.pages.endtrip.UpdateERPFragment {
            return newInstance(trip, true)
        }

        /**
         * Sets "isFullScreen" but stores no "endTrip" entry, unlike the two-argument fullscreen
         * overload.
         */
        fun newInstanceFullscreen(trip: TripDetailInfo): com.quarano.rydedriver.kotlin.pages.endtrip.UpdateERPFragment {
            val fragment = com.quarano.rydedriver.kotlin.pages.endtrip.UpdateERPFragment()
            val args = Bundle()
            args.putParcelable("request", trip)
            args.putBoolean("isFullScreen", true)
            fragment.arguments = args
            return fragment
        }

        fun newInstance(trip: TripDetailInfo): com.quarano.rydedriver.kotlin.pages.endtrip.UpdateERPFragment {
            return newInstance(trip, true)
        }

        fun newInstance(
            trip: TripDetailInfo,
            endTrip: Boolean
        ): com.quarano.rydedriver.kotlin.pages.endtrip.UpdateERPFragment {
            val fragment = com.quarano.rydedriver.kotlin.pages.endtrip.UpdateERPFragment()
            val args = Bundle()
            args.putParcelable("request", trip)
            args.putSerializable("endTrip", endTrip)
            fragment.arguments = args
            return fragment
        }

        fun newInstanceFullscreen(
            trip: TripDetailInfo,
            endTrip: Boolean
        ): com.quarano.rydedriver.kotlin.pages.endtrip.UpdateERPFragment {
            val fragment = com.quarano.rydedriver.kotlin.pages.endtrip.UpdateERPFragment()
            val args = Bundle()
            args.putParcelable("request", trip)
            args.putSerializable("endTrip", endTrip)
            args.putBoolean("isFullScreen", true)
            fragment.arguments = args
            return fragment
        }

        fun newInstance(
            trip: TripRequest,
            endTrip: Boolean
        ): com.quarano.rydedriver.kotlin.pages.endtrip.UpdateERPFragment {
            val fragment = com.quarano.rydedriver.kotlin.pages.endtrip.UpdateERPFragment()
            val args = Bundle()
            // Every factory stores "request" as a TripDetailInfo, so onViewCreated reads one type
            // whichever overload built the fragment.
            args.putParcelable("request", TripDetailInfo.from(trip))
            args.putSerializable("endTrip", endTrip)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Fades the tooltip out, clears the flag, and swaps the toll field's pink border for the
     * separator color.
     */
    private fun animHide(view: View) {
        view.animation = AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_out)
        view.visibility = View.GONE
        isToolTipShowing = false
        var gd = GradientDrawable()
        gd.setCornerRadius(10f)
        gd.setStroke(1, ContextCompat.getColor(RydeApplication.getContext(), R.color.receiptSeparator))
        etTollFee?.background = gd
    }

    private fun animShow(view: View) {
        isToolTipShowing = true
        view.animation = AnimationUtils.loadAnimation(mActivity, android.R.anim.fade_in)
        view.visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val v = inflater.inflate(
            R.layout.update_erp_layout,
            container,
            false
        )
        tvMeteredFare = v.findViewById(R.id.tv_meteredfare)
        etTollFee = v.findViewById(R.id.et_tollfee)
        lyErpTooltip = v.findViewById(R.id.ly_erp_tooltip)
        etReview = v.findViewById(R.id.et_review)
        tvCharacters = v.findViewById(R.id.tv_characters)
        tv1Star = v.findViewById(R.id.tv_1_star)
        tvTotalFare = v.findViewById(R.id.tv_totalfare)
        ratingBigView = v.findViewById(R.id.ratingBigView)
        btnConfirm = v.findViewById(R.id.btn_confirm)
        scrollView = v.findViewById(R.id.scroll_view)
        lyCash = v.findViewById(R.id.ly_cash)
        imvBack = v.findViewById(R.id.imv_back)
        tbTitle = v.findViewById(R.id.toolbar_title)
        lyErp = v.findViewById(R.id.ly_erp)
        // The !! requires the layout to contain ratingBigView. The fragment then receives every
        // rating change.
        ratingBigView!!.setRatingCallback(this)
        animationWaitFee = v.findViewById(R.id.animationView)
        lyTopBar = v.findViewById(R.id.ly_top_bar)
        lyCarpool = v.findViewById(R.id.ly_carpool)
        lySplitErp = v.findViewById(R.id.ly_split_erp)
        tvSplitErp = v.findViewById(R.id.tv_split_erp)
        // Confirm is disabled before sending so repeated taps do not resend while the request
        // runs. onNetworkResponseError enables it again.
        btnConfirm?.setOnClickListener {
            showLoading()
            btnConfirm?.isEnabled = false
            endTrip()
        }
        tbTitle?.text = "Update Fare"
        // title bar
        imvBack?.setOnClickListener { requireActivity().onBackPressed() }
        // A pink rounded border highlights the toll field until it first gains focus, when
        // animHide replaces it.
        var gd = GradientDrawable()
        gd.setCornerRadius(10f)
        gd.setStroke(
            1,
            ContextCompat.getColor(RydeApplication.getContext(), R.color.pink)
        )
        etTollFee?.background = gd
        // Shows the tooltip half a second after the view is built.
        Handler().postDelayed(Runnable { animShow(lyErpTooltip!!) }, 500)
        lyWaitingFee = v.findViewById(R.id.ly_waiting_fee)
        tvWaitingFee = lyWaitingFee?.findViewById(R.id.tv_waitingfee)
        // Each tap toggles whether the waiting fee is charged.
        lyWaitingFee?.setOnClickListener { handleWaitingFee() }
        return v
    }

    override fun onNetworkResponseError(
        tag: String?,
        errorCode: String?,
        errorMessage: String?,
        errorType: Any?
    ) {
        // Hides loading and re-enables confirm so the driver can retry. The two-argument dialog is
        // used only when an error code is present.
        hideLoading()
        btnConfirm?.isEnabled = true
        if (errorCode == null) {
            showMessageDialog(errorMessage)
        } else {
            showMessageDialog(errorCode, errorMessage)
        }
    }

    override fun onNetworkResponseSuccess(tag: String?, result: Any?) {
        hideLoading()
        // Only the end-trip reply leads to navigation; the tag is compared with the same URL
        // string that endTrip requests. Any other tag only hides loading.
        if (tag != null && tag == AppConstant.BASE_URL_CMS + "job/endTrip") {
            btnConfirm?.isEnabled = true
            hideLoading()
            EventBus.getDefault().post(RefreshTripEvent())
            // Opens the dashboard as the root, replacing this screen.
            openFragmentAsRoot(DashboardFragment())
        }
    }

    //check star
    override fun onRatingSelected(selectedPosition: Int) {
        // Positions of four or fewer show the low-rating hint and require at least 20 non-space
        // review characters. For example, "too late" counts as 7 and leaves confirm disabled. A
        // higher position enables confirm whatever the text is.
        if (selectedPosition <= 4) {
            tv1Star?.visibility = View.VISIBLE
            if (etReview!!.text.toString().replace(" ", "").length < 20) {
                btnConfirm?.isEnabled = false
            } else {
                if (btnConfirm != null) btnConfirm!!.isEnabled = etReview!!.text.isNotEmpty()
            }
        } else {
            tv1Star?.visibility = View.GONE
            btnConfirm?.isEnabled = true
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleCenter("Update Fare")
        if (arguments != null) {
            trip = requireArguments().getParcelable("request")
            isFullScreen = requireArguments().getBoolean("isFullScreen", false)
        }
        // The description may contain "%s", which is replaced with the percentage plus a percent
        // sign; for example, "Split %s" with 50 becomes "Split 50%".
        rydePoolTollPercentage = RydeApplication.firebaseRemoteConfig.getLong("carpool_erp").toInt()
        rydePoolTollDesc = RydeApplication.firebaseRemoteConfig.getString("carpool_erp_desc")
        // priceType 2 shows the carpool banner, and shows the split row only at 50 percent. Types
        // 11 and 12 hide the toll section entirely. Any other type hides only the split row.
        if (trip != null) when (trip!!.priceType) {
            2 -> {
                lyTopBar?.visibility = View.VISIBLE
                lyCarpool?.visibility = View.VISIBLE

                if (rydePoolTollDesc!!.contains("%s")) {
                    lyCarpool!!.text = rydePoolTollDesc!!.replace("%s", "$rydePoolTollPercentage%")
                } else {
                    lyCarpool!!.text = rydePoolTollDesc
                }
                if (rydePoolTollPercentage == 50) {
                    lySplitErp?.visibility = View.VISIBLE
                } else {
                    lySplitErp?.visibility = View.GONE
                }
            }
            11, 12 -> lyErp?.visibility = View.GONE
            else -> lySplitErp?.visibility = View.GONE
        }

        // A zero fee leaves the row hidden, so handleWaitingFee cannot be tapped for trips without
        // a fee.
        if (trip?.waitingTimeFee != null) {
            waitingFee = trip?.waitingTimeFee ?: 0.0
            if (waitingFee != 0.0) {
                tvWaitingFee?.text = priceToString("$", waitingFee)
                showWaitingTimeFee()
            }
        }

        // Metered and total fares both start at the trip price, formatted like "$ 18.40".
        // convertCurrencyToDouble later reads them back by keeping only the digits.
        if (tvMeteredFare != null) tvMeteredFare!!.text = priceToString("$", trip!!.price)
        if (tvTotalFare != null) tvTotalFare!!.text = priceToString("$", trip!!.price)
        // Starts at five stars, so confirm is enabled without any review text.
        ratingBigView?.setPosition(5)
        // Installs the formatting watcher, which also recomputes the total on every edit, then
        // moves the cursor to the end.
        if (etTollFee != null) etTollFee!!.addCurrencyFormatter()
        if (etTollFee != null) etTollFee!!.placeCursorToEnd()
        // The first focus hides the tooltip once, because animHide clears isToolTipShowing.
        etTollFee?.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) if (isToolTipShowing) animHide(
                lyErpTooltip!!
            )
        }
        // paymentType 0 shows the cash notice and the top bar. The carpool branch may already have
        // made the top bar visible.
        if (trip!!.paymentType == 0) {
            lyCash?.visibility = View.VISIBLE
            lyTopBar?.visibility = View.VISIBLE
        } else {
            lyCash?.visibility = View.GONE
        }
        // Attaches the review watcher after the views exist, because it dereferences etReview and
        // tvCharacters with !!.
        doEventListener()
    }

    /**
     * Fixed to Locale.US so the decimal separator is a point on any device; for example, ("$",
     * 7.5) gives "$ 7.50".
     */
    private fun priceToString(currency: String, price: Double): String {
        return java.lang.String.format(Locale.US, "%s %.2f", currency, price)
    }

    /**
     * Keeps only the digits and reads them as cents: "$1,234.56" becomes "123456" and then
     * 1234.56. Text with no digits gives 0.0. This relies on the text always showing exactly two
     * decimals.
     */
    private fun convertCurrencyToDouble(fare: String): Double {
        val amount = fare.replace("[^\\d]".toRegex(), "")
        val value = if (amount.isBlank()) {
            0.0
        } else {
            amount.toDouble()
        }
        return value / 100
    }

    private fun doEventListener() {
        etReview!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                val length = etReview!!.text.toString().length
                val realLength = etReview!!.text.toString().replace(" ", "").length
                // The counter counts characters with spaces removed, matching the 20-character
                // rule. The 140 limit is only displayed and is not enforced here.
                tvCharacters!!.text = java.lang.String.format("(%d/140)", realLength)
                // Applies the onRatingSelected rule whenever the text changes. Positions 1 to 4
                // need 20 non-space characters, and any other position enables confirm.
                if (ratingBigView != null && ratingBigView!!.getSelectedPosition() == 1 || ratingBigView != null && ratingBigView!!.getSelectedPosition() == 2 || ratingBigView != null && ratingBigView!!.getSelectedPosition() == 3 || ratingBigView != null && ratingBigView!!.getSelectedPosition() == 4) {
                    if (realLength < 20) {
                        btnConfirm?.isEnabled = false
                    } else {
                        if (btnConfirm != null) btnConfirm!!.isEnabled =
                            etReview!!.text.isNotEmpty()
                    }
                } else {
                    btnConfirm?.isEnabled = true
                }
            }
        })
    }

    /**
     * Amounts are parsed from the displayed labels rather than stored numbers, so the values sent
     * match what the driver sees.
     */
    private fun endTrip() {
        RydeApplication.customLogEvents("reviewed_rider", "rating", ratingBigView!!.selectedPosition)
        val params = HashMap<String, Any>()
        // The same trip id is sent under both keys.
        params["ID"] = trip!!.id
        params["jobID"] = trip!!.id
        params["rating"] = ratingBigView!!.selectedPosition
        params["review"] = etReview!!.text.toString()
        // Pool trips at 50 percent send the halved toll shown in the split row, not the full
        // amount entered.
        if (trip!!.priceType == 2 && rydePoolTollPercentage == 50) {
            params["erp"] = convertCurrencyToDouble(tvSplitErp?.text.toString())
        } else {
            params["erp"] = convertCurrencyToDouble(etTollFee?.text.toString())
        }
        params["baseFare"] = convertCurrencyToDouble(tvMeteredFare?.text.toString())
        params["totalFare"] = convertCurrencyToDouble(tvTotalFare?.text.toString())
        params["lat"] = RydeApplication.getCurrentLocation().latitude
        params["lng"] = RydeApplication.getCurrentLocation().longitude
        params["deviceType"] = "ANDROID"
        params["appName"] = "com.quarano.rydedriver"
        // The fee key is added only when the fee is toggled on. An unchecked fee is left out
        // rather than sent as zero.
        if (chargeWaitingFee) {
            params["waitingTimeFee"] = waitingFee
        }
        val appVersion = Utils.getAppVersion(activity)
        params["version"] = appVersion
        makeNetworkRequest(
            AppConstant.BASE_URL_CMS + "job/endTrip",
            params,
            1
        )
    }


    /**
     * Rebuilds the total from the labels. For example, a base of $20.00 plus a toll of $4.00 gives
     * $24.00. A pool trip at 50 percent shows "$ 2.00" in the split row and gives $22.00. A
     * charged $3.00 waiting fee is then added on top.
     */
    fun sumOfTotalFare() {
        val baseFare = convertCurrencyToDouble(tvMeteredFare?.text.toString())
        val tollFee = convertCurrencyToDouble(etTollFee?.text.toString())
        val tollFeePrice = tollFee / 2
        var fare = baseFare + tollFee
        if (trip!!.priceType == 2 && rydePoolTollPercentage == 50) {
            tvSplitErp?.text = priceToString("$", tollFeePrice)
            fare = baseFare + tollFeePrice
        }
        if (chargeWaitingFee) fare += waitingFee
        // Produces "$25.00" with no space, unlike priceToString. convertCurrencyToDouble parses
        // both forms the same way.
        val formatter = NumberFormat.getCurrencyInstance(Locale.US)
        tvTotalFare?.text = formatter.format(fare)
    }


    /**
     * Toggles the fee, swaps the icon and text color, opens the dialog only when switching on,
     * then recomputes the total.
     */
    private fun handleWaitingFee() {
        chargeWaitingFee = !chargeWaitingFee
        // Stops any running Lottie animation so the static image set next stays visible.
        animationWaitFee?.cancelAnimation()
        if (chargeWaitingFee) {
            animationWaitFee?.setImageResource(R.drawable.ic_waiting_fee_checked)
            tvWaitingFee?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorText
                )
            )
            WaitingFeeDialog.init(trip?.tripType)
                .show(requireFragmentManager(), WaitingFeeDialog::class.java.name)
        } else {
            animationWaitFee?.setImageResource(R.drawable.ic_waiting_fee_unchecked)
            tvWaitingFee?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorTextLight
                )
            )
        }
        sumOfTotalFare()
    }

    private fun showWaitingTimeFee() {
        lyWaitingFee?.visibility = View.VISIBLE
    }

    /**
     * Declared inside the fragment so its watcher can call sumOfTotalFare.
     */
    fun EditText.addCurrencyFormatter() {
        this.setOnClickListener {
            this.setSelection(this.text.length)
        }
        // Returning false lets the EditText still handle the touch normally. The cursor is moved
        // to the end beforehand.
        this.setOnTouchListener(View.OnTouchListener { _, _ ->
            this.isFocusable = true
            this.requestFocus()
            this.setSelection(this.text.length)
            false
        })
        this.addTextChangedListener(object : TextWatcher {
            // Holds the last text this watcher wrote, so a change matching it is recognised as the
            // watcher's own setText and skipped.
            private var current = ""
            override fun afterTextChanged(s: Editable?) {
                sumOfTotalFare()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Treats all digits as cents and reformats them. With "$0.00", typing 5 gives
            // "$0.005", then 5, then "$0.05". Typing 1 next gives "$0.051", then 51, then "$0.51".
            // Deleting gives "$0.5", then "$0.05".
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString() != current) {
                    // The watcher is detached during setText so the reformat does not re-enter
                    // this method, and it is attached again afterwards.
                    this@addCurrencyFormatter.removeTextChangedListener(this)
                    val cleanString = s.toString().replace("[^\\d]".toRegex(), "")
                    val parsed = if (cleanString.isBlank()) {
                        0.0
                    } else {
                        cleanString.toDouble()
                    }
                    val formatter = NumberFormat.getCurrencyInstance(Locale.US)
                    val formatted: String = formatter.format((parsed / 100))
                    current = formatted
                    this@addCurrencyFormatter.setText(formatted)
                    this@addCurrencyFormatter.setSelection(formatted.length)
                    this@addCurrencyFormatter.addTextChangedListener(this)
                }
            }
        })
    }

    fun EditText.placeCursorToEnd() {
        this.setSelection(this.text.length)
    }
}
