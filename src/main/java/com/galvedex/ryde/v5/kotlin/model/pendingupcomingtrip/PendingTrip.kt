/*
 * Serializable summary of a pending or upcoming trip, including its extra stops and rider details.
 */
package com.galvedex.ryde.v5.kotlin.model.pendingupcomingtrip

import java.io.Serializable
import java.util.ArrayList

/**
 * Serializing this also writes additionalStops and riderInfo, so TripListDriverInfo must be
 * Serializable or writing fails with NotSerializableException.
 */
data class PendingTrip(val id:Int, val time:Int, val startPlace:String?,
                       val endPlace:String?, val paymentType:Int, val priceType:Int, val price:Double,
                       val currencySymbol:String?, val additionalStops: ArrayList<AdditionalStops>,
                       val status:Int, val tripType:String?,
                       val rydeTaxiLowFare:Double, val isAdvanceRequest:Boolean,
                       val rydeHireDuration:Double, val riderInfo:TripListDriverInfo, val distance:String?) : Serializable
