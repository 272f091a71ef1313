/*
 * Carries an edited-destination message: trip, driver and rider IDs, new end location, new and old
 * price, extra stops, distance and expiry.
 */
package com.quarano.rydedriver.kotlin.mvvm.model.editdestination

import java.io.Serializable

data class EditDestinationSocketModel(
    var id: String? = null,
    var driverID: String? = null,
    var riderID: String? = null,
    var endLocation: String? = null,
    var currency: String? =  null,
    var price: Double = 0.0,
    var oldPrice: Double = 0.0,
    var timestamp: String? = null,
    var additionalStops: ArrayList<AdditionalStop>? = null,
    var distance: Double = 0.0,
    var expiry: String? = null
) : Serializable
