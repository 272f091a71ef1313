/*
 * Describes one past trip with its places, price, status codes and stops.
 */
package com.quarano.rydedriver.kotlin.mvvm.model.triplist

import java.util.ArrayList

/**
 * date is the only mutable field; trips may be null and nests further PastTripResult entries.
 */
data class PastTripResult(
        val currencySymbol: String,
        val distance: Float,
        val endPlace: String,
        val id: Int,
        val paymentType: Int,
        val price: Double,
        val priceType: Int,
        val rating: Int,
        val startPlace: String,
        val status: Int,
        val tag: Int,
        val time: Int,
        var date: String,
        val additionalStops: List<AdditionalStops>,
        val trips: ArrayList<PastTripResult>?,
        val cancelTime: Int

)
