/*
 * Shows the details of one finished trip: the trip arrives as a parcelable argument, and
 * onViewCreated reads it and calls setData, which fills the views with times, rider, route, stops,
 * fare, service badge, notes, review and delivery proof. onCreateView must run first, because it
 * looks up every view field and registers the click and tab listeners that later steps rely on.
 * Tabs are added on demand by showMoreTab, showHelpTab, addOtherTab and the topics response, and
 * one tab listener switches a shared RecyclerView and a details panel between them. Help starts
 * either from a help/auth request, whose token opens a web view, or from a topics request, whose
 * list fills the help tab and opens a ticket screen when a topic is tapped.
 */
package com.quarano.rydedriver.kotlin.pages.tripdetail

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mikhaellopez.circularimageview.CircularImageView
import com.quarano.rydedriver.APIKeys
import com.quarano.rydedriver.R
import com.quarano.rydedriver.RydeApplication
import com.quarano.rydedriver.adapters.RydeHelpTopicAdapter
import com.quarano.rydedriver.config.AppConstant
import com.quarano.rydedriver.database.AppDatabase
import com.quarano.rydedriver.helpers.OpenImagePreviewDialog
import com.quarano.rydedriver.kotlin.adapter.RydeSendItemListAdapter
import com.quarano.rydedriver.kotlin.dialog.ReceiptFragment
import com.quarano.rydedriver.model.HelpTopicModel
import com.quarano.rydedriver.model.User
import com.quarano.rydedriver.pages.HelpFragments.RydeHelpCreateTicketFragment
import com.quarano.rydedriver.pages.WebViewFragment
import com.galvedex.ryde.mvvm.model.rydehelp.RydeHelpModel
import com.galvedex.ryde.v5.kotlin.model.tripdetails.AdditionalStopInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DriverInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.LocationInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.ReviewInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.RiderInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject
import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment
import xyz.brimerix.commonLibs.utils.ui.CustomImageLoader
import xyz.brimerix.commonLibs.utils.ui.CustomRatingBarMedium

/**
 * Acts as its own click listener for the receipt, proof and help views, and as the callback
 * RydeHelpTopicAdapter calls when a help topic row is tapped.
 */
class TripCompletedFragment : AbstractNetworkFragment(), View.OnClickListener,
    RydeHelpTopicAdapter.HelpTopicAdapterCallback {
    /**
     * Filled in onCreateView from the local database. The user supplies the country code sent with
     * the topics request.
     */
    var database: AppDatabase? = null
    var user: User? = null
    /**
     * Copied out of tripDetailInfo by setData, so that later steps and the network callback can
     * read the trip parts without going back to the trip.
     */
    var endLocationInfo: LocationInfo? = null
    var startLocationInfo: LocationInfo? = null
    var riderInfo: RiderInfo? = null
    var driverInfo: DriverInfo? = null
    var reviewInfo: ReviewInfo? = null
    var additionalStopInfo: ArrayList<AdditionalStopInfo>? = null
    var deliveryInfo: DeliveryDetailInfo? = null
    var multipleDeliveryInfo: ArrayList<DeliveryDetailInfo>? = null
    /**
     * Guard flags so that showHelpTab and showMoreTab each add their tab at most once.
     * onCreateView resets both to false for every new view.
     */
    var isHelpTabAdded = false
    var isMoreTabAdded = false
    /**
     * View references set in onCreateView. They stay null until then, which is why the code
     * reaches them through safe calls.
     */
    var tvTripTime: TextView? = null
    var imvRiderAvatar: CircularImageView? = null
    var tvRiderName: TextView? = null
    var tvRiderRating: TextView? = null
    var imvRiderGender: ImageView? = null
    var lyAdditionalStop: View? = null
    var circle2: View? = null
    var tvAdditionalStopAddress: TextView? = null
    var lyImvAdditionalStop: LinearLayout? = null
    var imvAdditionalStop: TextView? = null
    var imvEndLocation: ImageView? = null
    var additionalStopsContainer: LinearLayout? = null
    var tvEndLocationStop: TextView? = null
    var layoutBottomSheetBody: LinearLayout? = null
    var tvTripDistance: TextView? = null
    var tvStartLocation: TextView? = null
    var tvEndLocation: TextView? = null
    var tvStartTime: TextView? = null
    var tvEndTime: TextView? = null
    var tvCurrency: TextView? = null
    var tvPrice: TextView? = null
    var tvPaymentMethod: TextView? = null
    var lyNotes: LinearLayout? = null
    var tvNotes: TextView? = null
    var tvPassenger: TextView? = null
    var tvPriceType: TextView? = null
    var tvRydeHireDuration: TextView? = null
    var lyFareMayChange: LinearLayout? = null
    var lyRydeHireDescription: LinearLayout? = null
    var lyTabContainer: LinearLayout? = null
    var tabLayout: TabLayout? = null
    var recyclerOrderItems: RecyclerView? = null
    var helpTopicAdapter: RydeHelpTopicAdapter? = null
    var itemListAdapter: RydeSendItemListAdapter? = null
    var ratingBar: CustomRatingBarMedium? = null
    var tvShowReceipt: TextView? = null
    var reviewContainer: LinearLayout? = null
    var tripAdditionalDetails: View? = null
    var ratingContainer: LinearLayout? = null
    var deliveryNoteContainer: LinearLayout? = null
    var tvDeliveryNote: TextView? = null
    var deliveryProofContainer: LinearLayout? = null
    var deliveryProofNoteContainer: LinearLayout? = null
    /**
     * Image passed to the preview dialog that opens when the proof container is clicked.
     */
    var deliveryProof: String? = null
    var tripAdditionalDetailsTab: LinearLayout? = null
    var txtTripReview: TextView? = null
    var lySender: LinearLayout? = null
    var tvSenderAddress: TextView? = null
    var tvSenderContact: TextView? = null
    var lyReceiver: LinearLayout? = null
    var tvReceiverAddress: TextView? = null
    var tvReceiverContact: TextView? = null
    var btnNeedHelp: Button? = null
    /**
     * The trip being shown, read from the tripDetailInfo argument in onViewCreated. Most methods
     * dereference it with !!, so they require onViewCreated to have run first.
     */
    var tripDetailInfo: TripDetailInfo? = null
    /**
     * Set from the showReceipt argument. When true, setData opens the receipt dialog as its last
     * step.
     */
    var isShowReceipt = false
    /**
     * Chooses which help flow setData sets up. onViewCreated sets it to true just before calling
     * setData.
     */
    var isRydeHelpZendesk = false
    var lyFooter: LinearLayout? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, because the fragment framework attaches the returned
        // view itself.
        val rootView = inflater.inflate(R.layout.fragment_tripdetail_completed, container, false)
        // The database is opened with the application context rather than the activity, and the
        // current user row is read right away.
        database = AppDatabase.getDatabase(RydeApplication.getContext())
        user  = database?.user()?.get()
        tvTripTime = rootView.findViewById(R.id.tv_trip_time)

        tvShowReceipt = rootView.findViewById(R.id.tv_receipt)

        imvRiderAvatar = rootView.findViewById(R.id.imv_avatar)
        tvRiderName = rootView.findViewById(R.id.tv_name)
        tvRiderRating = rootView.findViewById(R.id.tv_rating)
        imvRiderGender = rootView.findViewById(R.id.imv_gender)

        lyAdditionalStop = rootView.findViewById(R.id.ly_additional_stop)
        circle2 = rootView.findViewById(R.id.circles_2)
        tvAdditionalStopAddress = rootView.findViewById(R.id.tv_additional_location)
        lyImvAdditionalStop = rootView.findViewById(R.id.ly_imv_additional_stop)
        imvAdditionalStop = rootView.findViewById(R.id.imv_additional_stop)
        imvEndLocation = rootView.findViewById(R.id.imv_end_location)
        additionalStopsContainer = rootView.findViewById(R.id.additional_stop_container)
        tvEndLocationStop = rootView.findViewById(R.id.tv_end_stop)

        layoutBottomSheetBody = rootView.findViewById(R.id.bottom_sheet_body)

        tvTripDistance = rootView.findViewById(R.id.tv_trip_distance)
        tvStartLocation = rootView.findViewById(R.id.tv_start_location)
        tvEndLocation = rootView.findViewById(R.id.tv_end_location)
        tvStartTime = rootView.findViewById(R.id.tv_start_time)
        tvEndTime = rootView.findViewById(R.id.tv_end_time)

        // These fare views are searched inside the bottom sheet body rather than the whole root,
        // so they stay null if bottom_sheet_body is absent.
        tvCurrency = layoutBottomSheetBody?.findViewById(R.id.tv_currency)
        tvPrice = layoutBottomSheetBody?.findViewById(R.id.tv_price)
        tvPaymentMethod = layoutBottomSheetBody?.findViewById(R.id.tv_payment_method)
        lyNotes = layoutBottomSheetBody?.findViewById(R.id.ly_notes)
        tvNotes = layoutBottomSheetBody?.findViewById(R.id.tv_notes)
        tvPassenger = layoutBottomSheetBody?.findViewById(R.id.tv_passenger)
        tvPriceType = layoutBottomSheetBody?.findViewById(R.id.tv_priceType)
        tvRydeHireDuration = layoutBottomSheetBody?.findViewById(R.id.tv_rydeHireDuration)
        lyFareMayChange = layoutBottomSheetBody?.findViewById(R.id.ly_fare_may_change)
        lyRydeHireDescription = rootView.findViewById(R.id.ly_ryde_hire_description)

        lyTabContainer = rootView.findViewById(R.id.ly_tab_container)
        tabLayout = rootView.findViewById(R.id.tab_container)
        recyclerOrderItems = rootView.findViewById(R.id.recycler_order_items)
        ratingBar = rootView.findViewById(R.id.ratingbarPink)
        reviewContainer = rootView.findViewById(R.id.containerReview)
        tripAdditionalDetails = rootView.findViewById(R.id.trip_additional_details)
        // The rating row is searched inside the additional details panel and the review text
        // inside the review container, so both depend on that nesting in the layout.
        ratingContainer = tripAdditionalDetails?.findViewById(R.id.containerRating)
        deliveryNoteContainer = rootView.findViewById(R.id.containerDeliveryNote)
        tvDeliveryNote = deliveryNoteContainer?.findViewById(R.id.tv_delivery_note)
        deliveryProofContainer = rootView.findViewById(R.id.containerProofDelivery)
        deliveryProofNoteContainer = rootView.findViewById(R.id.containerProofDeliveryNote)
        tripAdditionalDetailsTab = rootView.findViewById(R.id.trip_additional_details_tab)
        txtTripReview = reviewContainer?.findViewById(R.id.tv_review)

        //delivery
        lySender = rootView.findViewById(R.id.ly_sender)
        tvSenderAddress = rootView.findViewById(R.id.tv_sender_address)
        tvSenderContact = rootView.findViewById(R.id.tv_sender_contact)
        lyReceiver = rootView.findViewById(R.id.ly_receiver)
        tvReceiverAddress = rootView.findViewById(R.id.tv_receiver_address)
        tvReceiverContact = rootView.findViewById(R.id.tv_receiver_contact)

        btnNeedHelp = rootView.findViewById(R.id.btn_need_help)
        lyFooter = rootView.findViewById(R.id.ly_footer)

        // One RecyclerView holds both the order item list and the help topic list. The tab
        // listener and the topics response swap its adapter.
        recyclerOrderItems?.layoutManager = LinearLayoutManager(mActivity)

        // All four clickable views route to onClick, which switches on the view id.
        tvShowReceipt?.setOnClickListener(this)
        deliveryProofContainer?.setOnClickListener(this)
        deliveryProofNoteContainer?.setOnClickListener(this)
        btnNeedHelp?.setOnClickListener(this)

        // Resetting here lets a recreated view start with no tab marked as added, so showMoreTab
        // and showHelpTab can add their tabs to the new TabLayout.
        isHelpTabAdded = false
        isMoreTabAdded = false
        deliveryInfo = null
        multipleDeliveryInfo = null
        reviewInfo = null

        // When its first tab is added, a TabLayout selects that tab. Registering the listener
        // before any tab exists lets that first selection switch the shared list.
        setUpTabLayout()

        RydeApplication.trackAppScreen("TripDetailsCompleted")
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // arguments!! throws if the fragment has no bundle. Both newInstance and
        // newInstanceShowReceipt set one.
        val bundle = arguments!!
        // A missing key yields null here, and the later !! uses of tripDetailInfo in setData would
        // then throw.
        tripDetailInfo = bundle.getParcelable("tripDetailInfo")
        isShowReceipt = bundle.getBoolean("showReceipt", false)
        isRydeHelpZendesk = true

        setTitleCenter("Trip Details")
        // setData needs the view fields found in onCreateView, which has already run by the time
        // onViewCreated is called.
        setData()
    }

    /**
     * Copies the trip's parts into fields, then fills each section in order: header time, rider,
     * route and end time, stops, fare and service badge, notes, cancel label, receipt link, help
     * flow and extra tabs. It ends with the receipt dialog when that was requested.
     */
    fun setData() {

        riderInfo = tripDetailInfo?.riderInfo
        driverInfo = tripDetailInfo?.driverInfo

        startLocationInfo = tripDetailInfo?.startLocation
        endLocationInfo = tripDetailInfo?.endLocation
        additionalStopInfo = tripDetailInfo?.additionalStops
        deliveryInfo = tripDetailInfo?.deliveryDetail
        multipleDeliveryInfo = tripDetailInfo?.multipleDeliveryDetails
        reviewInfo = tripDetailInfo?.review

        // Trip times arrive in seconds and Date expects milliseconds. For example, 90 becomes
        // 90,000 ms. A missing startTime leaves startTimeObj null until a cancel time is found.
        val startTime = tripDetailInfo?.startTime
        var startTimeObj: Date? = if (startTime == null) null else Date(startTime.toLong() * 1000)
        // hh is the 12-hour clock and aa the AM/PM marker, so 14:05 shows as 02:05 PM.
        // Locale.ENGLISH keeps the marker in English whatever the device language.
        val formatterTime = SimpleDateFormat("hh:mm aa", Locale.ENGLISH)

        // Cancelled or rejected trips show the cancel time instead of the start time
        if (tripDetailInfo!!.status == 17 ||
            tripDetailInfo!!.status == 14 ||
            tripDetailInfo!!.status == 16 ||
            tripDetailInfo!!.status == 15
        ) {
            // If cancelTime is absent, startTimeObj keeps the start time, or stays null, and then
            // the header time is left as the layout set it.
            val cancelTime = tripDetailInfo?.cancelTime
            if (cancelTime != null) {
                startTimeObj = Date(cancelTime.toLong() * 1000)
            }
        } else {
            // This branch requires startTime, because the !! throws on null. The start time view
            // is only made visible here, so statuses 14 to 17 never show it.
            tvStartTime?.text = formatterTime.format(Date(tripDetailInfo?.startTime!!.toLong() * 1000))
            tvStartTime?.visibility = View.VISIBLE
        }

        // The header shows the day name, day, month name, year and 12-hour time, separated by
        // bullets, all taken from the same seconds value.
        val formatterTripTime = SimpleDateFormat("EEE • dd MMM yyyy • hh:mm aa", Locale.ENGLISH)
        if (startTimeObj != null) {
            tvTripTime?.text = formatterTripTime.format(startTimeObj)
        }

        // A non-empty avatar URL is loaded as an image. Otherwise gender 0 picks the female
        // placeholder and any other value the male one, and a missing rider also gets the male
        // placeholder.
        val avatar = riderInfo?.avatar
        if (avatar != null && avatar != "") {
            CustomImageLoader.loadImage(avatar, imvRiderAvatar)
        } else if (riderInfo != null) {
            imvRiderAvatar?.setImageResource(if (riderInfo!!.gender == 0) R.drawable.ic_avatar_female else R.drawable.ic_avatar_male)
        } else {
            imvRiderAvatar?.setImageResource(R.drawable.ic_avatar_male)
        }
        tvRiderName?.text = "Your trip with " + riderInfo?.firstName
        // Rating and count are turned into text separately, so a rating of 4.8 with 12 reviews
        // gives 4.8 (12).
        tvRiderRating?.text =
            String.format("%s (%s)", riderInfo?.rating.toString(), riderInfo?.reviewCount.toString())
        // The gender icon only becomes visible when rider info exists. setDriverGender uses the
        // same rule as the avatar fallback: 0 is female, anything else is male.
        if (riderInfo != null) {
            imvRiderGender?.visibility = View.VISIBLE
            val gender = riderInfo!!.gender
            setDriverGender(gender, imvRiderGender!!)
        }

        // trim strips leading and trailing whitespace from the addresses. A missing location
        // leaves the view text null.
        tvStartLocation?.text = startLocationInfo?.address?.trim()
        tvEndLocation?.text = endLocationInfo?.address?.trim()

        // The end time is optional. When it is null, tvEndTime keeps the text and visibility the
        // layout gave it.
        val endTime = tripDetailInfo?.endTime
        val endTimeText = if (endTime == null) null else formatterTime.format(Date(endTime.toLong() * 1000))

        if (endTimeText != null) {
            tvEndTime?.text = endTimeText
            tvEndTime?.visibility = View.VISIBLE
        }

        // Runs after the end location views are found, because it replaces the end marker icon and
        // number.
        setAdditionalStops()

        // Only paymentType 0 shows as Cash. Every other value, including unknown ones, shows
        // RydePay.
        if (tripDetailInfo!!.paymentType == 0) {
            tvPaymentMethod?.text = "Cash"
        } else {
            tvPaymentMethod?.text = "RydePay"
        }

        tvCurrency?.text = tripDetailInfo!!.currency

        // %.2f rounds to two decimals in the default locale, so 12.5 becomes 12.50. The cancel
        // check below may replace this text.
        tvPrice?.text = String.format("%.2f", tripDetailInfo!!.price)


        // Picks the service badge colours and labels from priceType. pax is only used when
        // priceType is 1.
        setPriceType(tripDetailInfo!!.priceType, tripDetailInfo!!.pax)


        // setData always hides these three sections on this screen, whatever the trip type.
        lyFareMayChange?.visibility = View.GONE
        tvTripDistance?.visibility = View.GONE
        lyRydeHireDescription?.visibility = View.GONE


        // Trips of type RH hide the end marker and the end address, so only the start of the route
        // is shown.
        if (tripDetailInfo!!.tripType == "RH") {
            imvEndLocation?.visibility = View.GONE
            tvEndLocation?.visibility = View.GONE
        }

        // priceType 9 never shows the rider note. For other types the note row appears only when
        // the note is non-empty.
        if (tripDetailInfo?.priceType != 9) {
            if (tripDetailInfo?.note == null || tripDetailInfo?.note?.length == 0) {
                lyNotes?.visibility = View.GONE
            } else {
                lyNotes?.visibility = View.VISIBLE
                tvNotes?.text = tripDetailInfo?.note
            }
        } else {
            lyNotes?.visibility = View.GONE
        }

        // Statuses 15 and 16 are labelled as rider cancellations, and 14 and 17 as driver
        // cancellations. Both hide the currency and replace the fare text set above.
        if (tripDetailInfo!!.status == 16 || tripDetailInfo!!.status == 15) {
            tvCurrency?.visibility = View.GONE
            tvPrice?.text = "Rider Cancelled"
        } else if (tripDetailInfo!!.status == 14 || tripDetailInfo!!.status == 17) {
            tvCurrency?.visibility = View.GONE
            tvPrice?.text = "Driver Cancelled"
        }

        // Hides the receipt link when the trip has no receipt. showTripReceipt checks the same
        // field again before opening the dialog.
        if (tripDetailInfo!!.receipt == null) {
            tvShowReceipt?.visibility = View.GONE
        }

        // This branch offers the help button instead of fetching topics. The review, rating and
        // delivery-proof steps below repeat the ones run after topics arrive in
        // onNetworkResponseSuccess, so a change to one must be made to both.
        if (isRydeHelpZendesk) {
            btnNeedHelp?.visibility = View.VISIBLE
            ratingBar?.setRatingType()

            if (reviewInfo != null) {

                // TextUtils.isEmpty treats null and empty text alike, so only review text with
                // content opens the More tab and fills the review view.
                if (!TextUtils.isEmpty(reviewInfo?.text)) {
                    showMoreTab()
                    reviewContainer?.visibility = View.VISIBLE
                    txtTripReview?.text = reviewInfo?.text
                    reviewContainer?.visibility = View.VISIBLE
                    tripAdditionalDetails?.visibility = View.VISIBLE
                }
                // A rating of 0 counts as no rating and hides the rating row. Any other value is
                // passed to the rating bar as its position.
                if (reviewInfo?.rating != 0) {
                    showMoreTab()
                    ratingContainer?.visibility = View.VISIBLE
                    ratingBar?.setPosition(reviewInfo?.rating!!)
                    // After the rating is shown, reviewContainer is pointed at the container found
                    // inside the additional details panel.
                    reviewContainer = tripAdditionalDetails?.findViewById(R.id.containerReview)
                    tripAdditionalDetails?.visibility = View.VISIBLE
                } else {
                    ratingContainer?.visibility = View.GONE
                }
            }

            // The More tab and the proof-and-note entry appear if any delivery in the list has a
            // picture proof or a delivery note. One match is enough, and an empty list adds
            // nothing.
            if (multipleDeliveryInfo != null) {
                var isDeliveryNoteAdded = false

                for (info in multipleDeliveryInfo!!) {
                    if (info.pictureProof != null || info.deliveryNote != null) {
                        isDeliveryNoteAdded = true
                    }
                }

                if (isDeliveryNoteAdded) {
                    showMoreTab()
                    deliveryProofNoteContainer?.visibility = View.VISIBLE
                    tripAdditionalDetails?.visibility = View.VISIBLE
                }
            }

        } else {
            // The other flow hides the help button, shows the tab container and requests help
            // topics. Its response adds the tabs and fills the list.
            btnNeedHelp?.visibility = View.GONE
            lyTabContainer!!.visibility = View.VISIBLE
            retrieveHelpTopic()
        }

        // Runs after every section is filled. showTripReceipt still does nothing when the trip has
        // no receipt.
        if (isShowReceipt) {
            showTripReceipt()
        }
    }

    /**
     * Inflates one numbered row per additional stop into additionalStopsContainer, then renumbers
     * the end marker to follow them: with two stops the rows show 1 and 2 and the end shows 3. A
     * null list leaves the end marker as it is, while an empty list still switches it to the stop
     * icon labelled 1.
     */
    private fun setAdditionalStops() {
        if (additionalStopInfo != null) {
            var i: Int = 1
            for (stop: AdditionalStopInfo in additionalStopInfo!!) {
                // Inflated without a parent, so the layout_ attributes of the row root are not
                // applied and the container gives the row default layout params on addView.
                val layoutItem = layoutInflater.inflate(
                    R.layout.layout_additional_stops,
                    null,
                    false
                ) as RelativeLayout
                // Each row is tagged with its stop number, starting at 1.
                layoutItem.setTag(i)

                val tvStopAddress: TextView = layoutItem.findViewById(R.id.tv_additional_location)
                tvStopAddress.text = stop.address

                val tvStopNumber: TextView = layoutItem.findViewById(R.id.tv_additional_stop)
                tvStopNumber.text = i.toString()

                // Rows are added to whatever the container already holds, and nothing clears it
                // first, so this runs once per created view through setData.
                additionalStopsContainer?.addView(layoutItem)

                i++
            }

            val endStopIndex = additionalStopInfo!!.size + 1

            imvEndLocation?.setImageResource(R.drawable.ic_stop)
            tvEndLocationStop?.text = endStopIndex.toString()
        }
    }

    /**
     * Gender 0 shows the female icon. Any other value, including unknown ones, shows the male
     * icon.
     */
    private fun setDriverGender(gender: Int, imvGender: ImageView) {
        if (gender == 0) {
            imvGender.setImageResource(R.drawable.ic_gender_female)
        } else {
            imvGender.setImageResource(R.drawable.ic_gender_male)
        }
    }

    /**
     * Styles two badges from priceType. tvPassenger (or tvRydeHireDuration for 11 and 12) gets a
     * filled pill in the service colour, and tvPriceType gets a 2-pixel outline, text in the same
     * colour and the service name. A priceType with no branch, such as 3 or 4, leaves both badges
     * as laid out. Two fresh GradientDrawables are made on each call, so the two views never share
     * a drawable.
     */
    private fun setPriceType(priceType: Int, pax: Int) {
        val shape = GradientDrawable()
        val shapeTransparent = GradientDrawable()
        when (priceType) {
            2 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE
                // A 50-pixel corner radius rounds the ends of a short view into a pill.
                shape.cornerRadius = 50f
                shape.setColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorPerPax
                    )
                )
                tvPassenger?.background = shape
                // This branch shows a fixed 1 Pax, unlike priceType 1, which uses the pax
                // argument.
                tvPassenger?.text = "1 Pax"

                shapeTransparent.cornerRadius = 50f
                shapeTransparent.setStroke(
                    2,
                    ContextCompat.getColor(RydeApplication.getContext(), R.color.colorPerPax)
                )
                tvPriceType?.background = shapeTransparent
                tvPriceType?.setTextColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorPerPax
                    )
                )
                tvPriceType?.text = RydeApplication.getContext().getString(R.string.ryde_pool)
            }

            1 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE
                shape.cornerRadius = 50f
                shape.setColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.pink
                    )
                )
                tvPassenger?.background = shape
                // For example, pax 3 shows 3 Pax.
                tvPassenger?.text = "$pax Pax"

                shapeTransparent.cornerRadius = 50f
                shapeTransparent.setStroke(
                    2,
                    ContextCompat.getColor(RydeApplication.getContext(), R.color.pink)
                )
                tvPriceType?.background = shapeTransparent
                tvPriceType?.setTextColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.pink
                    )
                )
                tvPriceType?.text = RydeApplication.getContext().getString(R.string.ryde_flash)
            }

            6 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE
                shape.cornerRadius = 50f
                shape.setColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorRydeX
                    )
                )
                tvPassenger?.background = shape
                tvPassenger?.text = "1-4 Pax"

                shapeTransparent.cornerRadius = 50f
                shapeTransparent.setStroke(
                    2,
                    ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeX)
                )
                tvPriceType?.background = shapeTransparent
                tvPriceType?.setTextColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorRydeX
                    )
                )
                tvPriceType?.text = RydeApplication.getContext().getString(R.string.ryde_x)
            }

            7 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE
                shape.cornerRadius = 50f
                shape.setColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorRydeExec
                    )
                )
                tvPassenger?.background = shape
                // Of all the branches, only this one sets tvPassenger's text colour, here to
                // white.
                tvPassenger?.setTextColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.white
                    )
                )
                tvPassenger?.text = "4 Pax"

                shapeTransparent.cornerRadius = 50f
                shapeTransparent.setStroke(
                    2,
                    ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeExec)
                )
                tvPriceType?.background = shapeTransparent
                tvPriceType?.setTextColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorRydeExec
                    )
                )
                tvPriceType?.text = RydeApplication.getContext().getString(R.string.ryde_exec)
            }

            // This branch changes the visibility of neither tvPassenger nor tvRydeHireDuration, so
            // both keep whatever state they already had.
            13 -> {
                shape.setColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorRydeTaxi
                    )
                )
                shape.cornerRadius = 50f
                tvPassenger?.background = shape
                tvPassenger?.text = "Metered"

                shapeTransparent.cornerRadius = 50f
                shapeTransparent.setStroke(
                    2,
                    ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeTaxi)
                )
                tvPriceType?.background = shapeTransparent
                tvPriceType?.setTextColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorRydeTaxi
                    )
                )
                tvPriceType?.text = RydeApplication.getContext().getString(R.string.ryde_taxi)
            }

            9, 10 -> {
                tvRydeHireDuration?.visibility = View.GONE

                // isRydeSendFood is parsed with toBoolean, so only the text true, in any letter
                // case, shows the Food pill. Null or any other text hides tvPassenger.
                if (tripDetailInfo?.isRydeSendFood != null &&
                    tripDetailInfo?.isRydeSendFood?.toBoolean()!!
                ) {
                    tvPassenger?.visibility = View.VISIBLE
                    shape.cornerRadius = 50f
                    shape.setColor(
                        ContextCompat.getColor(
                            RydeApplication.getContext(),
                            R.color.colorRydeSend
                        )
                    )
                    tvPassenger?.background = shape
                    tvPassenger?.text = "Food"
                } else {
                    tvPassenger?.visibility = View.GONE
                }

                shapeTransparent.cornerRadius = 50f
                shapeTransparent.setStroke(
                    2,
                    ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeSend)
                )
                tvPriceType?.background = shapeTransparent
                tvPriceType?.setTextColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorRydeSend
                    )
                )
                tvPriceType?.text = RydeApplication.getContext().getString(R.string.ryde_send)
            }

            5 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE
                shape.cornerRadius = 50f
                shape.setColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorRydePet
                    )
                )
                tvPassenger?.background = shape
                tvPassenger?.text = "1-4 Pax"

                shapeTransparent.cornerRadius = 50f
                shapeTransparent.setStroke(
                    2,
                    ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydePet)
                )
                tvPriceType?.background = shapeTransparent
                tvPriceType?.setTextColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorRydePet
                    )
                )
                tvPriceType?.text = RydeApplication.getContext().getString(R.string.ryde_pet)
            }

            // Both hire price types show the duration pill in place of the passenger pill.
            11, 12 -> {
                tvPassenger?.visibility = View.GONE
                tvRydeHireDuration?.visibility = View.VISIBLE
                shape.cornerRadius = 50f
                shape.setColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorRydeHire
                    )
                )
                tvRydeHireDuration?.background = shape
                // %.0f rounds the hire duration to whole hours, so 3.6 shows 4 Hrs and 2.0 shows 2
                // Hrs.
                tvRydeHireDuration?.text = String.format("%.0f Hrs", tripDetailInfo!!.hireDuration)

                shapeTransparent.cornerRadius = 50f
                shapeTransparent.setStroke(
                    2,
                    ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeHire)
                )
                tvPriceType?.background = shapeTransparent
                tvPriceType?.setTextColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorRydeHire
                    )
                )
                tvPriceType?.text = RydeApplication.getContext().getString(R.string.ryde_hire)
            }

            8 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE
                shape.cornerRadius = 50f
                shape.setColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorRydeX
                    )
                )
                tvPassenger?.background = shape
                tvPassenger?.text = "1-6 Pax"

                shapeTransparent.cornerRadius = 50f
                shapeTransparent.setStroke(
                    2,
                    ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeX)
                )
                tvPriceType?.background = shapeTransparent
                tvPriceType?.setTextColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorRydeX
                    )
                )
                tvPriceType?.text = RydeApplication.getContext().getString(R.string.ryde_xl)
            }
        }
    }

    /**
     * Registers the one listener, which reacts to tab tags rather than titles. Items shows the
     * order item list, Notes shows the additional details panel, and RydeHELP shows the help
     * topics; the two lists share recyclerOrderItems.
     */
    private fun setUpTabLayout() {
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // tab.tag!! requires every tab to carry a tag, and every tab added in this class
                // sets one. The titles More, Notes and Item(s) Description all map to the Notes
                // tag.
                when (tab.tag!!.toString()) {
                    "Items" -> {
                        // If the item adapter is not built yet, the list keeps its previous state
                        // and only the details panel is hidden.
                        if (itemListAdapter != null) {
                            recyclerOrderItems?.visibility = View.VISIBLE
                            recyclerOrderItems?.adapter = itemListAdapter
                        }
                        tripAdditionalDetailsTab?.visibility = View.GONE
                    }

                    "Notes" -> {
                        recyclerOrderItems?.visibility = View.GONE
                        tripAdditionalDetailsTab?.visibility = View.VISIBLE
                    }

                    "RydeHELP" -> {
                        // This analytics event is logged each time the help tab is selected.
                        RydeApplication.customLogEvents("start_help")

                        if (helpTopicAdapter != null) {
                            recyclerOrderItems?.visibility = View.VISIBLE
                            recyclerOrderItems?.adapter = helpTopicAdapter
                        }
                        tripAdditionalDetailsTab?.visibility = View.GONE
                    }
                }
            }

            // Reselecting a tab does not refresh the list.
            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Makes the tab bar visible on every call, but adds the help tab only the first time.
     */
    private fun showHelpTab() {
        tabLayout?.visibility = View.VISIBLE
        if (!isHelpTabAdded) {
            isHelpTabAdded = true
            tabLayout?.addTab(tabLayout?.newTab()!!.setText("RydeHELP").setTag("RydeHELP"))
        }
    }

    /**
     * Same pattern as showHelpTab. The tab is titled More but tagged Notes, so selecting it shows
     * the additional details panel.
     */
    private fun showMoreTab() {
        tabLayout?.visibility = View.VISIBLE
        if (!this.isMoreTabAdded) {
            isMoreTabAdded = true
            tabLayout?.addTab(tabLayout?.newTab()!!.setText("More").setTag("Notes"))
        }
    }

    /**
     * For statuses 5 and 6, adds one details tab with the Notes tag. It adds the tab directly
     * rather than through showMoreTab, but when the panel exists it also sets isMoreTabAdded, so a
     * later showMoreTab adds no second tab.
     */
    fun addOtherTab() {
        if (tripDetailInfo!!.status == 6 ||
            tripDetailInfo!!.status == 5
        ) {
            if (tripAdditionalDetails != null) {
                tripAdditionalDetails?.visibility = View.VISIBLE
                isMoreTabAdded = true
                tabLayout?.addTab(tabLayout?.newTab()!!.setText("More").setTag("Notes"))

                // When the panel is used in this way, the note section inside it is hidden.
                val containerNote = tripAdditionalDetails!!.findViewById<View>(R.id.containerNote)
                containerNote.visibility = View.GONE
            } else {
                // Without the panel, a trip of type RS with no delivery detail gets the title
                // Item(s) Description. All other trips get the title Notes, and the tag is Notes
                // in both cases.
                if (tripDetailInfo!!.tripType == "RS" && tripDetailInfo!!.deliveryDetail == null) {
                    tabLayout?.addTab(
                        tabLayout?.newTab()!!.setText("Item(s) Description").setTag("Notes")
                    )
                } else {
                    tabLayout?.addTab(tabLayout?.newTab()!!.setText("Notes").setTag("Notes"))
                }
            }
        }
    }

    /**
     * For trips of type RS that have a delivery detail, shows the sender and receiver names in
     * light text with no side icons, plus floor and unit lines from getDeliveryAddress. Other trip
     * types change nothing but the rider note row, which is hidden only for RS. The !! on each
     * name requires both names to be non-null.
     */
    fun setDeliveryData(tripType: String) {
        if (tripType == "RS") {
            lyNotes?.visibility = View.GONE
            val deliveryDetail: DeliveryDetailInfo? = tripDetailInfo!!.deliveryDetail

            if (tripDetailInfo!!.deliveryDetail != null) {
                if (tvSenderContact != null) tvSenderContact?.text = deliveryDetail!!.senderName!!
                tvSenderContact?.setTextColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorTextLight
                    )
                )
                tvSenderContact?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                tvSenderContact?.visibility = View.VISIBLE
                if (tvReceiverContact != null) tvReceiverContact?.text =
                    deliveryDetail!!.receiverName!!
                tvReceiverContact?.setTextColor(
                    ContextCompat.getColor(
                        RydeApplication.getContext(),
                        R.color.colorTextLight
                    )
                )
                tvReceiverContact?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                tvReceiverContact?.visibility = View.VISIBLE

                // The status decides whether an address line appears at all. An empty or null
                // result leaves the address view's visibility as it was.
                val senderAddress = getDeliveryAddress(
                    tripDetailInfo!!.status, deliveryDetail!!.senderFloor,
                    deliveryDetail.senderUnit
                )
                if (!TextUtils.isEmpty(senderAddress)) {
                    tvSenderAddress?.visibility = View.VISIBLE
                    tvSenderAddress?.text = senderAddress
                }

                val receiverAddress = getDeliveryAddress(
                    tripDetailInfo!!.status, deliveryDetail.receiverFloor,
                    deliveryDetail.receiverUnit
                )

                if (!TextUtils.isEmpty(receiverAddress)) {
                    tvReceiverAddress?.visibility = View.VISIBLE
                    tvReceiverAddress?.text = receiverAddress
                }
            }
        }
    }

    /**
     * Builds the floor and unit line: floor 3 with unit 12 gives Floor 3, Unit 12, only unit 12
     * gives Unit 12, and neither gives null. Statuses 5, 14, 15, 16 and 17 always return null, so
     * those trips show no address line.
     */
    private fun getDeliveryAddress(status: Int, floor: String?, unit: String?): String? {
        var deliveryAddress: String? = null
        when (status) {
            5, 14, 15, 16, 17 -> return deliveryAddress
        }
        if (floor != null) {
            deliveryAddress = "Floor $floor"
        }
        if (unit != null) {
            // The comma is only added when a floor part already exists.
            if (!TextUtils.isEmpty(deliveryAddress)) {
                deliveryAddress += ", Unit $unit"
            } else {
                deliveryAddress = "Unit $unit"
            }
        }
        return deliveryAddress
    }

    /**
     * Maps priceType to the service name sent as serviceType in the help/auth request. 9 and 10
     * share rydesend, 11 and 12 split into rydehire4 and rydehire6, and any unlisted value falls
     * back to rydex.
     */
    private fun getServiceType(priceType: Int): String {
        var type = "rydex"

        when (priceType) {
            2 -> {
                type = "rydepool"
            }

            1 -> {
                type = "rydeflash"
            }

            6 -> {
                type = "rydex"
            }

            7 -> {
                type = "rydeluxe"
            }

            13 -> {
                type = "rydetaxi"
            }

            9, 10 -> {
                type = "rydesend"
            }

            11 -> {
                type = "rydehire4"
            }

            12 -> {
                type = "rydehire6"
            }

            8 -> {
                type = "rydexl"
            }

            5 -> {
                type = "rydepet"
            }
        }
        return type
    }

    /**
     * Opens the receipt dialog only when the trip carries a receipt, using the dialog's class name
     * as its tag. requireFragmentManager throws if the fragment is not attached, so this must be
     * called while it is attached.
     */
    fun showTripReceipt() {
        if (tripDetailInfo!!.receipt != null) {
            RydeApplication.customLogEvents("check_receipt")

            ReceiptFragment.init(tripDetailInfo!!).show(requireFragmentManager(), ReceiptFragment::class.java.getName())
        }
    }

    /**
     * Opens the ticket screen for the tapped topic, with the trip id as text. String.valueOf turns
     * a null id into the text null.
     */
    override fun onTopicClicked(topic: HelpTopicModel?) {
        RydeApplication.customLogEvents("start_help")

        openFragment(
            RydeHelpCreateTicketFragment.newInstance(
                topic,
                java.lang.String.valueOf(tripDetailInfo?.id)
            ), true, true
        )
    }

    /**
     * Dispatches on the view id. Clicks from any view other than these four are ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_receipt -> showTripReceipt()

            // Shows the deliveryProof image in a preview dialog titled Proof of Delivery, built on
            // the hosting activity.
            R.id.containerProofDelivery -> {
                val imageDialog = OpenImagePreviewDialog(
                    activity,
                    "Proof of Delivery", deliveryProof
                )
                imageDialog.show()
            }

            // Opens the full list of proofs and notes for this trip as a new screen.
            R.id.containerProofDeliveryNote -> {
                openFragment(
                    ProofOfDeliveryAndNoteFragment.newInstance(tripDetailInfo!!),
                    true, true
                )
            }

            // Requests a help/auth token with this trip's service type and id and no ticket id.
            // The response opens the help web view.
            R.id.btn_need_help -> {
                val serviceType = getServiceType(tripDetailInfo!!.priceType)
                authorizeRydeHelp(serviceType, null, tripDetailInfo!!.id.toString())
            }
        }
    }

    /**
     * Only non-null values go into the request body, so ticketId is left out when the request
     * starts from the button. The proxy key goes in the x-api-key header, and the reply reaches
     * onNetworkResponseSuccess, which matches it by URL.
     */
    private fun authorizeRydeHelp(serviceType: String?, ticketId: String?, tripId: String?) {
        val params = HashMap<String, Any>()
        if (serviceType != null) {
            params["serviceType"] = serviceType
        }
        if (ticketId != null) {
            params["ticketId"] = ticketId
        }
        if (tripId != null) {
            params["tripId"] = tripId
        }

        val headers = HashMap<String, Any>()
        headers["x-api-key"] = AppConstant.getProxyKey(APIKeys())
        makeNetworkRequest(AppConstant.API_HUB_URL + "help/auth", params, headers, 0)
    }

    /**
     * Tells the topics and help/auth responses apart by checking whether the request URL contains
     * each path. Any other URL is ignored.
     */
    override fun onNetworkResponseSuccess(requestUrl: String?, response: Any?) {
        if (requestUrl != null) {
            if (requestUrl.contains(AppConstant.BASE_URL_MS + "rydeHelp/topics")) {
                // The topics response is cast to a JSONArray and parsed again by Gson into
                // HelpTopicModel objects. The TypeToken keeps the generic list type available at
                // runtime.
                val topicArray = response as JSONArray
                val type: Type = object : TypeToken<List<HelpTopicModel?>?>() {}.type
                val topicList = Gson().fromJson<List<HelpTopicModel>>(topicArray.toString(), type)

                if (topicList != null) {
                    // The help tab appears only when the topic list is non-empty.
                    if (topicList.size != 0) {
                        showHelpTab()
                    }

                    // A delivery detail with at least one order item adds an Item(s) Purchased
                    // tab, and the shared list shows those items straight away.
                    if (deliveryInfo != null && deliveryInfo?.orderItems != null && deliveryInfo?.orderItems?.size!! > 0) {
                        tabLayout?.visibility = View.VISIBLE
                        tabLayout?.addTab(
                            tabLayout?.newTab()!!.setText("Item(s) Purchased").setTag("Items")
                        )

                        itemListAdapter = RydeSendItemListAdapter(mActivity, null, true)

                        itemListAdapter?.setListItems(deliveryInfo?.orderItems!!)
                        recyclerOrderItems?.adapter = itemListAdapter
                    }

                    // The topics adapter is created once and reused. On later responses it only
                    // receives the new topics.
                    if (helpTopicAdapter == null) {
                        helpTopicAdapter = RydeHelpTopicAdapter(
                            RydeApplication.getContext(),
                            topicList, this
                        )
                    } else {
                        helpTopicAdapter?.setTopics(topicList)
                    }

                    recyclerOrderItems?.visibility = View.VISIBLE
                    // With topics present, the help adapter replaces the item adapter in the
                    // shared list, so the list ends up showing topics even right after an items
                    // tab was added.
                    if (topicList.size != 0) {
                        recyclerOrderItems?.adapter = helpTopicAdapter
                    }
                }

                // The review, rating and delivery-proof steps here repeat those in setData for
                // this flow.
                ratingBar?.setRatingType()

                if (reviewInfo != null) {
                    if (!TextUtils.isEmpty(reviewInfo?.text)) {
                        showMoreTab()
                        reviewContainer?.visibility = View.VISIBLE
                        txtTripReview?.text = reviewInfo?.text
                        reviewContainer?.visibility = View.VISIBLE
                        tripAdditionalDetails?.visibility = View.VISIBLE
                    }
                    if (reviewInfo?.rating != 0) {
                        showMoreTab()
                        ratingContainer?.visibility = View.VISIBLE
                        ratingBar?.setPosition(reviewInfo?.rating!!)
                        reviewContainer = tripAdditionalDetails?.findViewById(R.id.containerReview)
                        tripAdditionalDetails?.visibility = View.VISIBLE
                    } else {
                        ratingContainer?.visibility = View.GONE
                    }
                }

                if (multipleDeliveryInfo != null) {
                    var isDeliveryNoteAdded = false
                    for (info in multipleDeliveryInfo!!) {
                        if (info.pictureProof != null || info.deliveryNote != null) {
                            isDeliveryNoteAdded = true
                        }
                    }

                    if (isDeliveryNoteAdded) {
                        showMoreTab()
                        deliveryProofNoteContainer?.visibility = View.VISIBLE
                        tripAdditionalDetails?.visibility = View.VISIBLE
                    }
                }
            } else if (requestUrl.contains(AppConstant.API_HUB_URL + "help/auth")) {
                // The auth response supplies a redirection link and a token. The token is appended
                // as a query parameter, so link L and token T open L?token=T full screen.
                val res = response as JSONObject
                val model = Gson().fromJson<RydeHelpModel.RydeHelpInfo>(
                    res.toString(),
                    RydeHelpModel.RydeHelpInfo::class.java
                )
                openFragment(
                    WebViewFragment.newInstanceFullscreenOnboarding(
                        "RydeHELP",
                        model.redirectionLink + "?token=" + model.token
                    ), true
                )
            }
        }
    }

    /**
     * A failure from either request shows a dialog. The title is used only when one is given.
     */
    override fun onNetworkResponseError(
        errorType: String?,
        errorTitle: String?,
        errorMessage: String?,
        errorCode: Any?
    ) {
        if (errorTitle == null) {
            showMessageDialog(errorMessage)
        } else {
            showMessageDialog(errorTitle, errorMessage)
        }
    }

    /**
     * Builds a contact line. For statuses 5, 14, 15, 16 and 17 it returns only the name. Otherwise
     * name A, country C and number M give A | CM, or just CM when the name is empty. A null
     * country is written as the text null.
     */
    fun getDeliveryContactDetail(
        status: Int,
        name: String,
        mobileNumber: String,
        country: String?,
    ): String? {
        return when (status) {
            5, 14, 15, 16, 17
            -> {
                name
            }

            else -> {
                if (!TextUtils.isEmpty(name)) {
                    name + " | " + country + mobileNumber
                } else {
                    country + mobileNumber
                }
            }
        }
    }


    /**
     * Both factories put the trip under the tripDetailInfo key that onViewCreated reads. The
     * receipt variant also sets showReceipt, so setData opens the receipt dialog.
     */
    companion object {
        fun newInstance(tripDetailInfo: TripDetailInfo): TripCompletedFragment {
            val tripCompletedFragment = TripCompletedFragment()
            val args = Bundle()
            args.putParcelable("tripDetailInfo", tripDetailInfo)
            tripCompletedFragment.setArguments(args)
            return tripCompletedFragment
        }

        fun newInstanceShowReceipt(tripDetailInfo: TripDetailInfo): TripCompletedFragment {
            val tripCompletedFragment = TripCompletedFragment()
            val args = Bundle()
            args.putParcelable("tripDetailInfo", tripDetailInfo)
            args.putBoolean("showReceipt", true)
            tripCompletedFragment.setArguments(args)
            return tripCompletedFragment
        }
    }

    /**
     * Sends the trip id as jobId, the user's country ISO code and the priceType as text. With no
     * user row, the country code is sent as the text null. The reply is handled in
     * onNetworkResponseSuccess.
     */
    private fun retrieveHelpTopic() {
        val params = HashMap<String, Any>()
        params["jobId"] = tripDetailInfo?.id!!
        params["countryCode"] = user?.country_iso_code.toString()
        params["priceType"] = tripDetailInfo?.priceType.toString()

        makeNetworkRequest(
            AppConstant.BASE_URL_MS + "rydeHelp/topics",
            params,
            0
        )
    }
}
