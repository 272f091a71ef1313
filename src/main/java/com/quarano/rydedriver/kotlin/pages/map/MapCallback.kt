package com.quarano.rydedriver.kotlin.pages.map

/**
 * M is the backend's own map type. setMap passes MapCallback<Any>, so receivers must cast what
 * they get.
 */
interface MapCallback<M> {
    fun onMoveMap()
    fun onReceiveMap(map: M)
    fun onReceiveMapView(mapView: M)
}
