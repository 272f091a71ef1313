/*
 * Collects the map operations for the Google platform, each redeclared from IPlatform with the
 * same signature. It covers setting up the map, drawing pickup, drop-off and numbered stop markers
 * and a route line, clearing, and moving the camera.
 */
package com.quarano.rydedriver.kotlin.pages.map

import android.app.Activity
import android.os.Bundle
import com.quarano.rydedriver.model.TripRequestAdditionalStop
import com.galvedex.ryde.v5.kotlin.model.tripdetails.AdditionalStopInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.LocationInfo

/**
 * An implementer must supply every member. Location arguments are nullable; the Huawei
 * implementation shown adds nothing for a null location, and the start-marker methods still remove
 * the old pickup marker first.
 */
interface IGooglePlatform : IPlatform {
    override fun zoomToLocation(location: LocationInfo?)
    override fun zoomToLocation(latitude: Double, longitude: Double)
    override fun addDropOfftMarker(latitude: Double, longitude: Double)
    override fun addAdditionalStopMarker(latitude: Double, longitude: Double, stop: Int)
    override fun addDropOfftMarker(endLocation: LocationInfo?)
    override fun clear()
    override fun addPolyline(points: Iterable<Place>)
    override fun addStartMarker(startLocation: LocationInfo?)
    override fun addStartMarkerWithEta(startLocation: LocationInfo?, duration: Long)
    override fun addStartMarker(latitude: Double, longitude: Double)
    override fun addAdditionalStopMarker(additionalStop: LocationInfo?, stop: Int)
    override fun addAdditionalStopMarker(additionalStop: TripRequestAdditionalStop?, stop: Int)
    override fun addAdditionalStopMarker(additionalStop: AdditionalStopInfo?, stop: Int)
    override fun doZoomFitPath(path: ArrayList<Place>?)
    override fun setMap(mapViewBundle: Bundle?, activity: Activity, callback: MapCallback<Any>)
}
