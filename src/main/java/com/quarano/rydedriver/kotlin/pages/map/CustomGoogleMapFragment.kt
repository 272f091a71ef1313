/*
 * Shows a trip on a Google map with pickup, drop-off and numbered additional-stop markers, one
 * route polyline, and camera moves that zoom to a point or fit a path. setMap must run first: it
 * stores the callback, builds a MapView, hands the view to the callback and requests the map
 * asynchronously. onMapReady then styles the map, sets its starting camera and UI options, and
 * passes the GoogleMap back through the callback. Until onMapReady stores googleMap, each drawing
 * and camera method has no effect, because each goes through googleMap?. The start marker and
 * polyline are kept in fields so that a new one replaces the old, while stop and drop-off markers
 * are removed only by clear().
 */
package com.quarano.rydedriver.kotlin.pages.map

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.quarano.rydedriver.R
import com.quarano.rydedriver.model.TripRequestAdditionalStop
import com.galvedex.ryde.v5.kotlin.model.tripdetails.AdditionalStopInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.LocationInfo
import java.util.concurrent.TimeUnit
import xyz.brimerix.commonLibs.common.activity.NavigationHeaderActivity
import xyz.brimerix.commonLibs.utils.Utils

/**
 * mActivity supplies the context for inflating marker layouts, loading colors, icons and the
 * style, and checking the location permission.
 */
class CustomGoogleMapFragment(val mActivity: NavigationHeaderActivity) : SupportMapFragment(),
    OnMapReadyCallback, IGooglePlatform, OnCameraMoveStartedListener {

    /**
     * setMap replaces this with a view built from the activity's base context, and that
     * replacement is what the callback receives and what doZoomFitPath measures.
     */
    var mapView = MapView(mActivity)
    /**
     * Tracked so that each start-marker call removes the previous pickup marker first, keeping at
     * most one.
     */
    var startMarker: Marker? = null
    /**
     * setMap assigns this before requesting the map, so onMapReady and onCameraMoveStarted can use
     * it; reading it before setMap throws UninitializedPropertyAccessException.
     */
    private lateinit var mapCallback: MapCallback<Any>
    var googleMap: GoogleMap? = null
    val TAG = "MAPS"
    /**
     * The single route line drawn by addPolyline, kept so that the next call can remove it.
     */
    var polyline: Polyline? = null

    /**
     * Draw eta start
     */
    private fun getBitmapDescriptorStart(context: Context, etaSeconds: Long): Bitmap {
        val unit: String
        val value:Long
        // Anything under a minute shows as 1 rather than 0; otherwise minutes are truncated, so
        // 150 s gives 2 and the text "2 mins away".
        if(etaSeconds < 60)
        {
            unit = "min away"
            value = 1
        }
        else
        {
            unit = "mins away"
            value = TimeUnit.SECONDS.toMinutes(etaSeconds)
        }

        val formattedText = String.format("%d %s", value,unit)
        // Inflated with no parent and never attached to a window; the view serves only as a
        // template painted into a bitmap.
        val renderedView = LayoutInflater.from(mActivity).inflate(R.layout.map_start_eta, null)
        val tvEtaStart: TextView = renderedView.findViewById(R.id.tv_trip_eta_start)
        tvEtaStart.text = formattedText
        // Measure and layout must run before drawing. Without them the measured size stays 0,
        // createBitmap rejects a zero size, and child views have no positions. UNSPECIFIED lets
        // the view take its content size.
        renderedView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        renderedView.layout(0, 0, renderedView.measuredWidth, renderedView.measuredHeight)
        renderedView.buildDrawingCache()
        val bmp = Bitmap.createBitmap(
            renderedView.measuredWidth, renderedView.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bmp)
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)
        val drawable = renderedView.background
        if (drawable != null) {
            drawable.draw(canvas)
        }
        renderedView.draw(canvas)
        return bmp
    }

    /**
     * Uses the same rendering steps as getBitmapDescriptorStart, but the label is the stop number,
     * so stop 2 shows "2".
     */
    private fun getBitmapDescriptorAdditionalStop(stopPoint: Int): Bitmap {
        val renderedView =
            LayoutInflater.from(mActivity).inflate(R.layout.map_additional_stop, null)
        val texView = renderedView.findViewById<TextView>(R.id.tv_additional_stop)
        texView.text = stopPoint.toString()
        renderedView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        renderedView.layout(0, 0, renderedView.measuredWidth, renderedView.measuredHeight)
        renderedView.buildDrawingCache()
        val bmp = Bitmap.createBitmap(
            renderedView.measuredWidth, renderedView.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bmp)
        canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)
        val drawable = renderedView.background
        if (drawable != null) {
            drawable.draw(canvas)
        }
        renderedView.draw(canvas)
        return bmp
    }


    /**
     * No reference to the marker is kept, so calling again for the same stop adds a duplicate that
     * only clear() removes. A null stop adds nothing.
     */
    override fun addAdditionalStopMarker(additionalStop: AdditionalStopInfo?, stop: Int) {
        if (additionalStop != null) {
            val pickupBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
                getBitmapDescriptorAdditionalStop(stop)
            )
            val options = MarkerOptions()
                .position(LatLng(additionalStop.latitude, additionalStop.longitude))
                .icon(pickupBitmapDescriptor)

            googleMap?.addMarker(options)
        }
    }

    /**
     * Same as the AdditionalStopInfo overload, with the coordinates read from a LocationInfo.
     */
    override fun addAdditionalStopMarker(additionalStop: LocationInfo?, stop: Int) {
        if (additionalStop != null) {
            val pickupBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
                getBitmapDescriptorAdditionalStop(stop)
            )
            val options = MarkerOptions()
                .position(LatLng(additionalStop.latitude, additionalStop.longitude))
                .icon(pickupBitmapDescriptor)

            googleMap?.addMarker(options)
        }
    }

    override fun addAdditionalStopMarker(latitude: Double, longitude: Double, stop: Int) {
        val pickupBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
            getBitmapDescriptorAdditionalStop(stop)
        )
        val options = MarkerOptions()
            .position(LatLng(latitude, longitude))
            .icon(pickupBitmapDescriptor)

        googleMap?.addMarker(options)
    }

    /**
     * Drop-off markers are not tracked, so only clear() removes them; a null location adds
     * nothing.
     */
    override fun addDropOfftMarker(endLocation: LocationInfo?) {
        if (endLocation != null) {
            val destinationBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
                Utils.getBitmapDescriptor(mActivity, R.drawable.ic_dropoff_td_16)
            )
            val options = MarkerOptions()
                .position(LatLng(endLocation.latitude, endLocation.longitude))
                .icon(destinationBitmapDescriptor)

            googleMap?.addMarker(options)
        }
    }

    override fun addDropOfftMarker(latitude: Double, longitude: Double) {
        val destinationBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
            Utils.getBitmapDescriptor(mActivity, R.drawable.ic_dropoff_td_16)
        )
        val options = MarkerOptions()
            .position(LatLng(latitude, longitude))
            .icon(destinationBitmapDescriptor)

        googleMap?.addMarker(options)
    }

    /**
     * The line joins the points in iteration order.
     */
    override fun addPolyline(points: Iterable<Place>) {
        val latLongList = ArrayList<LatLng>()
        for (p in points) {
            latLongList.add(LatLng(p.lat, p.lng))
        }

        val polylineOptions = PolylineOptions()
            .width(5f)
            .color(ContextCompat.getColor(mActivity, R.color.map_path))
            .addAll(latLongList)

        // Removing the previous line keeps a single route on the map.
        if (polyline != null) {
            polyline?.remove()
        }

        // This becomes null when the map is not ready yet, so the next call has nothing to remove.
        polyline = googleMap?.addPolyline(polylineOptions)
    }

    override fun addStartMarker(startLocation: LocationInfo?) {
        // The old marker is removed even when startLocation is null, so passing null clears the
        // pickup marker without adding a new one.
        if (this.startMarker != null) this.startMarker?.remove()
        if (startLocation != null) {
            val pickupBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
                Utils.getBitmapDescriptor(mActivity, R.drawable.ic_tripdetail_pickup)
            )
            val options = MarkerOptions()
                .position(LatLng(startLocation.latitude, startLocation.longitude))
                .icon(pickupBitmapDescriptor)
            this.startMarker = googleMap?.addMarker(options)
        }
    }

    /**
     * Works like addStartMarker, but the icon is a rendered ETA label. duration is in seconds, so
     * 45 gives "1 min away".
     */
    override fun addStartMarkerWithEta(startLocation: LocationInfo?, duration: Long)
    {
        if (this.startMarker != null) this.startMarker?.remove()
        if (startLocation != null) {
            val pickupBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(getBitmapDescriptorStart(mActivity,duration))

            val options = MarkerOptions()
                .position(LatLng(startLocation.latitude, startLocation.longitude))
                .icon(pickupBitmapDescriptor)

            this.startMarker = googleMap?.addMarker(options)
        }
    }

    /**
     * Removes every marker and polyline on the map, including the tracked start marker and route.
     */
    override fun clear() {
        googleMap?.clear()
    }

    fun doZoomFitPath(path: LatLngBounds.Builder) {

        // build() throws IllegalStateException when no point was included. The ArrayList overload
        // avoids this by returning early on empty paths.
        val bounds = path.build()

        val width = if (mapView != null) mapView!!.width else 0
        // A 1080 px wide view gives 162 px of padding. A view not yet laid out has width 0 and
        // falls back to 2 px.
        val padding = if (width != 0) (width * 0.15).toInt() else 2 // offset from edges of the map: 15% of the map width
        googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding), 250, null)
    }

    override fun onCameraMoveStarted(reason: Int) {
        // Only user gestures reach onMoveMap. The camera moves made by this class through
        // moveCamera or animateCamera carry other reasons and are not reported.
        if (reason == OnCameraMoveStartedListener.REASON_GESTURE) {
            mapCallback.onMoveMap()
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap

        // A missing or unparsable style only logs an error, and the map still loads with its
        // default look.
        try {
            val success = googleMap.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    mActivity, R.raw.google_map
                )
            )

            if (!success) {
                Log.e(TAG, "Style parsing failed.")
            }
        } catch (e: Resources.NotFoundException) {
            Log.e(TAG, "Can't find style. Error: ", e)
        }

        // Jumps without animation to a fixed starting view at zoom 15, before any trip data is
        // drawn.
        this.googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(
            LatLng(
                1.29027,
                103.851959), 15f))
        this.googleMap?.setOnCameraMoveStartedListener(this)

        googleMap.uiSettings.isCompassEnabled = false
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        googleMap.uiSettings.isIndoorLevelPickerEnabled = false
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.uiSettings.isZoomGesturesEnabled = true
        googleMap.uiSettings.isScrollGesturesEnabled = true
        googleMap.uiSettings.isTiltGesturesEnabled = false
        googleMap.uiSettings.isRotateGesturesEnabled = false
        googleMap.isBuildingsEnabled = false

        // Enabling the my-location layer without the fine location permission throws
        // SecurityException, so it is turned on only when the permission has been granted.
        if (ContextCompat.checkSelfPermission(
                mActivity, Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            this.googleMap?.isMyLocationEnabled = true
        }

        // The !! holds because googleMap was assigned at the top of this method. From this point
        // callers may start drawing.
        mapCallback.onReceiveMap(this.googleMap!!)
    }

    /**
     * mapCallback is set first because getMapAsync leads to onMapReady, which calls it. The
     * MapView must receive onCreate before getMapAsync, and onResume starts it rendering.
     */
    override fun setMap(mapViewBundle: Bundle?, activity: Activity, callback: MapCallback<Any>) {
        this.mapCallback = callback
        this.mapView = MapView(activity.baseContext)
        this.mapView.onCreate(mapViewBundle)
        this.mapView.getMapAsync(this)
        mapCallback.onReceiveMapView(this.mapView)
        this.mapView.onResume()
    }

    override fun zoomToLocation(location: LocationInfo?) {
        // Animates to zoom 17 over 250 ms; a null location leaves the camera where it is.
        if (location != null) {
            googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude),17f), 250, null)
        }
    }

    override fun zoomToLocation(latitude: Double, longitude: Double) {
        googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude),17f), 250, null)
    }

    override fun doZoomFitPath(path: ArrayList<Place>?) {
        // Building bounds from no points would throw, so null or empty paths return here. A single
        // point gives zero-size bounds centred on it.
        if (path.isNullOrEmpty()) return
        val latLongList = LatLngBounds.Builder()
        for (p in path) {
            latLongList.include(LatLng(p.lat, p.lng))
        }

        doZoomFitPath(latLongList)
    }

    /**
     * Same as the LocationInfo overload, but with raw coordinates there is no null case, so a
     * marker is added whenever the map is ready.
     */
    override fun addStartMarker(latitude: Double, longitude: Double) {
        if (this.startMarker != null) this.startMarker?.remove()

        val pickupBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
            Utils.getBitmapDescriptor(mActivity, R.drawable.ic_tripdetail_pickup)
        )
        val options = MarkerOptions()
            .position(LatLng(latitude, longitude))
            .icon(pickupBitmapDescriptor)
        this.startMarker = googleMap?.addMarker(options)
    }

    /**
     * TripRequestAdditionalStop supplies the coordinates here; a null stop is ignored, as in the
     * other overloads.
     */
    override fun addAdditionalStopMarker(additionalStop: TripRequestAdditionalStop?, stop: Int) {
        if (additionalStop != null) {
            val pickupBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
                getBitmapDescriptorAdditionalStop(stop)
            )

            val options = MarkerOptions()
                .position(LatLng(additionalStop.latitude, additionalStop.longitude))
                .icon(pickupBitmapDescriptor)

            googleMap?.addMarker(options)
        }
    }
}
