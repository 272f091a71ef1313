/*
 * An immutable latitude/longitude pair; polylines and path zooming take lists of it.
 */
package com.quarano.rydedriver.kotlin.pages.map

data class Place(val lat: Double, val lng: Double)
