/*
 * Wraps an IPlatform and forwards every call to it unchanged, one method per interface member, so
 * callers depend on this class rather than on a map backend. Because platform is a var, assigning
 * a new backend sends all later calls to it. The only differences are in signatures: the drop-off
 * methods are named addDropOffMarker, the start-with-ETA parameter is called eta, and addPolyline
 * and doZoomFitPath accept only a non-null ArrayList<Place>.
 */
package com.quarano.rydedriver.kotlin.pages.map

import android.app.Activity
import android.os.Bundle
import com.quarano.rydedriver.model.TripRequestAdditionalStop
import com.galvedex.ryde.v5.kotlin.model.tripdetails.AdditionalStopInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.LocationInfo

/**
 * Reassigning this does not call clear on the previous backend.
 */
class Platform(var platform: IPlatform) {

    fun addAdditionalStopMarker(additionalStop: TripRequestAdditionalStop?, stop: Int) {
        return platform.addAdditionalStopMarker(additionalStop, stop)
    }

    fun addDropOffMarker(lat: Double, lng: Double) {
        platform.addDropOfftMarker(lat, lng)
    }

    /**
     * An ArrayList satisfies the interface's Iterable<Place> parameter, so the list is passed as
     * is.
     */
    fun addPolyline(coordinates: ArrayList<Place>) {
        return platform.addPolyline(coordinates)
    }

    fun addStartMarker(lat: Double, lng: Double) {
        return platform.addStartMarker(lat, lng)
    }
    /**
     * eta arrives at the backend as its duration argument.
     */
    fun addStartMarkerWithEta(startLocation: LocationInfo?, eta: Long){

        return platform.addStartMarkerWithEta(startLocation,eta)
    }

    fun clear() {
        return platform.clear()
    }

    fun doZoomFitPath(coordinates: ArrayList<Place>) {
        return this.platform.doZoomFitPath(coordinates)
    }

    fun setMap(mapViewBundle: Bundle?, activity: Activity, callback: MapCallback<Any>) {
        return this.platform.setMap(mapViewBundle, activity, callback)
    }

    fun zoomToLocation(lat: Double, lng: Double) {
        return this.platform.zoomToLocation(lat, lng)
    }

    fun addAdditionalStopMarker(additionalStop: AdditionalStopInfo?, stop: Int) {
        return platform.addAdditionalStopMarker(additionalStop, stop)
    }

    fun addDropOffMarker(endLocation: LocationInfo?) {
        return this.platform.addDropOfftMarker(endLocation)
    }

    fun addStartMarker(startLocation: LocationInfo?) {
        return this.platform.addStartMarker(startLocation)
    }

    fun zoomToLocation(location: LocationInfo?) {
        return this.platform.zoomToLocation(location)
    }

    fun addAdditionalStopMarker(latitude: Double, longitude: Double, stop: Int) {

        return this.platform.addAdditionalStopMarker(latitude, longitude, stop)
    }

    fun addAdditionalStopMarker(additionalStop: LocationInfo?, stop: Int) {

        return this.platform.addAdditionalStopMarker(additionalStop, stop)
    }

}
