/*
 * Runs location smoothing for testing. While the fragment is started, it receives
 * LocationUpdateStatus events on the main thread through EventBus. Each event's position, accuracy
 * and timestamp go to kalmanLatLong.process, and the filtered latitude and longitude are logged.
 * The screen is a bare View and the network callbacks do nothing.
 */
package com.quarano.rydedriver.kotlin.pages

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarano.rydedriver.events.LocationUpdateStatus
import com.quarano.rydedriver.kotlin.util.KalmanLatLong
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment

class TestMapViewFragment : AbstractNetworkFragment() {

    var kalmanLatLong: KalmanLatLong = KalmanLatLong()

    fun generateKalmanFiter(
        lat: Double,
        lng: Double,
        speed: Double,
        accuracy: Double,
        timestamp: Long
    ) {
        // Accuracy is narrowed to Float to match process; the result is read back right after
        // through get_lat and get_lng.
        kalmanLatLong.process(lat, lng, accuracy.toFloat(), timestamp)
        Log.e("kalman" , "${kalmanLatLong.get_lat()}, ${kalmanLatLong.get_lng()}")

    }

    override fun onNetworkResponseSuccess(url: String?, any: Any?) {

    }

    override fun onNetworkResponseError(
        url: String?,
        title: String?,
        message: String?,
        any: Any?
    ) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // This returns an empty view built from the inflater's context, with no layout.
        return View(inflater.context)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveLocationUpdate(locationUpdate: LocationUpdateStatus) {
        generateKalmanFiter(
            locationUpdate.lat,
            locationUpdate.lng,
            locationUpdate.speed,
            locationUpdate.accuracy,
            locationUpdate.timestamp
        )
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregistering in onStop, so events arrive only while the
        // fragment is started; registering the same subscriber twice makes EventBus throw.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleCenter("Kalman" +
                " Location testing")
        // Events can arrive only after onStart, which follows onViewCreated, so this 30f setup
        // runs before the first process call.
        kalmanLatLong.KalmanLatLong(30f)
    }
}
