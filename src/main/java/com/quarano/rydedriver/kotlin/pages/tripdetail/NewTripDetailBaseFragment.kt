/*
 * Shows one trip to the driver: onCreateView loads the stored users and app modules, registers a
 * secondary Firebase app and binds the views, and onViewCreated picks the map platform and, once a
 * map arrives, draws markers and moves the camera by trip status. setData copies tripDetailInfo
 * into the header, addresses, price badges, stop rows and delivery contacts, so the trip must be
 * set before setData, drawMap or onResume run. Sliding to accept checks location permissions
 * before posting the accept request, while directions, masked-call and drop-off requests all go
 * through makeNetworkRequest. The current action button ripples 3 s on, 10 s off.
 */
package com.quarano.rydedriver.kotlin.pages.tripdetail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.util.PlatformType
import com.example.util.getPlatformType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.mikhaellopez.circularimageview.CircularImageView
import com.quarano.rydedriver.R
import com.quarano.rydedriver.RydeApplication
import com.quarano.rydedriver.config.AppConstant
import com.quarano.rydedriver.database.AppDatabase
import com.quarano.rydedriver.helpers.SlideToActView
import com.quarano.rydedriver.kotlin.adapter.RydeSendItemListAdapter
import com.quarano.rydedriver.kotlin.dialog.LocationAccessFragment
import com.quarano.rydedriver.kotlin.dialog.RydeSendInstructionPopupFragment
import com.quarano.rydedriver.kotlin.pages.map.CustomGoogleMapFragment
import com.quarano.rydedriver.kotlin.pages.map.CustomHuaweiMapFragment
import com.quarano.rydedriver.kotlin.pages.map.MapCallback
import com.quarano.rydedriver.kotlin.pages.map.Place
import com.quarano.rydedriver.kotlin.pages.map.Platform
import com.quarano.rydedriver.kotlin.util.RippleBackground
import com.quarano.rydedriver.model.HelpTopicModel
import com.quarano.rydedriver.model.User
import com.galvedex.ryde.mvvm.model.firestore.AppModules
import com.galvedex.ryde.v5.kotlin.model.tripdetails.AdditionalStopInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.DeliveryDetailInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.LocationInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.RiderInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment
import xyz.brimerix.commonLibs.utils.Utils
import xyz.brimerix.commonLibs.utils.ui.CustomImageLoader

/**
 * Open so that screens built on it can override updateUI, acceptJob, zoomMapBasedOnStatus,
 * setScrollViewGestures and the track icon methods; it also receives the slide-to-accept
 * completion through SlideToActView.OnSlideCompleteListener.
 */
open class NewTripDetailBaseFragment : AbstractNetworkFragment(), SlideToActView.OnSlideCompleteListener {

    /**
     * Loaded in onCreateView; its callMasking.tripDetail_enabled flag decides between sending a
     * masked call request and dialling a number directly.
     */
    var appModule: AppModules? = null
    var database: AppDatabase? = null
    var tvPassenger: TextView? = null
    var svContent: NestedScrollView? = null
    var mapFragment: LinearLayout? = null
    var imvCall: ImageView? = null
    var tvReceipt: TextView? = null
    /**
     * Nothing in this class assigns it; it must be set before setData, drawMap,
     * zoomMapBasedOnStatus and onResume, each of which reads it with !!.
     */
    var tripDetailInfo: TripDetailInfo? = null
    var riderInfo: RiderInfo? = null
    var startLocationInfo: LocationInfo? = null
    var endLocationInfo: LocationInfo? = null
    /**
     * Filled from tripDetailInfo by setData; zoomMapBasedOnStatus reads this field rather than the
     * trip itself, so routing to stops only works after setData has run.
     */
    var additionalStopInfo: ArrayList<AdditionalStopInfo>? = null
    var deliveryInfo: DeliveryDetailInfo? = null
    var multipleDeliveryDetails: ArrayList<DeliveryDetailInfo>? = null
    var btnCancel: Button? = null
    var imvChat: ImageView? = null
    var circle: View? = null
    var lySocial: LinearLayout? = null
    var circle2: View? = null
    var lyMapFragment: LinearLayout? = null
    var lyExpand: LinearLayout? = null
    var btnTrack: ImageView? = null
    var btnNavigation: ImageView? = null
    var tvAdditionalStopAddress: TextView? = null
    var lyImvAdditionalStop: LinearLayout? = null
    var imvAdditionalStop: TextView? = null
    var imvEndLocation: ImageView? = null
    var tvEndLocationStop: TextView? = null
    var lyAdditionalStop: View? = null
    /**
     * Target height for lyMapFragment, computed after layout in setupBottomSheetBehavior; map
     * drawing code compares the container's measured height against it to know that the new size
     * has taken effect.
     */
    var googleMapHeight = 0
    var sheetBehavior: BottomSheetBehavior<*>? = null
    var lyBottomSheetHeader: LinearLayout? = null
    /**
     * The ripple view that is currently cycling; both animation runnables do nothing once it is
     * null, which onDestroyView relies on.
     */
    var currentAnimView: RippleBackground? = null
    var user: User? = null
    var decryptedUser: User? = null
    var accident_topic: HelpTopicModel? = null
    var animArrive: RippleBackground? = null
    var animPickup: RippleBackground? = null
    var animDropoff: RippleBackground? = null
    var btnArrive: Button? = null
    var btnPickUp: Button? = null
    var btnDropOff: Button? = null
    var lyPickUp: LinearLayout? = null
    var lyDropOff: LinearLayout? = null
    var lyKeepApp: LinearLayout? = null
    var imvKeepAppClose: ImageView? = null
    var vwCancel: View? = null
    var lyCancel: LinearLayout? = null
    var lyCall: LinearLayout? = null
    var tvPriceType: TextView? = null
    var tvRydeHireDuration: TextView? = null
    var lyFareMayChange: LinearLayout? = null
    var lyChat: LinearLayout? = null
    var lyArrive: LinearLayout? = null
    var allowCall = false
    var tabNote: TextView? = null
    var lyRydeHireDescription: LinearLayout? = null
    var tvRydeHireSeater: TextView? = null
    var additionalStopsContainer: LinearLayout? = null
    var deliveryTab: TabLayout.Tab? = null
    var tabLayout: TabLayout? = null
    var isMoreTabAdded = false
    /**
     * Set when the map callback draws the trip for the first time.
     */
    var isMapLoaded = false
    var recyclerOrderItems: RecyclerView? = null
    var itemListAdapter: RydeSendItemListAdapter? = null
    var layoutBottomSheetBody: LinearLayout? = null
    var pgLoadingAccept: ProgressBar? = null
    var platform: Platform? = null
    var lyBottomSheet: LinearLayout? = null
    /**
     * Holds whatever map object the platform returns, since the GMS and HMS maps share no type; it
     * is assigned only in onReceiveMap.
     */
    private lateinit var map: Any
    var lySender: LinearLayout? = null
    var tvSenderAddress: TextView? = null
    var tvSenderContact: TextView? = null
    var lyReceiver: LinearLayout? = null
    var tvReceiverAddress: TextView? = null
    var tvReceiverContact: TextView? = null
    var lyActionFooter: LinearLayout? = null
    /**
     * When true, setData shows the pick-up instruction popup once and then clears both this flag
     * and the matching argument, so the popup does not come back when setData runs again.
     */
    var isRydeSendJob: Boolean = false
    var isRydeSendTabShow: Boolean = false
    var imvInstructionSender: ImageView? = null
    var imvInstructionReceiver: ImageView? = null
    var tripAdditionalDetailsTab: LinearLayout? = null
    var tripAdditionalDetails: View? = null
    var imvGender: ImageView? = null
    var tvName: TextView? = null
    var tvRating: TextView? = null
    var imvAvatar: CircularImageView? = null
    var tbTitle: TextView? = null
    var tvTripStatus: TextView? = null
    var tvTripETA: TextView? = null
    var lyToolbar: LinearLayout? = null
    var tvPaymentMethod: TextView? = null
    var tvCurrency: TextView? = null
    var tvPrice: TextView? = null
    var lyNotes: LinearLayout? = null
    var tvNotes: TextView? = null
    var tvReport: TextView? = null
    var tvStartLocation: TextView? = null
    var tvEndLocation: TextView? = null
    var tvTripDistance: TextView? = null
    var btnAccept: SlideToActView? = null
    var lySlidetoAccept: LinearLayout? = null
    var lyAction: LinearLayout? = null
    var imvPickupDone: ImageView? = null
    var imvBack: ImageView? = null
    var space1: View? = null
    var lyLocationDetails: RelativeLayout? = null
    /**
     * Options for the secondary Firebase app built in initializeFirebase; RYDECHAT_PROJECT_ID
     * serves both as the project id and as the name that app is registered and looked up under.
     */
    private var RYDECHAT_APPLICATION_ID = "21318209612131820962"
    private var RYDECHAT_PROJECT_ID = "your-project-id"
    private var RYDECHAT_API_KEY = "21318209592131820960"
    private var RYDECHAT_DATABASE_URL = "https://your-project-id.example"
    /**
     * Firestore collection that sendMessage writes into, with one document per trip id.
     */
    private var RYDECHAT_DOCUMENT_NAME: String = AppConstant.FS_TRIP_CHAT
    /**
     * Set by each directions request just before it is sent; all three post to the same
     * map/directions URL, so this string is the only value here that tells their responses apart.
     */
    var MAP_ACTION = ""

    /**
     * Hook with no behaviour here, for subclasses to refresh their views.
     */
    open fun updateUI() {}
    /**
     * True while svContent cannot scroll any further up; the scroll listener from onCreateView
     * keeps it current and the collapse callback reads it.
     */
    var isBottomSheetTop = true

    /**
     * Only a RESULT_OK answer to the location permission request (code 100) resets the accept
     * slider so the driver can slide again; isAdded guards against a result that arrives after the
     * fragment has left.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (isAdded && requestCode == SELECT.LOCATION_PERMISSION) btnAccept?.resetSlider()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_tripdetail, container, false)
        // The database, both user copies and appModule are loaded before any view is bound, and
        // initializeFirebase runs here so that RydeApplication.fireStoreDb exists before
        // sendMessage can be called.
        database = AppDatabase.getDatabase(RydeApplication.getContext())
        user = RydeApplication.getEncryptedUser()
        decryptedUser = RydeApplication.getDecryptedUser()
        appModule = RydeApplication.loadAppModule()
        initializeFirebase()
        lyToolbar = view.findViewById(R.id.layout_toolbar)
        imvBack = view.findViewById(R.id.imv_back)
        tbTitle = view.findViewById(R.id.toolbar_title)
        tvReport = view.findViewById(R.id.tv_report)
        svContent = view.findViewById(R.id.sv_content)
        lyBottomSheet = view.findViewById(R.id.bottom_sheet)
        lyBottomSheetHeader = view.findViewById(R.id.ly_bottomsheet_header)
        mapFragment = view.findViewById(R.id.mapFragment)
        lyMapFragment = view.findViewById(R.id.lyMapFragment)
        lyExpand = view.findViewById(R.id.ly_expand)
        tvTripStatus = view.findViewById(R.id.tv_trip_status)
        tvTripETA = view.findViewById(R.id.tv_trip_eta)
        tvReceipt = view.findViewById(R.id.tv_receipt)
        imvAvatar = view.findViewById(R.id.imv_avatar)
        imvGender = view.findViewById(R.id.imv_gender)
        tvName = view.findViewById(R.id.tv_name)
        tvRating = view.findViewById(R.id.tv_rating)
        lySocial = view.findViewById(R.id.ly_social)
        imvChat = view.findViewById(R.id.imv_chat)
        imvCall = view.findViewById(R.id.imv_call_action)
        btnCancel = view.findViewById(R.id.btn_cancel)
        circle = view.findViewById(R.id.circles)
        circle2 = view.findViewById(R.id.circles_2)
        tvAdditionalStopAddress = view.findViewById(R.id.tv_additional_location)
        lyImvAdditionalStop = view.findViewById(R.id.ly_imv_additional_stop)
        imvAdditionalStop = view.findViewById(R.id.imv_additional_stop)
        imvEndLocation = view.findViewById(R.id.imv_end_location)
        tvEndLocationStop = view.findViewById(R.id.tv_end_stop)
        lyAdditionalStop = view.findViewById(R.id.ly_additional_stop)
        layoutBottomSheetBody = view.findViewById(R.id.bottom_sheet_body)
        // These views are searched only inside layoutBottomSheetBody, so each stays null if that
        // body is missing; every later use goes through ?.
        tvTripDistance = layoutBottomSheetBody?.findViewById(R.id.tv_trip_distance)
        tvStartLocation = layoutBottomSheetBody?.findViewById(R.id.tv_start_location)
        tvEndLocation = layoutBottomSheetBody?.findViewById(R.id.tv_end_location)
        tvCurrency = layoutBottomSheetBody?.findViewById(R.id.tv_currency)
        tvPrice = layoutBottomSheetBody?.findViewById(R.id.tv_price)
        tvPaymentMethod = layoutBottomSheetBody?.findViewById(R.id.tv_payment_method)
        lyNotes = layoutBottomSheetBody?.findViewById(R.id.ly_notes)
        tvNotes = layoutBottomSheetBody?.findViewById(R.id.tv_notes)
        tvPassenger = layoutBottomSheetBody?.findViewById(R.id.tv_passenger)
        tvPriceType = layoutBottomSheetBody?.findViewById(R.id.tv_priceType)
        tvRydeHireDuration = layoutBottomSheetBody?.findViewById(R.id.tv_rydeHireDuration)
        lyFareMayChange = layoutBottomSheetBody?.findViewById(R.id.ly_fare_may_change)
        lyRydeHireDescription = view.findViewById(R.id.ly_ryde_hire_description)
        tvRydeHireSeater = view.findViewById(R.id.tv_rydehire_seater)
        lyAction = view.findViewById(R.id.ly_action)
        lyArrive = view.findViewById(R.id.ly_arrive)
        lyPickUp = view.findViewById(R.id.ly_pickUp)
        lyDropOff = view.findViewById(R.id.ly_dropOff)
        animArrive = view.findViewById(R.id.anim_arrive)
        animPickup = view.findViewById(R.id.anim_pickup)
        animDropoff = view.findViewById(R.id.anim_dropoff)
        btnArrive = view.findViewById(R.id.btn_arrive)
        btnPickUp = view.findViewById(R.id.btn_pickup)
        btnDropOff = view.findViewById(R.id.btn_dropoff)
        btnTrack = view.findViewById(R.id.btn_track)
        btnNavigation = view.findViewById(R.id.btn_navigation)
        lySlidetoAccept = view.findViewById(R.id.ly_slide_accept)
        btnAccept = view.findViewById(R.id.btnAccept)
        imvPickupDone = view.findViewById(R.id.imv_pickup_done)
        pgLoadingAccept = view.findViewById(R.id.pg_loading_accept)
        lySender = view.findViewById(R.id.ly_sender)
        tvSenderAddress = view.findViewById(R.id.tv_sender_address)
        tvSenderContact = view.findViewById(R.id.tv_sender_contact)
        lyReceiver = view.findViewById(R.id.ly_receiver)
        tvReceiverAddress = view.findViewById(R.id.tv_receiver_address)
        tvReceiverContact = view.findViewById(R.id.tv_receiver_contact)
        imvInstructionSender = view.findViewById(R.id.imv_instruction_sender)
        imvInstructionReceiver = view.findViewById(R.id.imv_instruction_receiver)
        lyActionFooter = view.findViewById(R.id.ly_action_footer)
        lyCall = view.findViewById(R.id.ly_call)
        lyChat = view.findViewById(R.id.ly_chat)
        lyCancel = view.findViewById(R.id.ly_cancel)
        vwCancel = view.findViewById(R.id.vw_cancel)
        tabNote = view.findViewById(R.id.note)
        tabLayout = view.findViewById(R.id.tab_container)
        tripAdditionalDetailsTab = view.findViewById(R.id.trip_additional_details_tab)
        tripAdditionalDetails = view.findViewById(R.id.trip_additional_details)
        recyclerOrderItems = view.findViewById(R.id.recycler_order_items)
        lyKeepApp = view.findViewById(R.id.ly_keep_app_message)
        imvKeepAppClose = view.findViewById(R.id.imv_close_keep_app)
        // Closing the message turns shouldKeepAppOpen off, so the sheet's collapse callback stops
        // sliding the message back in.
        imvKeepAppClose!!.setOnClickListener(View.OnClickListener {
            shouldKeepAppOpen = false
            lyKeepApp?.visibility = View.GONE
        })
        recyclerOrderItems?.layoutManager = LinearLayoutManager(mActivity)
        // BottomSheetBehavior.from throws IllegalArgumentException unless lyBottomSheet is a
        // direct child of a CoordinatorLayout with a bottom sheet behavior; it must run before
        // setupBottomSheetBehavior, which uses sheetBehavior with !!.
        sheetBehavior = BottomSheetBehavior.from(lyBottomSheet!!)
        setupBottomSheetBehavior()
        // canScrollVertically(-1) is false only when the content is already at its top, so
        // isBottomSheetTop becomes true exactly then.
        svContent?.viewTreeObserver?.addOnScrollChangedListener {
            isBottomSheetTop = !svContent!!.canScrollVertically(
                -1
            )
        }
        additionalStopsContainer = view.findViewById(R.id.additional_stop_container)
        lyLocationDetails = view.findViewById(R.id.ly_location_details)
        space1 = view.findViewById(R.id.space_1)
        return view
    }

    /**
     * Restores the map's saved bundle, picks the platform and then asks it for a map; initPlatform
     * must come first because setMap is called on the platform it creates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleCenter("Trips Detail")
        RydeApplication.trackAppScreen("TripDetails")
        val mapViewBundle = savedInstanceState?.getBundle("MapViewBundleKey")
        initPlatform()
        platform?.setMap(mapViewBundle, mActivity, object : MapCallback<Any> {
            override fun onReceiveMap(anyMap: Any) {
                map = anyMap
                var isDelayed = false
                // Polls up to five times, 20 ms apart on the main thread, because the map can
                // arrive before tripDetailInfo is set; doOnEach also fires on completion, and if
                // the trip is still null after the last round, nothing is drawn here.
                Single.fromCallable {}
                .subscribeOn(Schedulers.io())
                .delay(20, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).repeat(
                    5
                ).doOnEach {
                    // Draw the trip once, as soon as the map and the trip data are ready
                    if (!isDelayed && tripDetailInfo != null) {
                        isDelayed = true
                        isMapLoaded = true
                        drawMap()
                    }
                }.subscribe()
            }

            override fun onReceiveMapView(mapView: Any) {
                // The platform hands back its own map view, which is added into the mapFragment
                // container.
                mapFragment!!.addView(mapView as View)
            }

            override fun onMoveMap() {
                // Any camera move on the map brings back the track button, which fades in.
                showTrackIcon(btnTrack!!)
            }
        })
    }

    /**
     * Lets a drag on the map overlay move the map inside scroll_view: down and move events stop
     * the scroll view from intercepting and return false so the event carries on, while up hands
     * interception back and consumes the event; every other action is consumed.
     */
    @SuppressLint("ClickableViewAccessibility")
    open fun setScrollViewGestures(view: View) {
        val mapContainer = view.findViewById<LinearLayout>(R.id.mapContainer)
        mapContainer.setOnClickListener {
            it.parent.requestDisallowInterceptTouchEvent(true)
        }
        val mapOverlay = view.findViewById<ImageView>(R.id.img_map_overlay)
        val scrollView = view.findViewById<ScrollView>(R.id.scroll_view)
        mapOverlay.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Disallow Parent Intercept
                    scrollView.requestDisallowInterceptTouchEvent(true)
                    false
                }
                MotionEvent.ACTION_UP -> {
                    // Allow Parent to Intercept
                    scrollView.requestDisallowInterceptTouchEvent(false)
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    // Disallow Parent Intercept
                    scrollView.requestDisallowInterceptTouchEvent(true)
                    false
                }
                else -> true
            }
        }
    }

    /**
     * HMS gets a CustomHuaweiMapFragment, while GMS and every other platform type fall back to a
     * CustomGoogleMapFragment, so platform is never null after this call.
     */
    private fun initPlatform() {
        val applicationContext = mActivity.application
        val platformType = applicationContext.getPlatformType()
        platform = when (platformType) {
            PlatformType.HMS -> Platform(CustomHuaweiMapFragment(mActivity))
            PlatformType.GMS -> Platform(CustomGoogleMapFragment(mActivity))
            else -> Platform(CustomGoogleMapFragment(mActivity))
        }
    }

    /**
     * Redraws from scratch. It clears the map, adds the start marker, then numbers the stops from
     * 1 in list order and gives the end location the next number as a stop marker, so with two
     * stops the markers read 1, 2 and the end 3. An empty but non-null stop list still takes this
     * branch, and the end becomes stop 1. Without a stop list the end gets a drop-off marker,
     * except for tripType "RH", which gets none. Zooming then follows the trip status.
     */
    fun drawMap() {
        platform?.clear()
        platform?.addStartMarker(tripDetailInfo!!.startLocation)
        val additionalStopInfo = tripDetailInfo?.additionalStops
        if (additionalStopInfo != null) {
            var i = 1
            for (additionalInfo in additionalStopInfo) {
                platform?.addAdditionalStopMarker(additionalInfo, i)
                i++
            }
            platform?.addAdditionalStopMarker(tripDetailInfo!!.endLocation, i)
        } else {
            if (tripDetailInfo?.tripType != "RH") {
                platform?.addDropOffMarker(tripDetailInfo!!.endLocation)
            }
        }
        zoomMapBasedOnStatus()
    }

    /**
     * Chooses the camera by trip status; statuses not listed below leave the camera where it is,
     * and for every listed status tripType "RH" simply zooms to the start location.
     */
    open fun zoomMapBasedOnStatus() {

        val isRentaRide = tripDetailInfo!!.tripType == "RH"
        val startLocation = tripDetailInfo!!.startLocation
        val status = tripDetailInfo!!.status
        when (status) {
            // Status 0: trip types AR, PR and RX fit the whole route, and any other type asks for
            // directions from the driver to the start with the ETA action. endLocation must be
            // non-null even on the ETA path, because it is read with !! before the type check.
            0 -> {
                if (isRentaRide) {
                    platform!!.zoomToLocation(tripDetailInfo!!.startLocation)
                } else {
                    val endLocation = tripDetailInfo!!.endLocation!!
                    if (tripDetailInfo!!.tripType == "AR" || tripDetailInfo!!.tripType == "PR" || tripDetailInfo!!.tripType == "RX") {
                        zoomOverAllStops(startLocation, endLocation, tripDetailInfo?.additionalStops)
                    } else {
                        getDriverDistanceToStartETA()
                    }
                }
            }
            1 -> if (isRentaRide) {
                platform!!.zoomToLocation(tripDetailInfo!!.startLocation)
            } else {
                val endLocation = tripDetailInfo!!.endLocation!!
                zoomOverAllStops(startLocation, endLocation, tripDetailInfo?.additionalStops)
            }
            // Statuses 18 and 21 ask for driver-to-start directions without the ETA action.
            18 -> if (isRentaRide) {
                platform!!.zoomToLocation(tripDetailInfo!!.startLocation)
            } else {
                getDriverDistanceToStart()
            }
            21 -> if (isRentaRide) {
                platform!!.zoomToLocation(tripDetailInfo!!.startLocation)
            } else {
                getDriverDistanceToStart()
            }
            // Without stops, the stored mapRoute is decoded and drawn, and any decoding error is
            // ignored. With stops, a route is requested from the driver's location to the end when
            // the last stop has dropOff 1, and otherwise to the current stop. In both cases the
            // camera then fits every stop.
            13, in 31..40, 6 -> if (isRentaRide) {
                platform!!.zoomToLocation(tripDetailInfo!!.startLocation)
            } else {
                val endLocation = tripDetailInfo!!.endLocation
                if (additionalStopInfo == null) {
                    try {
                        if (platform != null) {
                            val encodedPoly = Utils.decodePolyForMap(tripDetailInfo!!.mapRoute)
                            platform!!.addPolyline(encodedPoly)
                        }
                    } catch (e: Exception) {
                    }
                } else {
                    val driverLocation = RydeApplication.getCurrentLocation()
                    // Assumes at least one stop: the last entry's dropOff decides whether the
                    // route goes to the end location or to the current stop.
                    if (additionalStopInfo!![additionalStopInfo!!.size - 1].dropOff == 1) {
                        if (endLocation != null) getTripRoute(driverLocation.latitude, driverLocation.longitude, endLocation.latitude, endLocation.longitude)
                    } else {
                        // getTripCurrentStop counts from 1, hence the -1 here; a result of 3
                        // routes to additionalStopInfo[2].
                        val currentStop = getTripCurrentStop(additionalStopInfo)
                        val additionalInfo: AdditionalStopInfo? = additionalStopInfo?.get(currentStop - 1)
                        if (additionalInfo != null) getTripRoute(driverLocation.latitude, driverLocation.longitude, additionalInfo.latitude, additionalInfo.longitude)
                    }
                }
                zoomOverAllStops(startLocation, endLocation, tripDetailInfo?.additionalStops)
            }
        }
    }

    /**
     * Maps a price type to an action name, with 9 and 10 sharing one name and 11 and 12 another;
     * any other value gives an empty string.
     */
    private fun getActionType(priceType: Int): String {
        var action = ""
        when (priceType) {
            1 -> {
                action = "rydeflash"
            }
            2 -> {
                action = "rydepool"
            }
            5 -> {
                action = "rydepet"
            }
            6 -> {
                action = "rydex"
            }
            7 -> {
                action = "rydeexec"
            }
            8 -> {
                action = "rydexl"
            }
            9, 10 -> {
                action = "rydesend"
            }
            11, 12 -> {
                action = "rydehire"
            }
            13 -> {
                action = "rydetaxi"
            }
        }
        return action
    }

    open fun hideTrackIcon(view: ImageView) {
        view.visibility = View.GONE
    }

    /**
     * Fades the button in with the platform fade_in animation; requireActivity throws if the
     * fragment is not attached.
     */
    open fun showTrackIcon(view: ImageView) {
        view.animation = AnimationUtils.loadAnimation(requireActivity(), android.R.anim.fade_in)
        view.visibility = View.VISIBLE
    }

    /*
    Set trip detail info
     */
    fun setData() {
        tbTitle?.text = "Trip Details"
        // The stop and delivery fields are copied first because setAdditionalStops and
        // setDeliveryData read these copies rather than tripDetailInfo.
        riderInfo = tripDetailInfo?.riderInfo
        startLocationInfo = tripDetailInfo?.startLocation
        endLocationInfo = tripDetailInfo?.endLocation
        additionalStopInfo = tripDetailInfo?.additionalStops
        deliveryInfo = tripDetailInfo?.deliveryDetail
        multipleDeliveryDetails = tripDetailInfo?.multipleDeliveryDetails

        val riderAvatar = riderInfo?.avatar
        // A null or empty avatar URL falls back to a drawable: gender 0 gives the female avatar,
        // any other gender gives the male one, and no rider at all gives ic_avatar_null.
        if (riderAvatar != null && riderAvatar != "") CustomImageLoader.loadImage(riderAvatar, imvAvatar)
        else {
            val avatar =
                if (riderInfo != null) {
                    if (riderInfo!!.gender == 0) R.drawable.ic_avatar_female else R.drawable.ic_avatar_male
                } else R.drawable.ic_avatar_null
            imvAvatar?.setImageResource(avatar)
        }
        // setDriverGender hides the gender icon for any value other than 0 or 1; imvGender must be
        // bound whenever a rider exists, because it is passed with !!.
        if (riderInfo != null) setDriverGender(riderInfo!!.gender, imvGender!!)
        tvName?.text = riderInfo?.firstName
        tvRating?.text = String.format("%s", riderInfo?.rating.toString())
        tvStartLocation?.text = startLocationInfo?.address?.trim()
        tvEndLocation?.text = endLocationInfo?.address?.trim()
        // setAdditionalStops must run before setDeliveryData, which looks up the stop rows by the
        // numeric tags (1, 2, ...) that setAdditionalStops gives them.
        setAdditionalStops()
        setDeliveryData(tripDetailInfo!!.priceType)
        // Payment type 0 shows Cash; every other value shows RydePay.
        if (tripDetailInfo!!.paymentType == 0) tvPaymentMethod?.text = "Cash" else tvPaymentMethod?.text = "RydePay"
        tvCurrency?.text = tripDetailInfo!!.currency
        // Price type 13 can show a range: lowerBoundPrice 12.5 with price 15 gives "12.50 -
        // 15.00", and equal bounds show a single value. These formats use the device's default
        // locale, unlike the distance line below, which fixes Locale.US.
        if (tripDetailInfo!!.priceType != 13) tvPrice?.text = String.format("%.2f", tripDetailInfo!!.price) else {
            if (tripDetailInfo!!.price == tripDetailInfo!!.lowerBoundPrice) tvPrice?.text = String.format("%.2f", tripDetailInfo!!.price) else tvPrice?.text =
                String.format("%.2f - %.2f", tripDetailInfo!!.lowerBoundPrice, tripDetailInfo!!.price)
        }
        setPriceType(tripDetailInfo!!.priceType, tripDetailInfo!!.pax)
        val note = tripDetailInfo!!.note
        // Notes are hidden for price types 9 and 10, and whenever the note is null or empty.
        if (tripDetailInfo!!.priceType != 9 && tripDetailInfo!!.priceType != 10 && note != null && note.isNotEmpty()) {
            lyNotes?.visibility = View.VISIBLE
            tvNotes?.text = note
        } else lyNotes?.visibility = View.GONE
        // The fare-may-change notice is hidden for price types 2, 9, 10, 11 and 12 and shown for
        // all others.
        if (tripDetailInfo!!.priceType == 12 || tripDetailInfo!!.priceType == 11 ||
            tripDetailInfo!!.priceType == 9 || tripDetailInfo!!.priceType == 10 ||
            tripDetailInfo!!.priceType == 2
        ) lyFareMayChange?.visibility = View.GONE else lyFareMayChange?.visibility = View.VISIBLE
        // tripType "RH" shows no end location and shows the hire description instead, labelled 4
        // Seater for price type 11 and 6 Seater for 12; any other price type leaves the seater
        // text as it was.
        if (tripDetailInfo!!.tripType == "RH") {
            imvEndLocation?.visibility = View.GONE
            tvEndLocation?.visibility = View.GONE
            circle?.visibility = View.GONE
            lyRydeHireDescription?.visibility = View.VISIBLE
            if (tripDetailInfo!!.priceType == 11) tvRydeHireSeater?.text = "• 4 Seater" else if (tripDetailInfo!!.priceType == 12) tvRydeHireSeater?.text =
                "• 6 Seater"
        } else lyRydeHireDescription?.visibility = View.GONE
        if (tripDetailInfo!!.tripType != "RH") {
            // The distance is divided by 1000 and shown to two places, so 8250 becomes "Trip
            // Distance 8.25km"; a null distance leaves the text unchanged, and tripType "RH" hides
            // the line.
            if (tripDetailInfo?.distance != null) tvTripDistance?.text = String.format(Locale.US, "Trip Distance %.2fkm", tripDetailInfo!!.distance!!.toFloat() / 1000)
        } else tvTripDistance?.visibility = View.GONE
        // The instruction popup appears only for a job flagged isRydeSendJob that has a non-null
        // note; clearing the flag and the isRydeSendJob argument stops it from showing again, and
        // requireArguments throws if the fragment has no arguments.
        if (isRydeSendJob) {
            if (tripDetailInfo?.note != null) {
                RydeSendInstructionPopupFragment.init("Pick Up Instruction", tripDetailInfo?.note!!)
                    .show(requireFragmentManager(), RydeSendInstructionPopupFragment::class.java.getName())
                requireArguments().putBoolean("isRydeSendJob", false)
                isRydeSendJob = false
            }
        }
    }

    /**
     * Returns a 1-based stop number. Scanning from the end, the first stop with dropOff 0 whose
     * predecessor has dropOff 1 wins, so dropOff values 1, 0, 0 give 2 and 1, 1, 0 give 3.
     * All-zero lists, null and lists shorter than two give 1.
     */
    fun getTripCurrentStop(additionalStops: ArrayList<AdditionalStopInfo>?): Int {
        if (additionalStops != null) {
            val count = additionalStops.size
            if (count < 2) return 1
            for (i in count - 1 downTo 1) {
                if (additionalStops[i].dropOff == 0 && additionalStops[i - 1].dropOff == 1) return i + 1
            }
        }
        return 1
    }

    /**
     * Runs only for price types 9 and 10 that have a delivery list, which must then hold at least
     * one entry. The first entry supplies the sender's floor, unit, note and contact, and the last
     * entry supplies the receiver's. Every entry after the first is also written into the stop row
     * tagged with its index, so with three entries rows 1 and 2 get the second and third
     * receivers. Contact lines and their tap actions appear only for statuses 1, 18, 21, 13 and 31
     * to 40.
     */
    fun setDeliveryData(priceType: Int) {
        if (priceType == 9 || priceType == 10) {
            val jobStatus = tripDetailInfo!!.status
            val multipleDetails = this.multipleDeliveryDetails
            if (multipleDetails != null) {
                val first = multipleDetails[0]
                val last = multipleDetails[multipleDetails.size - 1]

                val senderDeliveryAddress = getDeliveryAddress(jobStatus, first.senderFloor, first.senderUnit)
                if (!TextUtils.isEmpty(senderDeliveryAddress)) {
                    tvSenderAddress?.visibility = View.VISIBLE
                    tvSenderAddress?.text = senderDeliveryAddress
                }
                if (first.riderNote != null) imvInstructionSender?.visibility = View.VISIBLE
                if (last != null && last.riderNote != null) imvInstructionReceiver?.visibility = View.VISIBLE
                val receiverDeliveryAddress =
                    getDeliveryAddress(jobStatus, last.receiverFloor, last.receiverUnit)
                if (!TextUtils.isEmpty(receiverDeliveryAddress)) {
                    tvReceiverAddress?.visibility = View.VISIBLE
                    tvReceiverAddress?.text = receiverDeliveryAddress
                }

                // Additional stop floor and unit
                if (multipleDetails.size > 1) {
                    var i = 1
                    while (i < multipleDetails.size) {
                        val multipleDeliveryDetail = multipleDetails[i]
                        // Rows are matched by the tag that setAdditionalStops assigned; when no
                        // row matches, every lookup in the chain yields null and the ?. calls skip
                        // the entry.
                        val lyContainer = lyLocationDetails?.findViewWithTag<RelativeLayout>(i)
                        val lyReceiver = lyContainer?.findViewById<LinearLayout>(R.id.ly_receiver)
                        val tvAdditionalStopAddress = lyReceiver?.findViewById<TextView>(R.id.tv_receiver_address)
                        val receiverDeliveryAddress2 = getDeliveryAddress(jobStatus, multipleDeliveryDetail.receiverFloor, multipleDeliveryDetail.receiverUnit)
                        if (receiverDeliveryAddress2 != null) {
                            tvAdditionalStopAddress?.visibility = View.VISIBLE
                            tvAdditionalStopAddress?.text = receiverDeliveryAddress2
                        }
                        val riderNote = multipleDeliveryDetail.riderNote
                        if (riderNote != null) {
                            val imvInstructionReceiver = lyContainer?.findViewById<ImageView>(R.id.imv_instruction_receiver)
                            imvInstructionReceiver?.visibility = View.VISIBLE
                            // The stop number is read back from the row's tag when tapped, so tag
                            // 2 titles the popup "Delivery Instruction (2nd Stop)"; this i shadows
                            // the loop counter.
                            imvInstructionReceiver?.setOnClickListener {
                                val i = lyContainer?.tag as Int
                                showInstructionPopup("Delivery Instruction (" + i + getCurrentTripSuffix(i) + " Stop)", riderNote)
                            }
                        }
                        i++
                    }
                }
                if (jobStatus == 1 || jobStatus == 18 || jobStatus == 21 || jobStatus == 13 || (jobStatus in 31..40)) {
                    // The first entry is labelled Merchant when it carries orderItems and Sender
                    // otherwise; senderName and the last entry's receiverName must be non-null
                    // here because both are read with !!.
                    val sender = if (first.orderItems != null) "Merchant" else "Sender"
                    if (tvSenderContact != null) tvSenderContact!!.text = "Contact " + first.senderName!! + " (" + sender + ")"
                    tvSenderContact?.visibility = View.VISIBLE
                    tvSenderContact?.setTypeface(ResourcesCompat.getFont(mActivity, R.font.opensans_font), Typeface.BOLD)
                    if (tvReceiverContact != null) tvReceiverContact!!.text = "Contact " + last.receiverName!! + " (Receiver)"
                    tvReceiverContact?.visibility = View.VISIBLE
                    tvReceiverContact?.setTypeface(ResourcesCompat.getFont(mActivity, R.font.opensans_font), Typeface.BOLD)
                    // With call masking enabled, the tap registers a masked call for this trip and
                    // the last delivery's id; otherwise it dials receiverMobileNumber directly.
                    tvReceiverContact?.setOnClickListener {
                        if (appModule?.callMasking != null && appModule?.callMasking!!.tripDetail_enabled) {
                            registerCallMaskingRydeSend(tripDetailInfo!!.id, last.id)
                        } else {
                            Utils.callPhone(activity, last.receiverMobileNumber)
                        }
                    }

                    // Additional stop contact
                    if (multipleDetails.size > 1) {
                        var i = 1
                        while (i < multipleDetails.size) {
                            val multipleDeliveryDetail = multipleDetails[i]
                            val lyContainer = lyLocationDetails?.findViewWithTag<RelativeLayout>(i)
                            val lyReceiver = lyContainer?.findViewById<LinearLayout>(R.id.ly_receiver)
                            val tvAdditionalStopContact = lyReceiver?.findViewById<TextView>(R.id.tv_receiver_contact)
                            tvAdditionalStopContact?.visibility = View.VISIBLE
                            tvAdditionalStopContact?.text = "Contact " + multipleDeliveryDetail.receiverName + " (Receiver)"
                            tvAdditionalStopContact?.setTypeface(ResourcesCompat.getFont(mActivity, R.font.opensans_font), Typeface.BOLD)

                            // Each listener captures its own multipleDeliveryDetail, so a tap
                            // calls or registers the receiver of that row rather than the last
                            // one.
                            tvAdditionalStopContact?.setOnClickListener {
                                if (appModule?.callMasking != null && appModule?.callMasking!!.tripDetail_enabled) {
                                    registerCallMaskingRydeSend(tripDetailInfo!!.id, multipleDeliveryDetail.id)
                                } else {
                                    Utils.callPhone(activity, multipleDeliveryDetail.receiverMobileNumber)
                                }
                            }
                            i++
                        }
                    }
                }
            }
        }
    }

    /**
     * Statuses 5 and 14 to 17 always give null. Otherwise floor "3" with unit "12" gives "Floor 3,
     * Unit 12", a unit alone gives "Unit 12", a floor alone gives "Floor 3", and neither gives
     * null.
     */
    private fun getDeliveryAddress(jobStatus: Int, floor: String?, unit: String?): String? {
        var deliveryAddress: String? = null
        when (jobStatus) {
            5, 14, 15, 16, 17 -> {
            }
            else -> {
                if (floor != null) {
                    deliveryAddress = "Floor $floor"
                }
                if (unit != null) {
                    deliveryAddress = if (!TextUtils.isEmpty(deliveryAddress)) {
                        "$deliveryAddress, Unit $unit"
                    } else {
                        "Unit $unit"
                    }
                }
            }
        }
        return deliveryAddress
    }

    /**
     * For statuses 5 and 14 to 17 only the name is returned. Otherwise the result joins the name,
     * a bar, and the country code fused to the number, so name "Shop", country "+65" and number
     * "1234" give "Shop | +651234", or just "+651234" when the name is empty.
     */
    fun getDeliveryContactDetail(
        status: Int,
        name: String,
        mobileNumber: String,
        country: String?
    ): String? {
        var contactName: String? = ""
        when (status) {
            5, 14, 15, 16, 17 -> {
                contactName = name
            }
            else -> contactName = if (!TextUtils.isEmpty(name)) {
                "$name | $country$mobileNumber"
            } else {
                "$country$mobileNumber"
            }
        }
        return contactName
    }

    fun getCurrentTripSuffix(currentStop: Int): String {
        // A last digit of 1, 2 or 3 gets "st", "nd" or "rd" (11, 12 and 13 get "th"), e.g. 21st.
        return if (currentStop % 100 in 11..13) "th" else when (currentStop % 10) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
    }

    /**
     * Asks trip/call for a masked call to one delivery's receiver, sending the job id, the service
     * name tripDetail and the delivery id; tripId must be non-null.
     */
    fun registerCallMaskingRydeSend(tripId: Int?, deliveryId: Int) {
        val params = HashMap<String, Any?>()
        params["jobId"] = tripId!!
        params["service"] = "tripDetail"
        params["deliveryId"] = deliveryId
        makeNetworkRequest(AppConstant.BASE_URL_MS + "trip/call", params, 1)
    }

    /**
     * Below API 29 the job is accepted at once. From API 29 on, having both foreground and
     * background location, or background alone, accepts straight away; foreground without
     * background opens LocationAccessFragment.init(false), and neither opens init(true). The
     * dialog reports back to onActivityResult under request code 100.
     */
    override fun onSlideComplete(view: SlideToActView) {
        //        Check if we should ask for location permission
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            if (RydeApplication.isForegroundEnabled(activity)) {
                if (RydeApplication.isBackgroundEnabled(activity)) {
                    acceptJob()
                } else {
                    val locationAccessFragment = LocationAccessFragment.init(false)
                    locationAccessFragment.setTargetFragment(this, SELECT.LOCATION_PERMISSION)
                    locationAccessFragment.show(requireFragmentManager(), LocationAccessFragment::class.java.getName())
                }
            } else {
                if (!RydeApplication.isBackgroundEnabled(activity)) {
                    val locationAccessFragment = LocationAccessFragment.init(true)
                    locationAccessFragment.setTargetFragment(this, SELECT.LOCATION_PERMISSION)
                    locationAccessFragment.show(requireFragmentManager(), LocationAccessFragment::class.java.getName())
                } else acceptJob()
            }
        } else {
            acceptJob()
        }
    }

    // Override onResume to check if the current trip has been canceled
    override fun onResume() {
        // jobCancelCheck reads tripDetailInfo with !!, so the trip must be set before the fragment
        // first resumes.
        super.onResume()
        jobCancelCheck()
    }

    /**
     * Errors are shown in a dialog only when the failing URL is known.
     */
    override fun onNetworkResponseError(url: String?, title: String?, message: String?, resObj: Any?) {
        if (url != null) showMessageDialog(message)
    }

    /**
     * Every success is ignored at this level, including those of the accept, directions and
     * drop-off requests this class sends; overriding members of an open class stay open, so
     * subclasses can handle them.
     */
    override fun onNetworkResponseSuccess(url: String?, resObj: Any?) {}

    /**
     * Requests the driver's view of one trip by id, with no parameters; any result arrives in the
     * network callbacks.
     */
    fun requestTripDetail(jobId: Int) {
        makeNetworkRequest(AppConstant.BASE_URL_MS + "trip/detail/driver/" + jobId, HashMap<String, Any?>(), 0)
    }

    /**
     * Both driver-to-start requests send waypoints as "driverLat,driverLng;startLat,startLng" and
     * differ only in the MAP_ACTION they set; startLocation must be non-null.
     */
    private fun getDriverDistanceToStart() {
        MAP_ACTION = "GET_DRIVER_DISTANCE"
        val driverLocation = RydeApplication.getCurrentLocation()
        val waypoints = driverLocation.latitude.toString() + "," + driverLocation.longitude.toString() + ";" + tripDetailInfo!!.startLocation!!.latitude + "," + tripDetailInfo!!.startLocation!!.longitude
        val params = HashMap<String, Any?>()
        params["waypoints"] = waypoints
        makeNetworkRequest(AppConstant.BASE_URL_MS + "map/directions", params, 0)
    }

    private fun getDriverDistanceToStartETA() {
        MAP_ACTION = "GET_DRIVER_DISTANCE_WITH_ETA"
        val driverLocation = RydeApplication.getCurrentLocation()
        val waypoints = driverLocation.latitude.toString() + "," + driverLocation.longitude.toString() + ";" + tripDetailInfo!!.startLocation!!.latitude + "," + tripDetailInfo!!.startLocation!!.longitude
        val params = HashMap<String, Any?>()
        params["waypoints"] = waypoints
        makeNetworkRequest(AppConstant.BASE_URL_MS + "map/directions", params, 0)
    }

    /**
     * Requests directions between two points, with the Double values written as "lat,lng;lat,lng".
     */
    private fun getTripRoute(startLat: Double, startLng: Double, endLat: Double, endLng: Double) {
        MAP_ACTION = "GET_ROUTE"
        val waypoints = "$startLat,$startLng;$endLat,$endLng"
        val params = HashMap<String, Any?>()
        params["waypoints"] = waypoints
        makeNetworkRequest(AppConstant.BASE_URL_MS + "map/directions", params, 0)
    }

    /**
     * Statuses 14, 15, 16 and 17 close the screen through the activity's back handling; every
     * other status keeps it open.
     */
    private fun jobCancelCheck() {
        when (tripDetailInfo!!.status) {
            14, 17, 16, 15 -> requireActivity().onBackPressed()
        }
    }

    /**
     * Points are fitted in route order (start, each stop, end), skipping a null start or end; if
     * building or fitting the path throws, the camera falls back to the start location.
     */
    private fun zoomOverAllStops(
        startLocation: LocationInfo?,
        endLocation: LocationInfo?,
        additionalStops: ArrayList<AdditionalStopInfo>?
    ) {
        val places = ArrayList<Place>()
        try {
            if (startLocation != null) places.add(Place(startLocation.latitude, startLocation.longitude))
            if (additionalStops != null) {
                for (additionalStop in additionalStops) {
                    places.add(Place(additionalStop.latitude, additionalStop.longitude))
                }
            }
            if (endLocation != null) places.add(Place(endLocation.latitude, endLocation.longitude))
            platform?.doZoomFitPath(places)
        } catch (e: Exception) {
            platform?.zoomToLocation(startLocation)
        }
    }

    /**
     * Styles two badges for each price type: a filled pill behind the passenger or duration text,
     * and an outlined pill in the same colour around the type label. Price types without a branch
     * change nothing, and type 13 leaves the visibility of both badges as it was.
     */
    private fun setPriceType(priceType: Int, pax: Int) {
        val background = GradientDrawable()
        val paxGradientDrawableCircle = GradientDrawable()
        when (priceType) {
            1 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE
                paxGradientDrawableCircle.cornerRadius = 50f
                paxGradientDrawableCircle.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.pink))
                tvPassenger?.background = paxGradientDrawableCircle
                // Only price type 1 shows the trip's real pax count; the other types show fixed
                // text.
                tvPassenger?.text = pax.toString() + " Pax"
                background.cornerRadius = 50f
                background.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.pink))
                tvPriceType?.background = background
                tvPriceType?.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.pink))
                tvPriceType?.text = RydeApplication.getContext().getString(R.string.ryde_flash)
            }
            2 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE
                paxGradientDrawableCircle.cornerRadius = 50f
                paxGradientDrawableCircle.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorPerPax))
                tvPassenger?.background = paxGradientDrawableCircle
                tvPassenger?.text = "1 Pax"
                background.cornerRadius = 50f
                background.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorPerPax))
                tvPriceType?.background = background
                tvPriceType?.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorPerPax))
                tvPriceType?.text = RydeApplication.getContext().getString(R.string.ryde_pool)
            }
            5 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE
                paxGradientDrawableCircle.cornerRadius = 50f
                paxGradientDrawableCircle.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydePet))
                tvPassenger?.background = paxGradientDrawableCircle
                tvPassenger?.text = "1-4 Pax"
                background.cornerRadius = 50f
                background.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydePet))
                tvPriceType?.background = background
                tvPriceType?.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydePet))
                tvPriceType?.text = RydeApplication.getContext().getString(R.string.ryde_pet)
            }
            6 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE
                paxGradientDrawableCircle.cornerRadius = 50f
                paxGradientDrawableCircle.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeX))
                tvPassenger?.background = paxGradientDrawableCircle
                tvPassenger?.text = "1-4 Pax"
                background.cornerRadius = 50f
                background.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeX))
                tvPriceType?.background = background
                tvPriceType?.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeX))
                tvPriceType?.text = RydeApplication.getContext().getString(R.string.ryde_x)
            }
            7 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE
                paxGradientDrawableCircle.cornerRadius = 50f
                paxGradientDrawableCircle.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeExec))
                tvPassenger?.background = paxGradientDrawableCircle
                // Only this branch sets the passenger text colour.
                tvPassenger?.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.white))
                tvPassenger?.text = "4 Pax"
                background.cornerRadius = 50f
                background.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeExec))
                tvPriceType?.background = background
                tvPriceType?.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeExec))
                tvPriceType?.text = RydeApplication.getContext().getString(R.string.ryde_exec)
            }
            8 -> {
                tvPassenger?.visibility = View.VISIBLE
                tvRydeHireDuration?.visibility = View.GONE
                paxGradientDrawableCircle.cornerRadius = 50f
                paxGradientDrawableCircle.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeX))
                tvPassenger?.background = paxGradientDrawableCircle
                tvPassenger?.text = "1-6 Pax"
                background.cornerRadius = 50f
                background.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeX))
                tvPriceType?.background = background
                tvPriceType?.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeX))
                tvPriceType?.text = RydeApplication.getContext().getString(R.string.ryde_xl)
            }
            9, 10 -> {
                tvRydeHireDuration?.visibility = View.GONE
                val isFood = tripDetailInfo?.isRydeSendFood
                // isRydeSendFood is text, and String.toBoolean is true only for "true" in any
                // letter case; anything else, or null, hides the passenger badge.
                if (isFood != null && isFood.toBoolean()) {
                    tvPassenger?.visibility = View.VISIBLE
                    paxGradientDrawableCircle.cornerRadius = 50f
                    paxGradientDrawableCircle.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeSend))
                    tvPassenger?.background = paxGradientDrawableCircle
                    tvPassenger?.text = "Food"
                } else tvPassenger?.visibility = View.GONE
                background.cornerRadius = 50f
                background.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeSend))
                tvPriceType?.background = background
                tvPriceType?.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeSend))
                tvPriceType?.text = RydeApplication.getContext().getString(R.string.ryde_send)
            }
            11, 12 -> {
                tvPassenger?.visibility = View.GONE
                tvRydeHireDuration?.visibility = View.VISIBLE
                paxGradientDrawableCircle.cornerRadius = 50f
                paxGradientDrawableCircle.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeHire))
                tvRydeHireDuration?.background = paxGradientDrawableCircle
                // hireDuration is printed with no decimals, rounding half up, so 4.0 shows "4 Hrs"
                // and 2.5 shows "3 Hrs".
                tvRydeHireDuration?.text = String.format("%.0f Hrs", tripDetailInfo!!.hireDuration)
                background.cornerRadius = 50f
                background.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeHire))
                tvPriceType?.background = background
                tvPriceType?.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeHire))
                tvPriceType?.text = RydeApplication.getContext().getString(R.string.ryde_hire)
            }
            13 -> {
                paxGradientDrawableCircle.setColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeTaxi))
                paxGradientDrawableCircle.cornerRadius = 50f
                tvPassenger?.background = paxGradientDrawableCircle
                tvPassenger?.text = "Metered"
                background.cornerRadius = 50f
                background.setStroke(2, ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeTaxi))
                tvPriceType?.background = background
                tvPriceType?.setTextColor(ContextCompat.getColor(RydeApplication.getContext(), R.color.colorRydeTaxi))
                tvPriceType?.text = RydeApplication.getContext().getString(R.string.ryde_taxi)
            }
        }
    }

    /**
     * Removes both pending callbacks before starting, so switching to another button never leaves
     * two cycles posting; the new view then ripples for 3 s, pauses for 10 s and repeats through
     * the two runnables below.
     */
    fun startAnimView(currentAnimView: RippleBackground) {
        stopAnimationHandler.removeCallbacks(stopAnimationRunnable)
        startAnimationHandler.removeCallbacks(startAnimationRunnable)
        this.currentAnimView = currentAnimView
        this.currentAnimView!!.startRippleAnimation()
        //stopping animation after STOP_ANIMATION_DURATION
        stopAnimationHandler.postDelayed(stopAnimationRunnable, STOP_ANIMATION_DURATION)
    }

    val STOP_ANIMATION_DURATION: Long = 3 * 1000 //Stopping the animation after 3s
    val START_ANIMATION_DURATION: Long = 5 * 2000 //Starting the animation after 10s
    /**
     * Handler() binds to the looper of the thread that constructs the fragment; these two handlers
     * post the runnables that alternate the ripple.
     */
    val stopAnimationHandler = Handler()
    val startAnimationHandler = Handler()
    /**
     * Stops the ripple and schedules the restart, which in turn schedules this runnable again, so
     * the pair loops until their callbacks are removed or currentAnimView becomes null.
     */
    var stopAnimationRunnable: Runnable = Runnable {
        if (currentAnimView != null) {
            currentAnimView!!.stopRippleAnimation()
            startAnimationHandler.postDelayed(startAnimationRunnable, START_ANIMATION_DURATION)
        }
    }
    var startAnimationRunnable = Runnable {
        if (currentAnimView != null) {
            currentAnimView!!.startRippleAnimation()
            stopAnimationHandler.postDelayed(stopAnimationRunnable, STOP_ANIMATION_DURATION)
        }
    }

    /**
     * Callbacks are removed before the views go away so that neither runnable touches a destroyed
     * ripple view, and clearing currentAnimView makes any runnable already in flight do nothing.
     */
    override fun onDestroyView() {
        stopAnimationHandler.removeCallbacks(stopAnimationRunnable)
        startAnimationHandler.removeCallbacks(startAnimationRunnable)
        currentAnimView = null
        super.onDestroyView()
    }

    /*
    Initialize Bottom sheet
     */
    private fun setupBottomSheetBehavior() {
        // Measuring waits for a posted runnable, which runs after the header has been laid out.
        // With a 1920 px screen and a 120 px toolbar the peek is 1200 px, and a 1800 px map
        // container with an 80 px header leaves the map 680 px tall. Any exception, such as a
        // detached fragment, skips the sizing silently.
        val metrics = DisplayMetrics()
        lyBottomSheetHeader!!.post(Runnable {
            try {
                requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
                var screenHeight = metrics.heightPixels.toDouble()
                screenHeight -= lyToolbar!!.height.toDouble()
//                Peek at two thirds of the height below the toolbar
                val bottomSheetHeight = screenHeight / 3 * 2
                val headerHeight = lyExpand!!.height.toDouble()
                sheetBehavior!!.peekHeight = bottomSheetHeight.toInt()

                googleMapHeight = (lyMapFragment!!.height - bottomSheetHeight + headerHeight).toInt()
                lyMapFragment?.layoutParams =
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, googleMapHeight)
            } catch (e: Exception) {
            }
        })

        // When the sheet expands it logs view_more_details and slides the keep-app message out;
        // when it collapses it scrolls the content back to its top if needed and slides the
        // message in while shouldKeepAppOpen is true.
        sheetBehavior!!.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        RydeApplication.customLogEvents("view_more_details")
                    }
                }
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        if (!isBottomSheetTop) svContent?.pageScroll(View.FOCUS_UP)
                        // shouldKeepAppOpen is read with !!, so it must never be set to null.
                        if (shouldKeepAppOpen!!) slideInOutView(lyKeepApp!!, true)
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> slideInOutView(lyKeepApp!!, false)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                animateBottomSheetArrows(slideOffset)
                transitionBottomSheetBackgroundColor(slideOffset)
            }
        })
    }

    private fun animateBottomSheetArrows(slideOffset: Float) {
    }

    /**
     * Sliding in makes the view visible as the animation starts, so it is seen while entering;
     * sliding out hides it only once the animation ends.
     */
    private fun slideInOutView(view: View, flag: Boolean) {
        if (flag) {
            val slideUp = AnimationUtils.loadAnimation(
                mActivity,
                R.anim.slide_in_bottom
            )
            view.startAnimation(slideUp)
            slideUp.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    view.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation?) {}

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        } else {
            val slideDown = AnimationUtils.loadAnimation(mActivity, R.anim.slide_out_down)
            view.startAnimation(slideDown)
            slideDown.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    view.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
        }
    }

    /**
     * As the sheet moves from collapsed (offset 0) to expanded (offset 1), the back icon and the
     * title blend from colorBlue to white; any failure, such as requireContext on a detached
     * fragment, is only logged.
     */
    private fun transitionBottomSheetBackgroundColor(slideOffset: Float) {
        try {
            imvBack?.setColorFilter(
                interpolateColor(
                    slideOffset,
                    ContextCompat.getColor(RydeApplication.getContext(), R.color.colorBlue),
                    ContextCompat.getColor(requireContext(), R.color.white)
                )
            )
            tbTitle?.setTextColor(
                interpolateColor(
                    slideOffset,
                    ContextCompat.getColor(RydeApplication.getContext(), R.color.colorBlue),
                    ContextCompat.getColor(requireContext(), R.color.white)
                )
            )
        } catch (e: Exception) {
            Log.e("Bottom Sheet err", e.toString())
        }
    }

    /**
     * Blends each of the four 8-bit channels separately: shifting and masking with 0xff extracts a
     * channel, which moves by fraction of the gap and is shifted back. At 0.5 from 0xFF0000FF to
     * 0xFFFFFFFF, alpha and blue stay 255 while red and green become 127, giving 0xFF7F7FFF.
     */
    private fun interpolateColor(fraction: Float, startValue: Int, endValue: Int): Int {
        val startA = startValue shr 24 and 0xff
        val startR = startValue shr 16 and 0xff
        val startG = startValue shr 8 and 0xff
        val startB = startValue shr 0 and 0xff

        val endA = endValue shr 24 and 0xff
        val endR = endValue shr 16 and 0xff
        val endG = endValue shr 8 and 0xff
        val endB = endValue shr 0 and 0xff

        return startA + (fraction * (endA - startA)).toInt() shl 24 or
                (startR + (fraction * (endR - startR)).toInt() shl 16) or
                (startG + (fraction * (endG - startG)).toInt() shl 8) or
                startB + (fraction * (endB - startB)).toInt() shl 0
    }

    /**
     * Expands the sheet from any other state, including dragging or settling, and collapses it
     * only when it is fully expanded.
     */
    fun toggleBottomSheet() {
        if (sheetBehavior!!.state != BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            sheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * Starts true; only the close button on the keep-app message sets it to false.
     */
    var shouldKeepAppOpen: Boolean? = true

    /**
     * The slider shows its loading state only while the slide-to-accept row is visible; the
     * request carries the trip id and the driver's current latitude and longitude as strings.
     */
    open fun acceptJob() {
        if (lySlidetoAccept!!.visibility == View.VISIBLE) {
            btnAccept!!.setLoadingBackground()
            btnAccept!!.setText("Accepting...")
            pgLoadingAccept!!.visibility = View.VISIBLE
        }
        val params = HashMap<String, Any?>()
        params["ID"] = tripDetailInfo!!.id
        params["driverLocationLatitude"] = RydeApplication.getCurrentLocation().latitude.toString()
        params["driverLocationLongitude"] = RydeApplication.getCurrentLocation().longitude.toString()
        makeNetworkRequest(AppConstant.BASE_URL_API + "job/acceptJob", params, 1)
    }

    /**
     * Reports a drop-off at one additional stop, sending the trip id, the stop id, the driver's
     * position as numbers and the new job status; the loading indicator is shown first.
     */
    fun updateDropOff(drop_off_id: Int, status: Int) {
        val params = HashMap<String, Any?>()

        params["trip_id"] = tripDetailInfo!!.id
        params["additional_stop_id"] = drop_off_id;
        params["lat"] = RydeApplication.getCurrentLocation().latitude
        params["lng"] = RydeApplication.getCurrentLocation().longitude;
        params["jobStatus"] = status
        showLoading()
        makeNetworkRequest(AppConstant.BASE_URL_CMS + "job/dropOff", params, 1)
    }

    /*
        Initialize firebase connection with project credentials
     */
    fun initializeFirebase() {
        // Registers a second FirebaseApp under RYDECHAT_PROJECT_ID and points
        // RydeApplication.fireStoreDb at its Firestore. Firebase throws when an app with that name
        // already exists, so for any later fragment the exception is swallowed and fireStoreDb is
        // not reassigned.
        try {
            val options =
                FirebaseOptions.Builder()
                    .setApplicationId(RYDECHAT_APPLICATION_ID)
                    .setProjectId(RYDECHAT_PROJECT_ID)
                    .setApiKey(RYDECHAT_API_KEY)
                    .setDatabaseUrl(RYDECHAT_DATABASE_URL)
                    .build()
            FirebaseApp.initializeApp(requireContext(), options, RYDECHAT_PROJECT_ID)
            val secondApp = FirebaseApp.getInstance(RYDECHAT_PROJECT_ID)
            RydeApplication.fireStoreDb = FirebaseFirestore.getInstance(secondApp)
        }catch (e: Exception){
        }
    }

    /*
        Push message to firebase
     */
    fun sendMessage(trip_id: String, message: String) {
        // Merges one entry into the trip's chat document, keyed by the send time in epoch seconds,
        // so earlier messages stay; two messages sent in the same second share a key, and the
        // later one overwrites the earlier. Both ids are parsed as integers and throw
        // NumberFormatException if they are not numeric.
        val myDb = RydeApplication.fireStoreDb!!.collection(RYDECHAT_DOCUMENT_NAME).document(trip_id)
        val timestamp = System.currentTimeMillis() / 1000
        myDb.set(
            hashMapOf(
                timestamp.toString() to hashMapOf(
                    "receiver" to Integer.parseInt(tripDetailInfo!!.riderInfo!!.id.toString()),
                    "sender" to Integer.parseInt(user!!.id),
                    "message" to message,
                    "status" to 1,
                    "timestamp" to timestamp.toInt()
                )
            ), SetOptions.merge()
        ).addOnSuccessListener { }
    }

    /**
     * Rebuilds the stop rows from scratch, tagging and labelling each with its 1-based number; the
     * end location then gets the stop icon and the next number, so two stops show 1 and 2 and the
     * end shows 3, matching drawMap's markers.
     */
    private fun setAdditionalStops() {
        additionalStopsContainer?.removeAllViews()
        if (additionalStopInfo != null) {
            val stopsCount = additionalStopInfo!!.size
            for (i in 0 until stopsCount) {
                val info = additionalStopInfo!![i]
                val layoutView = layoutInflater.inflate(
                    R.layout.layout_additional_stops,
                    null,
                    false
                ) as RelativeLayout
                layoutView.tag = i + 1
                val tvAdditionalStopAddress = layoutView.findViewById<TextView>(R.id.tv_additional_location)
                tvAdditionalStopAddress.text = info.address
                val tvAdditionalStop = layoutView.findViewById<TextView>(R.id.tv_additional_stop)
                tvAdditionalStop.text = (i + 1).toString()
                additionalStopsContainer?.addView(layoutView)
            }
            imvEndLocation?.setImageResource(R.drawable.ic_stop)
            tvEndLocationStop?.text = (1 + stopsCount).toString()
        }
    }

    /**
     * Gender 0 shows the female icon, 1 shows the male icon, and any other value hides the icon.
     */
    private fun setDriverGender(gender: Int, imvGender: ImageView) {
        when (gender) {
            0 -> imvGender.setImageResource(R.drawable.ic_tripdetail_female)
            1 -> imvGender.setImageResource(R.drawable.ic_tripdetail_male)
            else -> imvGender.visibility = View.GONE
        }
    }

    fun showInstructionPopup(title: String, instruction: String) {
        RydeSendInstructionPopupFragment.init(title, instruction)
            .show(requireFragmentManager(), RydeSendInstructionPopupFragment::class.java.getName())
    }

    /**
     * Holds request code 100, which is passed to setTargetFragment for the location dialog and
     * matched in onActivityResult.
     */
    interface SELECT {
        companion object {
            val LOCATION_PERMISSION = 100
        }
    }
}

private val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"
