/*
 * Draws a trip on a Huawei map: a pickup marker, a drop-off marker, numbered stop markers and a
 * route line, and moves the camera to a point or to fit a path. setMap stores the callback,
 * creates a MapView and asks for the map asynchronously. onMapReady then keeps the HuaweiMap,
 * styles it, sets its UI options, builds the marker icons and hands the map to the callback. The
 * drawing methods go through the nullable huaweiMap, so calls made before onMapReady add nothing.
 * Only the start marker and the polyline are kept in fields, so a new one replaces the old one,
 * while other markers stay until clear().
 */
package com.quarano.rydedriver.kotlin.pages.map

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.MapView
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.SupportMapFragment
import com.huawei.hms.maps.model.BitmapDescriptor
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.LatLngBounds
import com.huawei.hms.maps.model.Marker
import com.huawei.hms.maps.model.MarkerOptions
import com.huawei.hms.maps.model.Polyline
import com.huawei.hms.maps.model.PolylineOptions
import com.quarano.rydedriver.R
import com.quarano.rydedriver.model.TripRequestAdditionalStop
import com.galvedex.ryde.v5.kotlin.model.tripdetails.AdditionalStopInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.LocationInfo
import java.util.concurrent.TimeUnit
import xyz.brimerix.commonLibs.common.activity.NavigationHeaderActivity

/**
 * mActivity is used to inflate the marker layouts, read colours and resources, and check the
 * location permission. The fragment itself is registered as both the map-ready callback and the
 * camera-move listener.
 */
class CustomHuaweiMapFragment(val mActivity: NavigationHeaderActivity) : SupportMapFragment(),
        IHuaweiPlatform, OnMapReadyCallback, HuaweiMap.OnCameraMoveStartedListener {
    /**
     * Set only in setMap, and read in onMapReady and onCameraMoveStarted, so setMap must run
     * before either fires or the lateinit access throws.
     */
    private lateinit var mapCallback: MapCallback<Any>
    var mapView: MapView? = null
    /**
     * Null until onMapReady runs. Every drawing call before then is skipped by the safe calls.
     */
    var huaweiMap: HuaweiMap? = null
    /**
     * The icons below are built in onMapReady and are null before it.
     */
    var startIcon: BitmapDescriptor? = null
    /**
     * Rebuilt from a fresh bitmap on every addStartMarkerWithEta call.
     */
    var startIconETA: BitmapDescriptor? = null
    var endIcon: BitmapDescriptor? = null
    var stop1Icon: BitmapDescriptor? = null
    var stop2Icon: BitmapDescriptor? = null
    var stop3Icon: BitmapDescriptor? = null
    /**
     * Holds the one route line shown; addPolyline removes it before adding the next.
     */
    var polyline: Polyline? = null
    /**
     * Holds the current pickup marker; each start-marker method removes it first, so at most one
     * pickup marker is shown.
     */
    var startMarker: Marker? = null

    /**
     * Renders the map_additional_stop layout into a bitmap whose label is the stop number (stop 2
     * shows "2"). The view is never attached to a window, so it is sized from its own content.
     */
    private fun getBitmapDescriptorAdditionalStop(index: Int): Bitmap {
        val viewAdditionalStop = LayoutInflater.from(mActivity).inflate(R.layout.map_additional_stop, null)
        val tvStop = viewAdditionalStop.findViewById<TextView>(R.id.tv_additional_stop)
        tvStop.text = index.toString()
        // The view must be measured and laid out before drawing; otherwise its measured size is 0
        // and createBitmap throws for a zero width or height.
        viewAdditionalStop.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        viewAdditionalStop.layout(0, 0, viewAdditionalStop.measuredWidth, viewAdditionalStop.measuredHeight)
        viewAdditionalStop.buildDrawingCache()
        val returnedBitmap = Bitmap.createBitmap(viewAdditionalStop.measuredWidth, viewAdditionalStop.measuredHeight,
                Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnedBitmap)
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)
        val drawable: Drawable? = viewAdditionalStop.background
        if (drawable != null) {
            drawable.draw(canvas)
        }
        viewAdditionalStop.draw(canvas)

        return returnedBitmap
    }

    /**
     * The stop marker is not kept in a field, so it stays on the map until clear().
     */
    override fun addAdditionalStopMarker(latitude: Double, longitude: Double, stop: Int) {
        var bitmap = getBitmapDescriptorAdditionalStop(stop)
        var bitmapIcon = BitmapDescriptorFactory.fromBitmap(bitmap)
        var marker = MarkerOptions().position(LatLng(latitude, longitude)).icon(bitmapIcon)
        huaweiMap?.addMarker(marker)
    }

    /**
     * A null stop adds nothing; the label is whatever stop number the caller passes.
     */
    override fun addAdditionalStopMarker(additionalStop: LocationInfo?, stop: Int) {
        if (additionalStop != null) {
            var bitmap = getBitmapDescriptorAdditionalStop(stop)
            var bitmapIcon = BitmapDescriptorFactory.fromBitmap(bitmap)
            var marker = MarkerOptions().position(LatLng(additionalStop.latitude, additionalStop.longitude)).icon(bitmapIcon)
            huaweiMap?.addMarker(marker)
        }

    }

    override fun addAdditionalStopMarker(additionalStop: AdditionalStopInfo?, stop: Int) {
        if (additionalStop != null) {
            var bitmap = getBitmapDescriptorAdditionalStop(stop)
            var bitmapIcon = BitmapDescriptorFactory.fromBitmap(bitmap)
            var marker = MarkerOptions().position(LatLng(additionalStop.latitude, additionalStop.longitude)).icon(bitmapIcon)
            huaweiMap?.addMarker(marker)
        }

    }

    override fun addAdditionalStopMarker(additionalStop: TripRequestAdditionalStop?, stop: Int) {

        if (additionalStop != null) {
            var bitmap = getBitmapDescriptorAdditionalStop(stop)
            var bitmapIcon = BitmapDescriptorFactory.fromBitmap(bitmap)
            var marker = MarkerOptions().position(LatLng(additionalStop.latitude, additionalStop.longitude)).icon(bitmapIcon)
            huaweiMap?.addMarker(marker)
        }
    }

    /**
     * Drop-off markers are not tracked, so calling this twice leaves two markers.
     */
    override fun addDropOfftMarker(endLocation: LocationInfo?) {
        if (endLocation != null) {
            var marker = MarkerOptions().position(LatLng(endLocation.latitude, endLocation.longitude)).icon(endIcon)
            huaweiMap?.addMarker(marker)
        }
    }

    override fun addDropOfftMarker(latitude: Double, longitude: Double) {
        var marker = MarkerOptions().position(LatLng(latitude, longitude)).icon(endIcon)
        huaweiMap?.addMarker(marker)
    }

    /**
     * Removes every marker and line drawn on the map.
     */
    override fun clear() {
        huaweiMap?.clear()
    }

    /**
     * Keeps the order of points, so the line follows the path in sequence. The line is 2 px wide
     * and uses the map_path colour.
     */
    override fun addPolyline(points: Iterable<Place>) {
        var arrPath: MutableList<LatLng> = java.util.ArrayList()
        for (place: Place in points) {
            arrPath.add(LatLng(place.lat, place.lng))
        }

        var polylineOptions = PolylineOptions().width(2f).color(ContextCompat.getColor(mActivity, R.color.map_path)).addAll(arrPath)
        // Removing the old line first keeps only one route on the map.
        polyline?.remove()
        polyline = huaweiMap?.addPolyline(polylineOptions)
    }

    override fun addStartMarker(startLocation: LocationInfo?) {
        startMarker?.remove()
        // A null location still removes the old marker but adds no new one. zIndex 0.5 draws the
        // pickup above markers with a lower zIndex.
        startLocation?.let {
            startMarker = huaweiMap?.addMarker(MarkerOptions().icon(startIcon).zIndex(0.5f).position(LatLng(it.latitude, it.longitude)))
        }
    }

    override fun addStartMarkerWithEta(startLocation: LocationInfo?, eta: Long) {
        startMarker?.remove()
        // The ETA icon is built even when startLocation is null.
        startIconETA = BitmapDescriptorFactory.fromBitmap(getBitmapDescriptorStart(mActivity, eta))
        startLocation?.let {
            startMarker = huaweiMap?.addMarker(MarkerOptions().position(LatLng(it.latitude, it.longitude)).icon(startIconETA))
        }
    }

    override fun addStartMarker(latitude: Double, longitude: Double) {
        startMarker?.remove()
        var marker = MarkerOptions().position(LatLng(latitude, longitude)).icon(startIcon)
        startMarker = huaweiMap?.addMarker(marker)
    }

    /**
     * A null or empty path does nothing, as there are no points to fit.
     */
    override fun doZoomFitPath(path: ArrayList<Place>?) {
        if (path.isNullOrEmpty()) return
        // The bounds grow to take in every point of the path.
        var boundary = LatLngBounds.Builder()
        for (place: Place in path) {
            val point = LatLng(place.lat, place.lng)
            boundary.include(point)
        }

        doZoomFitPath(boundary)
    }

    /**
     * Turns seconds into whole minutes, dropping any remainder, and draws the text into the
     * map_start_eta layout. For example, 150 s gives "2 mins away", under 60 s gives "1 min away",
     * and exactly 60 s gives "1 mins away". The context argument is not read; mActivity inflates
     * the layout.
     */
    fun getBitmapDescriptorStart(context: Context?, etaSec: Long): Bitmap? {
        var min = TimeUnit.SECONDS.toMinutes(etaSec)
        var textDuration = "mins away"
        if (etaSec < 60) {
            min = 1
            textDuration = "min away"
        }

        val eta = String.format("%d %s", min, textDuration)
        val viewStartEta = LayoutInflater.from(mActivity).inflate(R.layout.map_start_eta, null)
        val tvEta = viewStartEta.findViewById<TextView>(R.id.tv_trip_eta_start)
        tvEta.text = eta
        // Same measure, layout and draw steps as the stop bitmap, for a view with no parent.
        viewStartEta.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        viewStartEta.layout(0, 0, viewStartEta.measuredWidth, viewStartEta.measuredHeight)
        viewStartEta.buildDrawingCache()
        val returnBitmap: Bitmap? = Bitmap.createBitmap(viewStartEta.measuredWidth, viewStartEta.measuredHeight,
                Bitmap.Config.ARGB_8888)
        val canvas = Canvas(returnBitmap!!)
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)
        val drawable: Drawable? = viewStartEta.background
        if (drawable != null) {
            drawable.draw(canvas)
        }
        viewStartEta.draw(canvas)

        return returnBitmap
    }

    /**
     * Only user gestures notify the callback, so the camera moves this class makes itself do not
     * report as map moves.
     */
    override fun onCameraMoveStarted(reason: Int) {
        if (reason == HuaweiMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            mapCallback.onMoveMap()
        }
    }

    override fun onMapReady(map: HuaweiMap?) {
        huaweiMap = map
        if (map != null) {
            map.setMapStyle(com.huawei.hms.maps.model.MapStyleOptions.loadRawResourceStyle(mActivity, R.raw.huawei_map))
        }
        // Initial camera position until a real location is shown
        huaweiMap?.moveCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLngZoom(com.huawei.hms.maps.model.LatLng(1.29027, 103.851959), 15f))
        // Registered here because the map object only exists once it is ready.
        huaweiMap?.setOnCameraMoveStartedListener(this)
        // The my-location layer is turned on only if fine location is already granted; no
        // permission is requested here.
        val success = (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)
        if (success) {
            huaweiMap?.isMyLocationEnabled = true
        }
        // Only zoom and scroll gestures stay on; with tilt and rotate off, the map stays flat and
        // north-up.
        huaweiMap!!.uiSettings.apply {
            isCompassEnabled = false
            isMyLocationButtonEnabled = false
            isIndoorLevelPickerEnabled = false
            isMapToolbarEnabled = false
            isZoomGesturesEnabled = true
            isScrollGesturesEnabled = true
            isTiltGesturesEnabled = false
            isRotateGesturesEnabled = false
            isZoomControlsEnabled = false
        }
        huaweiMap?.isBuildingsEnabled = false
        // Marker icons are made from vector drawables once the map exists.
        startIcon = BitmapHelper.vectorToHuaweiBitmap(mActivity, R.drawable.ic_tripdetail_pickup)
        endIcon = BitmapHelper.vectorToHuaweiBitmap(mActivity, R.drawable.ic_dropoff_td_16)
        stop1Icon = BitmapHelper.vectorToHuaweiBitmap(mActivity, R.drawable.ic_stop1_td_16)
        stop2Icon = BitmapHelper.vectorToHuaweiBitmap(mActivity, R.drawable.ic_stop2_td_16)
        stop3Icon = BitmapHelper.vectorToHuaweiBitmap(mActivity, R.drawable.ic_stop3_td_16)

        // Called last, after style, settings and icons are ready, so the receiver can add markers
        // with icons right away.
        mapCallback.onReceiveMap(huaweiMap!!)
    }

    /**
     * Animates over 250 ms so the whole bounds fit on screen. The builder must already include at
     * least one point.
     */
    fun doZoomFitPath(path: LatLngBounds.Builder) {
        val bounds = path.build()
        // Padding is 15% of the map width, or 2 px when the width is not known yet
        var paddingValue = 0.15
        val paddingParent = if (mapView?.width != null) mapView?.width else 0
        // For example, a width of 1080 px gives a padding of (int)(0.15 × 1080) = 162 px.
        val padding: Int = if (paddingParent != 0) (paddingValue * paddingParent!!).toInt() else 2
        huaweiMap?.animateCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLngBounds(bounds, padding), 250, null)
    }

    /**
     * The callback is stored before getMapAsync so that onMapReady can use it. The view is handed
     * over at once, before the map is ready, and mapViewBundle restores any saved map state.
     */
    override fun setMap(mapViewBundle: Bundle?, activity: Activity, callback: MapCallback<Any>) {
        mapCallback = callback
        mapView = MapView(activity)
        mapView?.onCreate(mapViewBundle)
        mapView?.getMapAsync(this)
        mapView?.let { mapCallback.onReceiveMapView(it) }

    }

    /**
     * Zooms to level 17 over 250 ms. A null location, or a map not yet ready, does nothing.
     */
    override fun zoomToLocation(location: LocationInfo?) {
        location?.let {
            if (huaweiMap != null) {
                huaweiMap?.animateCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLngZoom(com.huawei.hms.maps.model.LatLng(it.latitude, it.longitude), 17f), 250, null)
            }
        }
    }

    /**
     * Same zoom and duration as the LocationInfo overload, without the null check on the location.
     */
    override fun zoomToLocation(latitude: Double, longitude: Double) {
        if (huaweiMap != null) {
            huaweiMap?.animateCamera(com.huawei.hms.maps.CameraUpdateFactory.newLatLngZoom(com.huawei.hms.maps.model.LatLng(latitude, longitude), 17f), 250, null)
        }

    }
}
