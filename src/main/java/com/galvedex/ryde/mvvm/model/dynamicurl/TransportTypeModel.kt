/*
 * Holds a list of transport options, each with a display name, an icon URL, location availability
 * defaulting to true and a selection flag defaulting to false.
 */
package com.galvedex.ryde.mvvm.model.dynamicurl

import java.io.Serializable

class TransportTypeModel : Serializable {

    val result: ArrayList<TransportDetails>? = null
    val status = false

    inner class TransportDetails(
        var transportType: Int = 0,
        var displayName: String?,
        var iconUrl: String?,
        var availableForLocation: Boolean = true,
        var selected: Boolean = false
    ) : Serializable
}
