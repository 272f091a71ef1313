/*
 * Defines what a map backend must offer. It attaches to an activity with a saved-state bundle and
 * a callback, then draws start, drop-off and additional-stop markers, polylines, zooms and clears.
 * Overloads take either raw coordinates or trip model objects, most of them nullable.
 */
package com.quarano.rydedriver.kotlin.pages.map

import android.app.Activity
import android.os.Bundle
import com.quarano.rydedriver.model.TripRequestAdditionalStop
import com.galvedex.ryde.v5.kotlin.model.tripdetails.AdditionalStopInfo
import com.galvedex.ryde.v5.kotlin.model.tripdetails.LocationInfo

interface IPlatform {
    fun setMap(mapViewBundle: Bundle?, activity: Activity, callback: MapCallback<Any>)
    fun addPolyline(points: Iterable<Place>)

    fun addDropOfftMarker(latitude: Double, longitude: Double)
    fun addDropOfftMarker(endLocation: LocationInfo?)
    fun addStartMarker(latitude: Double, longitude: Double)
    fun addStartMarker(startLocation: LocationInfo?)

    fun addStartMarkerWithEta(startLocation: LocationInfo?,duration:Long)
    fun addAdditionalStopMarker(additionalStop: TripRequestAdditionalStop?, stop: Int)
    fun addAdditionalStopMarker(additionalStop: AdditionalStopInfo?, stop: Int)
    fun addAdditionalStopMarker(additionalStop: LocationInfo?, stop: Int)

    fun addAdditionalStopMarker(latitude: Double, longitude: Double, stop: Int)

    fun zoomToLocation(latitude: Double, longitude: Double)
    fun zoomToLocation(location: LocationInfo?)
    /**
     * path is nullable here, while Platform.doZoomFitPath only ever passes a non-null list.
     */
    fun doZoomFitPath(path: ArrayList<Place>?)
    fun clear()
}
