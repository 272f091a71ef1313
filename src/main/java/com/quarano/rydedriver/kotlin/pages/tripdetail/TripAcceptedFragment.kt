/*
 * Runs an active trip through its steps. updateUI reads the trip's status and decides which step
 * panel, button labels, countdown and ripple animation are shown. Button handlers send each step
 * to the server through updateStatus, updateDropOff or cancelTrip. onNetworkResponseSuccess sorts
 * every answer by URL, sends the rider chat automation for the status kept in newStatus, and then
 * requests trip/detail/driver again, so the screen always redraws from the server's status.
 * Deliveries (price types 9 and 10) go through a confirmation dialog that can gather a note and a
 * photo. The photo passes through the camera or gallery, the photo editor, an EventBus event and
 * onResume, which reopens the dialog.
 */
package com.quarano.rydedriver.kotlin.pages.tripdetail

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import androidx.core.text.HtmlCompat
import com.google.gson.Gson
import com.quarano.rydedriver.R
import com.quarano.rydedriver.RydeApplication
import com.quarano.rydedriver.config.AppConstant
import com.quarano.rydedriver.events.GrpcRestartEvent
import com.quarano.rydedriver.events.OnUploadProofOfDeliveryEvent
import com.quarano.rydedriver.events.RefreshEditDestinationEvent
import com.quarano.rydedriver.events.RefreshTripDetailEvent
import com.quarano.rydedriver.events.RefreshTripEvent
import com.quarano.rydedriver.helpers.OpenCallOrMessageDialog
import com.quarano.rydedriver.kotlin.adapter.RydeSendItemListAdapter
import com.quarano.rydedriver.kotlin.dialog.AdvancedTripIamHereFragment
import com.quarano.rydedriver.kotlin.dialog.AdvancedTripPopupFragment
import com.quarano.rydedriver.kotlin.dialog.RydeSendConfirmPickupFragment
import com.quarano.rydedriver.kotlin.mvvm.ui.cancellation.CancellationReasonDialogFragment
import com.quarano.rydedriver.kotlin.mvvm.ui.profile.RiderProfileFragment
import com.quarano.rydedriver.kotlin.mvvm.ui.rydechat.TripChatFragment
import com.quarano.rydedriver.kotlin.pages.endtrip.UpdateERPFragment
import com.quarano.rydedriver.kotlin.pages.endtrip.UpdateMeteredFareFragment
import com.quarano.rydedriver.kotlin.tool.firestore.RydeAutomation
import com.quarano.rydedriver.kotlin.util.PreferenceUtils
import com.quarano.rydedriver.model.GeoAddressRouteModel
import com.quarano.rydedriver.model.HelpTopicModel
import com.quarano.rydedriver.model.User
import com.quarano.rydedriver.pages.HelpFragments.RydeHelpCreateTicketFragment
import com.quarano.rydedriver.pages.ProfileFragments.EditProfileFragments.EditPhotoFragment
import com.quarano.rydedriver.pages.TripFragments.TripReviewFragment
import com.galvedex.ryde.v5.kotlin.model.tripdetails.TripDetailInfo
import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import xyz.brimerix.commonLibs.utils.PermissionHelper
import xyz.brimerix.commonLibs.utils.Utils

/**
 * The live trip: slide to accept (status 0), on the way (21), I'm here (18), pick up (13), the
 * additional stops (31 to 40) and the end-trip step. Most of the screen lives in the base.
 */
class TripAcceptedFragment : NewTripDetailBaseFragment() {

    /**
     * Kept so that a successful job/cancel answer can dismiss the dialog.
     */
    private var cancelReasonDialog: CancellationReasonDialogFragment? = null
    /**
     * Replaced on every updateUI run and cancelled in onDestroyView, so at most one countdown is
     * running.
     */
    private var countDownTimer: RydeSendCountDownTimer? = null
    // Status sent by the last update, used for the rider chat automation once it succeeds.
    private var newStatus = 0
    // Delivery confirmation: the stop it was opened for, and the photo and note kept while the
    // driver takes a photo.
    private var confirmStop = 0
    /**
     * Stop number the requested photo belongs to. While it is null, camera and gallery results and
     * upload events are ignored.
     */
    private var awaitingPhotoFor: Int? = null
    /**
     * Set by onUploadProofOfDelivery while the editor is on top, and used once in onResume.
     */
    private var reopenConfirm = false
    /**
     * When set, a delivery status update goes out as a multipart request carrying this photo.
     * Cleared after any successful status update or by the dialog's "clear" action.
     */
    private var proofOfDelivery: ByteArray? = null
    private var proofOfDeliveryName: String? = null
    private var deliveryNote: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the first onResume, where the base checks for a cancelled trip.
        tripDetailInfo = requireArguments().getParcelable("tripDetailInfo")
        // Defaults to false when the argument was not set by newInstanceJob.
        isRydeSendJob = requireArguments().getBoolean("isRydeSendJob", false)
        // Registered for the fragment's life, so a photo taken in the editor is still received.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Cleared for each new view. onNetworkResponseSuccess redraws the map only after the flag
        // is set again.
        isMapLoaded = false
        super.onViewCreated(view, savedInstanceState)
        isRydeSendTabShow = false
        // Defaults to true when nothing was saved. onDestroyView writes the current value back.
        shouldKeepAppOpen = PreferenceUtils.loadBool(mActivity, "showKeepAppOpen", true)
        lyKeepApp?.visibility = if (shouldKeepAppOpen!!) View.VISIBLE else View.GONE

        imvBack?.setOnClickListener { mActivity.onBackPressed() }
        lyExpand?.setOnClickListener { toggleBottomSheet() }
        btnTrack?.setOnClickListener {
            hideTrackIcon(btnTrack!!)
            zoomMapBasedOnStatus()
        }
        btnNavigation?.setOnClickListener { openNavigation() }
        btnArrive?.setOnClickListener { onArrive() }
        // A delivery confirms its pickup through the dialog as stop 0. Other trips send status 13
        // straight away.
        btnPickUp?.setOnClickListener { if (isDelivery()) showConfirmPickup(0) else updateStatus(13) }
        btnDropOff?.setOnClickListener { onDropOff() }
        imvCall?.setOnClickListener { showCallOrMessage() }
        lyCall?.setOnClickListener { showCallOrMessage() }
        imvChat?.setOnClickListener { openRydeChat() }
        lyChat?.setOnClickListener { openRydeChat() }
        btnCancel?.setOnClickListener { showCancelReasons() }
        lyCancel?.setOnClickListener { showCancelReasons() }
        imvAvatar?.setOnClickListener { openRiderProfile() }
        tvName?.setOnClickListener { openRiderProfile() }
        tvReport?.setOnClickListener {
            // Opens a help ticket with the loaded accident topic and this trip's id. Nothing
            // happens until a topic has been loaded.
            accident_topic?.let { openFragment(RydeHelpCreateTicketFragment.newInstance(it, tripDetailInfo!!.id.toString(), true), true) }
        }
        imvInstructionSender?.setOnClickListener {
            // The first delivery detail is the sender and the last is the receiver.
            multipleDeliveryDetails?.firstOrNull()?.riderNote?.let { showInstructionPopup("Pick Up Instruction", it) }
        }
        imvInstructionReceiver?.setOnClickListener {
            multipleDeliveryDetails?.lastOrNull()?.riderNote?.let { showInstructionPopup("Delivery Instruction", it) }
        }
        tvSenderContact?.setOnClickListener {
            val sender = multipleDeliveryDetails?.firstOrNull() ?: return@setOnClickListener
            // With call masking enabled for trip details, a masked call is registered for this
            // trip and the sender. Otherwise the sender's number is dialled directly.
            if (appModule?.callMasking != null && appModule?.callMasking!!.tripDetail_enabled) {
                registerCallMaskingRydeSend(tripDetailInfo!!.id, sender.id)
            } else {
                Utils.callPhone(activity, sender.senderMobileNumber)
            }
        }
        btnAccept?.onSlideCompleteListener = this

        setData()
        updateUI()

        val args = requireArguments()
        val info = tripDetailInfo!!
        // Opened from a chat reply: the chat opens once on top of the trip.
        if (args.getInt("chatTripID") == info.id) {
            args.putInt("chatTripID", 0)
            openRydeChat()
        }
        // Only a new (status 0) advance trip ("AR") with a start time gets the popup, and only
        // once, because the flag is then stored as false.
        if (info.status == 0 && info.tripType == "AR" && info.startTime != null && args.getBoolean("showAdvancePopup", true)) {
            args.putBoolean("showAdvancePopup", false)
            val popup = AdvancedTripPopupFragment.init(info.startTime)
            popup.setTargetFragment(this, AppConstant.RequestCode.ADVANCE_TRIP_POP_UP)
            popup.show(requireFragmentManager(), AdvancedTripPopupFragment::class.java.name)
        }
        tvReport?.visibility = if (accident_topic != null) View.VISIBLE else View.GONE
        // Topics are requested only while none is known. A recreated view reuses accident_topic.
        if (accident_topic == null) retrieveHelpTopic()
    }

    override fun onResume() {
        super.onResume()
        // Back from the photo editor: the delivery confirmation opens again with the photo.
        if (reopenConfirm) {
            // The flag is cleared before reopening, so the dialog opens only once per uploaded
            // photo.
            reopenConfirm = false
            awaitingPhotoFor?.let { showConfirmPickup(it) }
            awaitingPhotoFor = null
        }
    }

    override fun onDestroyView() {
        PreferenceUtils.saveBool(mActivity, "showKeepAppOpen", shouldKeepAppOpen ?: true)
        countDownTimer?.cancel()
        stopAnimView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /*
    Show the step that matches the trip status
     */
    override fun updateUI() {
        val info = tripDetailInfo ?: return
        val status = info.status
        val started = isStarted(status)
        val nextStop = nextStop()
        val canCancel = status == 1 || status == 21 || status == 18
        // Calling and messaging are offered at every status except the new request (0).
        allowCall = status != 0

        lySlidetoAccept?.visibility = if (status == 0) View.VISIBLE else View.GONE
        lyAction?.visibility = if (status == 0) View.GONE else View.VISIBLE
        lyActionFooter?.visibility = if (status == 0) View.GONE else View.VISIBLE
        lySocial?.visibility = if (allowCall) View.VISIBLE else View.GONE
        lyCancel?.visibility = if (canCancel) View.VISIBLE else View.GONE
        vwCancel?.visibility = if (canCancel) View.VISIBLE else View.GONE
        btnCancel?.visibility = if (canCancel) View.VISIBLE else View.GONE
        lyArrive?.visibility = if (status == 1 || status == 21) View.VISIBLE else View.GONE
        lyPickUp?.visibility = if (status == 18) View.VISIBLE else View.GONE
        lyDropOff?.visibility = if (started) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.imv_ryde_plus_border)?.visibility =
            if (riderInfo?.isRydePlus == true) View.VISIBLE else View.GONE

        btnArrive?.text = if (status == 1) "On the way" else "I'm Here"
        btnPickUp?.text = if (isDelivery()) "Confirm Pickup" else "Pick Up"
        btnDropOff?.text = when {
            // The branches are checked in order. Remaining stops come first, then a trip whose
            // stops are all dropped, then deliveries, then metered price type 13. Example:
            // nextStop 2 gives "Drop Off 2" plus the getCurrentTripSuffix text plus " Stop".
            nextStop > 0 -> "Drop Off " + nextStop + getCurrentTripSuffix(nextStop) + " Stop"
            !info.additionalStops.isNullOrEmpty() -> "Drop Off Last Stop"
            isDelivery() -> "Delivered"
            info.priceType == 13 -> "End Trip to Update Fare"
            else -> "Drop Off"
        }
        tvTripStatus?.text = when {
            status == 0 -> "New Trip Request"
            status == 1 -> "Trip Accepted"
            status == 21 -> "\"On the way\" notification sent"
            status == 18 -> if (isDelivery()) "\"I'm here at pickup\" notification sent" else "\"I'm here\" notification sent"
            nextStop > 0 -> "Trip started towards " + nextStop + getCurrentTripSuffix(nextStop) + " stop"
            !info.additionalStops.isNullOrEmpty() -> "Trip started towards last stop"
            isDelivery() -> "Item in transit"
            else -> "Trip Started"
        }

        // Stopped first, so only the ripple for the current step runs.
        stopAnimView()
        when {
            status == 1 || status == 21 -> animArrive?.let { startAnimView(it) }
            status == 18 -> animPickup?.let { startAnimView(it) }
            started -> animDropoff?.let { startAnimView(it) }
        }

        // A delivery counts down to its start time; other trips show the ETA from map/directions.
        tvTripETA?.visibility = View.GONE
        countDownTimer?.cancel()
        // The start time is in seconds as a string, and an unparsable value skips the countdown.
        // Example: a start time 600 s from now gives a 600000 ms countdown. The countdown runs
        // only for a delivery that has not started.
        val startTime = info.startTime?.toLongOrNull()
        if (isDelivery() && startTime != null && !started && startTime * 1000 > System.currentTimeMillis()) {
            val time = Date(startTime * 1000)
            tvTripETA?.visibility = View.VISIBLE
            countDownTimer = RydeSendCountDownTimer(time.time - System.currentTimeMillis(), this, time)
            countDownTimer?.start()
        }
        // Adds the order items tab at most once, guarded by isRydeSendTabShow.
        showOrderItems()
    }

    fun getSpannedText(text: String): Spanned {
        return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    fun openRydeChat() {
        openFragment(TripChatFragment.newInstance(tripDetailInfo!!, decryptedUser!!), true)
    }

    /**
     * Uses request code 1. The trip/call answer is dialled in onNetworkResponseSuccess.
     */
    fun registerCallMasking(tripId: Int) {
        val params = HashMap<String, Any?>()
        params["jobId"] = tripId
        params["service"] = "tripDetail"
        makeNetworkRequest(AppConstant.BASE_URL_MS + "trip/call", params, 1)
    }

    private fun isDelivery(): Boolean = tripDetailInfo?.priceType == 9 || tripDetailInfo?.priceType == 10

    /**
     * Statuses 13, 6, 22 and 31 to 40 count as started, which shows the drop-off panel and moves
     * navigation past the pickup.
     */
    private fun isStarted(status: Int): Boolean = status == 13 || status == 6 || status == 22 || status in 31..40

    /**
     * 1-based number of the additional stop to drop off next, or 0 when none is left.
     */
    private fun nextStop(): Int {
        val stops = tripDetailInfo?.additionalStops
        if (stops.isNullOrEmpty() || stops[stops.size - 1].dropOff == 1) return 0
        return getTripCurrentStop(stops)
    }

    private fun stopAnimView() {
        currentAnimView?.stopRippleAnimation()
        currentAnimView = null
        // Both pending runnables are removed, so a queued start or stop cannot bring back an
        // animation that was just cleared.
        stopAnimationHandler.removeCallbacks(stopAnimationRunnable)
        startAnimationHandler.removeCallbacks(startAnimationRunnable)
    }

    private fun onArrive() {
        val info = tripDetailInfo!!
        if (info.status == 1) {
            updateStatus(21)
            return
        }
        // An advance trip cannot be marked "I'm here" before its start time.
        val startTime = info.startTime?.toLongOrNull() ?: 0
        // Both values are in seconds. A missing or unparsable start time reads as 0 and never
        // blocks.
        if (info.tripType == "AR" && System.currentTimeMillis() / 1000 < startTime) {
            AdvancedTripIamHereFragment.init(info.startTime)
                .show(requireFragmentManager(), AdvancedTripIamHereFragment::class.java.name)
            return
        }
        updateStatus(18)
    }

    private fun onDropOff() {
        val info = tripDetailInfo!!
        val stop = nextStop()
        // Example: with stop 2 remaining on a non-delivery trip, status 32 is sent with the id of
        // additionalStops[1]. newStatus is set here, so the later automation call uses this
        // status.
        if (stop > 0) {
            if (isDelivery()) {
                showConfirmPickup(stop)
            } else {
                newStatus = 30 + stop
                updateDropOff(info.additionalStops!![stop - 1].id, 30 + stop)
            }
            return
        }
        val startTime = info.startTime?.toLongOrNull() ?: 0
        // Ending the trip at its final destination is refused until the start time has passed.
        if (System.currentTimeMillis() / 1000 < startTime) {
            showMessageDialog("Upcoming Trip", "You cannot complete this trip as your start time has not passed. Please try again later.")
            return
        }
        // The belongings message (7) is sent as the end-trip screen opens, before any server
        // answer.
        sendAutomation(7)
        // Price type 13 keys in the meter fare; carpool, delivery and hire go straight to the
        // review; every other trip updates the toll (ERP) first.
        val endTrip = when (info.priceType) {
            13 -> UpdateMeteredFareFragment.newInstanceFullscreen(info)
            2, 9, 10, 11, 12 -> TripReviewFragment.newInstanceFullscreen(info)
            else -> UpdateERPFragment.newInstanceFullscreen(info)
        }
        openFragment(endTrip, true)
    }

    /**
     * Callers may pass extra fields, such as delivery_note or additional_stop_id, which are added
     * to the same map.
     */
    private fun updateStatus(status: Int, params: HashMap<String, Any?> = HashMap()) {
        params["jobID"] = tripDetailInfo!!.id
        params["status"] = status
        params["lat"] = RydeApplication.getCurrentLocation().latitude
        params["lng"] = RydeApplication.getCurrentLocation().longitude
        // Kept so the success handler sends the automation for this status.
        newStatus = status
        showLoading()
        val photo = proofOfDelivery
        if (!isDelivery()) {
            // Non-delivery trips use job/updateStatus. Deliveries use the rydeSend endpoint, as a
            // multipart request only while a photo is pending.
            makeNetworkRequest(AppConstant.BASE_URL_CMS + "job/updateStatus", params, 1)
        } else if (photo != null) {
            // A multipart form carries only text fields (WSConnector drops ints), so ids and status go as text.
            requestMultipart(AppConstant.BASE_URL_CMS + "job/rydeSend/updateStatus", HashMap<String, Any?>(params.mapValues { it.value?.toString() }), hashMapOf("proof_of_delivery" to photo))
        } else {
            makeNetworkRequest(AppConstant.BASE_URL_CMS + "job/rydeSend/updateStatus", params, 1)
        }
    }

    /**
     * Delivery confirmation at the pickup (stop 0) or at additional stop n. The dialog names the
     * stop that comes next and shows its instruction.
     */
    private fun showConfirmPickup(stop: Int) {
        // Remembered, so the photo flow can reopen the dialog for the same stop.
        confirmStop = stop
        val stops = tripDetailInfo?.additionalStops?.size ?: 0
        val details = multipleDeliveryDetails
        // The instruction is that of the next detail, capped at the last one. Example: with 3
        // details, stop 0 reads index 1 and stop 2 reads index 2.
        val instruction = details?.getOrNull(minOf(stop + 1, details.size - 1))?.riderNote
        // The dialog is given the number of the next stop: 0 for the pickup, stop + 1 otherwise.
        // It is flagged as last when stop equals the number of additional stops.
        val dialog = RydeSendConfirmPickupFragment.init(deliveryNote, instruction, if (stop == 0) 0 else stop + 1,
            proofOfDeliveryName ?: "", stop > 0 && stop == stops)
        dialog.setTargetFragment(this, CONFIRM_PICKUP)
        dialog.show(requireFragmentManager(), RydeSendConfirmPickupFragment::class.java.name)
    }

    private fun onConfirmPickupResult(data: Intent) {
        when (val action = data.getStringExtra("action")) {
            "take_photo", "upload_photo" -> {
                deliveryNote = data.getStringExtra("delivery_note")
                // The note typed so far is kept, so the reopened dialog shows it again.
                awaitingPhotoFor = confirmStop
                if (action == "take_photo") {
                    // Without the permission, only the request is made. The driver has to choose
                    // the action again afterwards.
                    if (PermissionHelper.haveCameraPermission(mActivity)) Utils.startCameraFromFragment(mActivity, this)
                    else PermissionHelper.requestCameraPermission(mActivity)
                } else {
                    if (PermissionHelper.haveStoragePermission(mActivity)) Utils.startGalleryFromFragment(this)
                    else PermissionHelper.requestStoragePermission(mActivity)
                }
            }
            "clear" -> {
                proofOfDelivery = null
                proofOfDeliveryName = null
            }
            "confirm_pickup" -> {
                val params = HashMap<String, Any?>()
                data.getStringExtra("delivery_note")?.let { params["delivery_note"] = it }
                val rydeSendStatus = data.getIntExtra("rydesend_status", 0)
                // A result of 0 means the pickup, which is status 13. Example: otherwise a result
                // of 3 is stop 2, which sends status 32 with the id of additionalStops[1].
                if (rydeSendStatus == 0) {
                    updateStatus(13, params)
                } else {
                    // The dialog names the next stop, so the stop delivered now is one before it.
                    val stop = rydeSendStatus - 1
                    params["additional_stop_id"] = tripDetailInfo!!.additionalStops!![stop - 1].id
                    updateStatus(30 + stop, params)
                }
            }
        }
    }

    private fun editPhoto(path: String) {
        // The editor hands the photo back through OnUploadProofOfDeliveryEvent.
        openFragment(EditPhotoFragment.newInstance("", path, 3))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than OK are ignored, including dismissed dialogs.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            CANCEL_REASON -> cancelTrip(data?.getStringExtra("KEY_RESULT") ?: "")
            CONFIRM_PICKUP -> if (data != null) onConfirmPickupResult(data)
            // The camera result carries no data. The photo path is read from the value stored
            // under KEY_PHOTO_PATH and must exist on disk.
            AppConstant.RequestCode.CAMERA -> if (awaitingPhotoFor != null) {
                val path = Utils.loadString(activity, AppConstant.IntentKey.KEY_PHOTO_PATH, "")
                if (!TextUtils.isEmpty(path) && File(path).exists()) editPhoto(path)
            }
            AppConstant.RequestCode.SELECT_FROM_GALLERY -> if (awaitingPhotoFor != null && data?.data != null) {
                val path = Utils.getGalleryImageDirectory(mActivity, Utils.getPath(mActivity, data.data))
                if (!TextUtils.isEmpty(path)) editPhoto(path)
            }
        }
    }

    private fun showCancelReasons() {
        // The reason list depends on whether the trip is a delivery. The result returns under
        // CANCEL_REASON.
        cancelReasonDialog = CancellationReasonDialogFragment.init(isDelivery())
        cancelReasonDialog?.setTargetFragment(this, CANCEL_REASON)
        cancelReasonDialog?.show(requireFragmentManager(), CancellationReasonDialogFragment::class.java.name)
    }

    private fun cancelTrip(reason: String) {
        // On success the dialog is dismissed and the screen closes.
        val params = HashMap<String, Any?>()
        params["jobID"] = tripDetailInfo!!.id
        params["lat"] = RydeApplication.getCurrentLocation().latitude
        params["lng"] = RydeApplication.getCurrentLocation().longitude
        params["reason"] = reason
        showLoading()
        makeNetworkRequest(AppConstant.BASE_URL_CMS + "job/cancel", params, 1)
    }

    private fun showCallOrMessage() {
        val dialog = OpenCallOrMessageDialog(mActivity)
        dialog.show(CallOrMessageAction(dialog, this, tripDetailInfo!!))
    }

    private fun openRiderProfile() {
        val rider = riderInfo ?: return
        // Copies riderInfo into a User for the profile screen. The same allowCall flag enables
        // both calling and messaging there.
        val riderUser = User()
        riderUser.id = rider.id.toString()
        riderUser.first_name = rider.firstName
        riderUser.gender = rider.gender
        riderUser.totalRating = rider.rating.toFloat()
        riderUser.totalReview = rider.reviewCount
        riderUser.mobile_number = rider.phoneNumber
        riderUser.country_code = rider.countryCode
        riderUser.profilePhoto = rider.avatar
        openFragment(RiderProfileFragment.newInstance(riderUser, allowCall, allowCall, true, rider.avatar, rider.isRydePlus), true)
    }

    /*
    Open the driver's navigation app (Settings) at the pick-up, the next stop or the drop-off
     */
    private fun openNavigation() {
        val info = tripDetailInfo ?: return
        val stop = nextStop()
        // The target is the pickup before the trip starts, then the next additional stop, then the
        // final destination. A missing location leaves without opening anything.
        val latLng = when {
            !isStarted(info.status) -> info.startLocation?.let { "${it.latitude},${it.longitude}" }
            stop > 0 -> info.additionalStops!![stop - 1].let { "${it.latitude},${it.longitude}" }
            else -> info.endLocation?.let { "${it.latitude},${it.longitude}" }
        } ?: return
        // An unknown or unset preference falls back to a generic geo URI.
        val uri = when (PreferenceUtils.loadString(mActivity, AppConstant.DEFAULT_NAVIGATION_APP, "")) {
            AppConstant.NavigationApp.GOOGLE_MAP -> "google.navigation:q=$latLng"
            AppConstant.NavigationApp.WAZE -> "https://waze.com/ul?ll=$latLng&navigate=yes"
            AppConstant.NavigationApp.PETAL -> "petalmaps://navigation?daddr=$latLng"
            else -> "geo:$latLng?q=$latLng"
        }
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        } catch (e: ActivityNotFoundException) {
            // If the chosen app is missing, the generic geo URI is tried. If nothing handles that
            // either, nothing opens.
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:$latLng?q=$latLng")))
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    private fun showOrderItems() {
        // Items come from deliveryInfo first and otherwise from the first delivery detail.
        val items = deliveryInfo?.orderItems ?: multipleDeliveryDetails?.firstOrNull()?.orderItems
        // isRydeSendTabShow is reset in onViewCreated, so each view adds the tab once.
        if (isRydeSendTabShow || items.isNullOrEmpty()) return
        isRydeSendTabShow = true
        deliveryTab = tabLayout?.newTab()?.setText("Item(s) Purchased")?.setTag("Items")
        tabLayout?.visibility = View.VISIBLE
        deliveryTab?.let { tabLayout?.addTab(it) }
        itemListAdapter = RydeSendItemListAdapter(mActivity, null, true)
        itemListAdapter?.setListItems(items)
        recyclerOrderItems?.visibility = View.VISIBLE
        recyclerOrderItems?.adapter = itemListAdapter
    }

    private fun retrieveHelpTopic() {
        val params = HashMap<String, Any?>()
        params["jobId"] = tripDetailInfo!!.id
        params["countryCode"] = decryptedUser?.country_iso_code.toString()
        params["priceType"] = tripDetailInfo!!.priceType.toString()
        makeNetworkRequest(AppConstant.BASE_URL_MS + "rydeHelp/topics", params, 0)
    }

    /*
    Automated rider chat messages for each step
     */
    private fun sendAutomation(status: Int) {
        val info = tripDetailInfo ?: return
        val rider = info.riderInfo ?: return
        val tripId = info.id.toString()
        val riderId = rider.id.toString()
        try {
            // Other statuses send nothing. Any exception from the automation is caught and
            // ignored, so the trip step still proceeds.
            when (status) {
                1 -> RydeAutomation().sendTripMatchedNotification(tripId, riderId, rider.firstName ?: "", info.tripType ?: "", info.startTime?.toLongOrNull() ?: 0)
                21 -> RydeAutomation().sendOnTheWayNotification(tripId, riderId, rider.firstName ?: "")
                18 -> RydeAutomation().sendArrivedNotification(tripId, riderId)
                13 -> RydeAutomation().sendTripStartedNotification(tripId, riderId)
                7 -> RydeAutomation().sendBelongingNotification(tripId, riderId)
            }
        } catch (e: Exception) {
        }
    }

    private fun showDirections(response: JSONObject) {
        val route = Gson().fromJson(response.toString(), GeoAddressRouteModel::class.java) ?: return
        // With the ETA action, only a start marker with the route duration is drawn. Otherwise the
        // route is drawn, and with GET_DRIVER_DISTANCE the map also zooms to fit it.
        if (MAP_ACTION == "GET_DRIVER_DISTANCE_WITH_ETA") {
            platform?.addStartMarkerWithEta(tripDetailInfo?.startLocation, route.duration.toLong())
            return
        }
        val path = Utils.decodePolyForMap(route.points)
        if (path.isNotEmpty()) {
            platform?.addPolyline(path)
            if (MAP_ACTION == "GET_DRIVER_DISTANCE") platform?.doZoomFitPath(path)
        }
        if (MAP_ACTION == "GET_DRIVER_DISTANCE" && tripDetailInfo?.status == 21 && !isDelivery()) {
            // The minimum is 1. Example: 45 s gives 0 minutes, shown as "1 min", and 600 s gives
            // "10 min".
            val minutes = maxOf(1, TimeUnit.SECONDS.toMinutes(route.duration.toLong()))
            tvTripETA?.visibility = View.VISIBLE
            tvTripETA?.text = getSpannedText("<b>$minutes min</b> away")
        }
    }

    override fun onNetworkResponseSuccess(url: String?, resObj: Any?) {
        if (url == null) return
        hideLoading()
        when {
            url.contains(AppConstant.BASE_URL_MS + "trip/detail/driver") -> {
                tripDetailInfo = Gson().fromJson(resObj.toString(), TripDetailInfo::class.java)
                // Without a view, onViewCreated and onResume use the new trip later.
                if (view == null) return
                // Statuses 14 to 17 close this screen.
                if (tripDetailInfo!!.status in 14..17) {
                    mActivity.onBackPressed()
                    return
                }
                setData()
                updateUI()
                if (isMapLoaded) drawMap()
            }
            url.contains(AppConstant.BASE_URL_MS + "map/directions") -> showDirections(resObj as JSONObject)
            url.contains(AppConstant.BASE_URL_API + "job/acceptJob") -> {
                // The slider shows its accepted state, the matched-trip message is sent, and the
                // trip detail is reloaded for the new status.
                pgLoadingAccept?.visibility = View.GONE
                imvPickupDone?.visibility = View.VISIBLE
                btnAccept?.setCompletedBackground()
                btnAccept?.setText("Accepted")
                sendAutomation(1)
                EventBus.getDefault().post(GrpcRestartEvent())
                EventBus.getDefault().post(RefreshTripEvent())
                requestTripDetail(tripDetailInfo!!.id)
            }
            url.contains(AppConstant.BASE_URL_CMS + "job/updateStatus") ||
                url.contains(AppConstant.BASE_URL_CMS + "job/rydeSend/updateStatus") ||
                url.contains(AppConstant.BASE_URL_CMS + "job/dropOff") -> {
                // A successful status update or drop-off clears the pending photo, name and note,
                // so the next dialog starts empty.
                sendAutomation(newStatus)
                proofOfDelivery = null
                proofOfDeliveryName = null
                deliveryNote = null
                EventBus.getDefault().post(RefreshTripEvent())
                requestTripDetail(tripDetailInfo!!.id)
            }
            url.contains(AppConstant.BASE_URL_CMS + "job/cancel") -> {
                // Dismissed with state loss allowed, since the screen closes right after.
                cancelReasonDialog?.dismissAllowingStateLoss()
                EventBus.getDefault().post(RefreshTripEvent())
                mActivity.onBackPressed()
            }
            url.contains(AppConstant.BASE_URL_MS + "trip/call") -> {
                // The masked number to dial comes back without its "+".
                val didNumber = (resObj as JSONObject).optString("DIDNumber")
                if (didNumber.isNotEmpty()) Utils.callPhone(activity, "+$didNumber")
            }
            url.contains(AppConstant.BASE_URL_MS + "rydeHelp/topics") -> {
                val topics = Gson().fromJson<List<HelpTopicModel>>(resObj.toString(), TripAcceptedHelpTopicType().type)
                // The first topic whose title contains "accident", in any case, enables the report
                // link.
                accident_topic = topics?.firstOrNull { it.topicTitle?.contains("accident", true) == true }
                tvReport?.visibility = if (accident_topic != null) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onNetworkResponseError(url: String?, title: String?, message: String?, resObj: Any?) {
        hideLoading()
        if (url != null && url.contains(AppConstant.BASE_URL_API + "job/acceptJob")) {
            // The slider is reset, so the driver can slide to accept again.
            pgLoadingAccept?.visibility = View.GONE
            btnAccept?.resetSlider()
        }
        // The report topic is optional, so a failure to load it is not shown.
        if (url != null && url.contains(AppConstant.BASE_URL_MS + "rydeHelp/topics")) return
        super.onNetworkResponseError(url, title, message, resObj)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEditDestination(event: RefreshEditDestinationEvent) {
        // Only edits for this trip trigger a reload.
        if (event.tripId == tripDetailInfo?.id) requestTripDetail(event.tripId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshTripDetail(event: RefreshTripDetailEvent) {
        tripDetailInfo?.let { requestTripDetail(it.id) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadProofOfDelivery(event: OnUploadProofOfDeliveryEvent) {
        // Uploads this screen did not ask for are ignored.
        if (awaitingPhotoFor == null) return
        proofOfDelivery = event.proofOfDelivery
        proofOfDeliveryName = event.fileName
        reopenConfirm = true
    }

    companion object {
        /**
         * Request codes that onActivityResult uses to tell the cancel reason result from the
         * delivery confirmation result.
         */
        const val CANCEL_REASON = 1
        const val CONFIRM_PICKUP = 4

        fun newInstance(tripDetailInfo: TripDetailInfo): TripAcceptedFragment {
            val fragment = TripAcceptedFragment()
            val args = Bundle()
            args.putParcelable("tripDetailInfo", tripDetailInfo)
            fragment.arguments = args
            return fragment
        }

        /**
         * Opens the trip chat on top once the trip is shown (reply to a chat message).
         */
        fun newInstance(tripDetailInfo: TripDetailInfo, chatTripID: Int): TripAcceptedFragment {
            // requireArguments succeeds because newInstance has already set the arguments.
            val fragment = newInstance(tripDetailInfo)
            fragment.requireArguments().putInt("chatTripID", chatTripID)
            return fragment
        }

        /**
         * A delivery job just accepted: setData shows its pick-up instruction once.
         */
        fun newInstanceJob(tripDetailInfo: TripDetailInfo, isRydeSendJob: Boolean): TripAcceptedFragment {
            val fragment = newInstance(tripDetailInfo)
            fragment.requireArguments().putBoolean("isRydeSendJob", isRydeSendJob)
            return fragment
        }
    }
}
