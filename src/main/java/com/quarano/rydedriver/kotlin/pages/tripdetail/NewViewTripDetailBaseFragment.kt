/*
 * Read-only trip screen built from a TripDetailInfo passed in its arguments. onCreateView binds
 * the views, sizes the bottom sheet and wires the cancel button, and onViewCreated reads the trip,
 * picks the map platform and calls setData. setData writes the start date, time, addresses and
 * distance, then asks the platform for a map and draws the route once the map container has
 * reached the height computed for the sheet. Cancelling posts cancelAdvanceTrip, and a success
 * closes the screen and posts RefreshTripEvent on the EventBus.
 */
package com.quarano.rydedriver.kotlin.pages.tripdetail

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.example.util.PlatformType
import com.example.util.getPlatformType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.quarano.rydedriver.R
import com.quarano.rydedriver.RydeApplication
import com.quarano.rydedriver.config.AppConstant
import com.quarano.rydedriver.database.AppDatabase
import com.quarano.rydedriver.events.RefreshTripEvent
import com.quarano.rydedriver.kotlin.pages.map.CustomGoogleMapFragment
import com.quarano.rydedriver.kotlin.pages.map.CustomHuaweiMapFragment
import com.quarano.rydedriver.kotlin.pages.map.MapCallback
import com.quarano.rydedriver.kotlin.pages.map.Place
import com.quarano.rydedriver.kotlin.pages.map.Platform
import com.quarano.rydedriver.model.User
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.LocationInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment
import xyz.brimerix.commonLibs.utils.Utils

/**
 * Open so subclasses can override updateUI and setScrollViewGestures; newInstance builds a plain
 * instance that carries the trip in its arguments.
 */
open class NewViewTripDetailBaseFragment : AbstractNetworkFragment() {
    var user: User? = null
    /**
     * Receives the platform's map object in onReceiveMap; it is typed Any because each platform
     * has its own map type.
     */
    private var map: Any? = null
    /**
     * Computed in setupBottomSheetBehavior; the map is drawn only once lyMapFragment's measured
     * height equals this value.
     */
    var googleMapHeight = 0
    var mapViewBundle: Bundle? = null
    var deliveryTab: TabLayout.Tab? = null
    var database: AppDatabase? = null
    var platform: Platform? = null
    var sheetBehavior: BottomSheetBehavior<*>? = null
    var lyToolbar: LinearLayout? = null
    var imvBack: ImageView? = null
    var tbTitle: TextView? = null
    var lyBottomSheet: LinearLayout? = null
    var lyBottomSheetHeader: LinearLayout? = null
    var lyExpand: LinearLayout? = null
    var mapFragment: LinearLayout? = null
    var lyMapFragment: LinearLayout? = null
    var imvExpand: ImageView? = null
    var tvTripStatus: TextView? = null
    var tvTripETA: TextView? = null
    var layoutBottomSheetBody: LinearLayout? = null
    var btnCancel: Button? = null

    var tvTripDistance: TextView? = null
    var tvStartLocation: TextView? = null
    var tvEndLocation: TextView? = null
    var btnNavigation: ImageView? = null

    var lySender: LinearLayout? = null
    var tvSenderAddress: TextView? = null
    var tvSenderContact: TextView? = null
    var lyReceiver: LinearLayout? = null
    var tvReceiverAddress: TextView? = null
    var tvReceiverContact: TextView? = null

    var svContent: ScrollView? = null
    var tripDetailInfo: TripDetailInfo? = null
    var deliveryInfo: DeliveryDetailInfo? = null
    var startLocationInfo: LocationInfo? = null
    var endLocationInfo: LocationInfo? = null

    /**
     * An unknown platform type leaves platform null, so every platform?. call does nothing and no
     * map is shown.
     */
    private fun initPlatform() {
        platform = when (getPlatformType(mActivity.application)) {
            PlatformType.GMS -> Platform(CustomGoogleMapFragment(mActivity));
            PlatformType.HMS -> Platform (CustomHuaweiMapFragment(mActivity));
            else -> null
        }
    }

    /**
     * Rotates the expand arrow with the sheet: 0 degrees when collapsed, 90 halfway and 180 when
     * expanded.
     */
    private fun animateBottomSheetArrows(slideOffset: Float) {
        imvExpand?.rotation = slideOffset * 180
    }

    /**
     * Sizes the sheet after layout: the peek is two thirds of the screen height below the toolbar,
     * and the map shrinks to its current height minus the peek plus the header height, e.g. 1800 -
     * 1200 + 80 = 680 px. activity!! throws if the fragment has detached by the time the posted
     * block runs.
     */
    private fun setupBottomSheetBehavior() {
        val displayMetrics = DisplayMetrics()
        var height = 0.0
        var mapContainerHeight = 0.0
        var bottomSheetPeekHeight = 0.0
        var bottomSheetHeaderHeight = 0.0
        lyBottomSheetHeader!!.post {
            activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
            height = displayMetrics.heightPixels.toDouble()
            mapContainerHeight = height - lyToolbar!!.height
            bottomSheetPeekHeight = mapContainerHeight / 3 * 2
            bottomSheetHeaderHeight = lyExpand!!.height.toDouble()
            sheetBehavior!!.peekHeight = bottomSheetPeekHeight.toInt()
            googleMapHeight = (lyMapFragment!!.height - bottomSheetPeekHeight + bottomSheetHeaderHeight).toInt()
            val googleMapParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, googleMapHeight)
            lyMapFragment?.layoutParams = googleMapParams
        }

        sheetBehavior!!.setBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            // State changes need no handling here; only the slide offset drives this screen's
            // header.
            override fun onStateChanged(bottomSheet: View, newState: Int) {}

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                transitionBottomSheetBackgroundColor(slideOffset)
                animateBottomSheetArrows(slideOffset)
            }
        })
    }

    /**
     * The same per-channel blend as in NewTripDetailBaseFragment: ushr moves the top byte down as
     * an unsigned value and the 0xFF mask keeps one channel, so fraction 0 returns startValue and
     * fraction 1 returns endValue.
     */
    private fun interpolateColor(fraction: Float, startValue: Int, endValue: Int): Int {
        val startA = startValue ushr 24 and 0xFF
        val startR = startValue ushr 16 and 0xFF
        val startG = startValue ushr 8 and 0xFF
        val startB = startValue and 0xFF

        val endA = endValue ushr 24 and 0xFF
        val endR = endValue ushr 16 and 0xFF
        val endG = endValue ushr 8 and 0xFF
        val endB = endValue and 0xFF

        return startA + (fraction * (endA - startA)).toInt() shl 24 or
                (startR + (fraction * (endR - startR)).toInt() shl 16) or
                (startG + (fraction * (endG - startG)).toInt() shl 8) or
                (startB + (fraction * (endB - startB)).toInt())
    }

    /**
     * At offset 0 the header is transparent and the back icon and title are colorBlue; at offset 1
     * all three are white. context!! throws if the fragment detaches mid-slide.
     */
    private fun transitionBottomSheetBackgroundColor(slideOffset: Float) {
        lyExpand?.setBackgroundColor(
            interpolateColor(
                slideOffset,
                ContextCompat.getColor(
                    RydeApplication.getContext(),
                    R.color.transparent
                ),
                ContextCompat.getColor(RydeApplication.getContext(), R.color.white)
            )
        )
        imvBack?.setColorFilter(
            interpolateColor(
                slideOffset,
                ContextCompat.getColor(
                    RydeApplication.getContext(),
                    R.color.colorBlue
                ),
                ContextCompat.getColor(context!!, R.color.white)
            )
        )
        tbTitle?.setTextColor(
            interpolateColor(
                slideOffset,
                ContextCompat.getColor(
                    RydeApplication.getContext(),
                    R.color.colorBlue
                ),
                ContextCompat.getColor(context!!, R.color.white)
            )
        )
    }
    /**
     * Adds drop-off and start markers, fits the camera to the start, the first additional stop
     * only, and the end, then draws the decoded mapRoute; if decoding or drawing throws, the
     * camera zooms to the start instead. Both start and end locations must be non-null.
     */
    fun drawGoogleMap() {
        platform?.addDropOffMarker(tripDetailInfo!!.endLocation)
        platform?.addStartMarker(tripDetailInfo!!.startLocation)
        val places = ArrayList<Place>()
        places.add(Place(tripDetailInfo!!.startLocation!!.latitude, tripDetailInfo!!.startLocation!!.longitude))
        if (!tripDetailInfo!!.additionalStops.isNullOrEmpty()) {
            places.add(
                Place(tripDetailInfo!!.additionalStops!![0].latitude,
                    tripDetailInfo!!.additionalStops!![0].longitude))
        }
        places.add(Place(tripDetailInfo!!.endLocation!!.latitude, tripDetailInfo!!.endLocation!!.longitude))
        platform?.doZoomFitPath(places)
        try {
            platform?.addPolyline(Utils.decodePolyForMap(tripDetailInfo!!.mapRoute))
        } catch (e: Exception) {
            platform?.apply {
                zoomToLocation(tripDetailInfo!!.startLocation)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_tripdetail_view, container, false)

        database = AppDatabase.getDatabase(RydeApplication.getContext())
        // The user comes from the local database here rather than from RydeApplication.
        user = database?.user()?.get()

        lyToolbar = view.findViewById(R.id.layout_toolbar)
        imvBack = view.findViewById(R.id.imv_back)
        tbTitle = view.findViewById(R.id.toolbar_title)
        svContent = view.findViewById(R.id.sv_content)
        lyBottomSheet = view.findViewById(R.id.bottom_sheet)
        lyBottomSheetHeader = view.findViewById(R.id.ly_bottomsheet_header)
        mapFragment = view.findViewById(R.id.mapFragment)
        lyMapFragment = view.findViewById(R.id.lyMapFragment)
        lyExpand = view.findViewById(R.id.ly_expand)
        imvExpand = view.findViewById(R.id.imv_expand)
        tvTripStatus = view.findViewById(R.id.tv_trip_status)
        tvTripETA = view.findViewById(R.id.tv_trip_eta)
        btnCancel = view.findViewById(R.id.btn_cancel)

        layoutBottomSheetBody = view.findViewById(R.id.bottom_sheet_body)
        tvTripDistance = layoutBottomSheetBody?.findViewById(R.id.tv_trip_distance)
        tvStartLocation = layoutBottomSheetBody?.findViewById(R.id.tv_start_location)
        tvEndLocation = layoutBottomSheetBody?.findViewById(R.id.tv_end_location)
        btnNavigation = view.findViewById(R.id.btn_navigation)

        lySender = view.findViewById(R.id.ly_sender)
        tvSenderAddress = view.findViewById(R.id.tv_sender_address)
        tvSenderContact = view.findViewById(R.id.tv_sender_contact)
        lyReceiver = view.findViewById(R.id.ly_receiver)
        tvReceiverAddress = view.findViewById(R.id.tv_receiver_address)
        tvReceiverContact = view.findViewById(R.id.tv_receiver_contact)

        sheetBehavior = BottomSheetBehavior.from(lyBottomSheet!!)

        // The navigation button is hidden on this screen.
        btnNavigation?.setVisibility(View.GONE)

        // Back uses activity!!, so it throws if the fragment is already detached.
        imvBack?.setOnClickListener { activity!!.onBackPressed() }

        setupBottomSheetBehavior()

        // Cancelling sends the trip id as a string and shows the loading indicator, which both
        // network callbacks hide again.
        btnCancel?.setOnClickListener {
            val param: HashMap<String, Any> = HashMap()
            param["jobId"] = tripDetailInfo!!.id.toString()
            showLoading()
            makeNetworkRequest(AppConstant.BASE_URL_API + "job/cancelAdvanceTrip", param, 1)
        }

        return view
    }

    /**
     * Errors always hide the loading indicator but are shown in a dialog only when the URL is
     * known.
     */
    override fun onNetworkResponseError(url: String?, title: String?, message: String?, result: Any?) {
        hideLoading()
        if (url != null) {
            showMessageDialog(message)
        }
    }

    /**
     * Only the cancelAdvanceTrip URL triggers an action: the screen closes first, and
     * RefreshTripEvent is then posted for any EventBus subscribers.
     */
    override fun onNetworkResponseSuccess(url: String?, result: Any?) {
        if (url != null) {
            hideLoading()
            if (url == AppConstant.BASE_URL_API + "job/cancelAdvanceTrip") {
                activity!!.onBackPressed()
                EventBus.getDefault().post(RefreshTripEvent())
            }
        }
    }

    /**
     * Empty hook for subclasses.
     */
    open fun updateUI() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleCenter("Trips Detail")
        val args = arguments
        if (args != null) {
            // The trip must be in the arguments under "tripDetailInfo", where newInstance puts it,
            // because setData reads startTime with !!.
            tripDetailInfo = args.getParcelable("tripDetailInfo")
        }
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle("MapViewBundleKey")
        }

        initPlatform()

        setData()
    }

    fun setData() {

        tbTitle?.setText("Trip Details")
        startLocationInfo = tripDetailInfo?.startLocation
        endLocationInfo = tripDetailInfo?.endLocation
        // startTime is multiplied by 1000 to give the milliseconds Date expects; tvTripStatus
        // receives a weekday, day, month and year, and tvTripETA a 12-hour time with an AM/PM
        // marker, both in English.
        var date = Date(tripDetailInfo?.startTime?.toLong()!!.times(1000))
        var formatter = SimpleDateFormat("EEE • dd MMM yyyy", Locale.ENGLISH)
        tvTripStatus?.setText(formatter.format(date))
        formatter = SimpleDateFormat("hh:mm aa", Locale.ENGLISH)
        tvTripETA?.setText(formatter.format(date))

        tvStartLocation?.setText(startLocationInfo?.address?.trim())
        tvEndLocation?.setText(endLocationInfo?.address?.trim())

        platform?.setMap(mapViewBundle, mActivity, object : MapCallback<Any> {
            override fun onReceiveMapView(view: Any) {
                mapFragment!!.addView(view as View)
            }

            override fun onReceiveMap(map: Any) {
                this@NewViewTripDetailBaseFragment.map = map

                // Poll a few times until the map container has its final height, then draw once
                var drawGoogleMapDone = false
                // Checks five times, 20 ms apart on the main thread, and doOnEach also runs once
                // on completion; if lyMapFragment has not reached googleMapHeight within that
                // window, nothing is drawn.
                Single.fromCallable {
                }
                    .subscribeOn(Schedulers.io())
                    .delay(20, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .repeat(5)
                    .doOnEach {
                        if (!drawGoogleMapDone) {
                            lyMapFragment?.let {
                                if (it.height == googleMapHeight) {
                                    drawGoogleMapDone = true
                                    drawGoogleMap()
                                }
                            }
                        }
                    }
                    .subscribe()
            }

            override fun onMoveMap() {}
        })

        if (tripDetailInfo?.distance != null) {
            // Shown only for a positive distance: 8250 gives "Trip Distance 8.25km", while 0
            // leaves the text unchanged.
            val decimalFmt = "%.2f"
            val distance = tripDetailInfo?.distance!!
            if (distance.toFloat() / 1000 > 0) {
                tvTripDistance?.setText(String.format(Locale.US, "Trip Distance " + decimalFmt + "km", (distance.toFloat() / 1000)))
            }
        }
    }

    /**
     * The map container claims touch from its parent on click, and the overlay keeps scroll_view
     * from intercepting during down and move, returning false so the map still gets those events,
     * then releases it on up.
     */
    @SuppressLint("ClickableViewAccessibility")
    open fun setScrollViewGestures(view: View) {
        view.findViewById<LinearLayout>(R.id.mapContainer).setOnClickListener { v -> v.parent.requestDisallowInterceptTouchEvent(true) }

        val scrollView = view.findViewById<ScrollView>(R.id.scroll_view)
        view.findViewById<ImageView>(R.id.img_map_overlay).setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                    true
                }
                MotionEvent.ACTION_DOWN -> {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                    false
                }
                MotionEvent.ACTION_MOVE -> {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                    false
                }
                else -> {
                    true
                }
            }
        }
    }
    companion object {
        /**
         * Stores the trip under "tripDetailInfo", the key that onViewCreated reads.
         */
        fun newInstance(tripDetailInfo: TripDetailInfo): NewViewTripDetailBaseFragment {
            val fragment = NewViewTripDetailBaseFragment()
            val args = Bundle()
            args.putParcelable("tripDetailInfo", tripDetailInfo)
            fragment.arguments = args
            return fragment
        }
    }
}

private val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"
