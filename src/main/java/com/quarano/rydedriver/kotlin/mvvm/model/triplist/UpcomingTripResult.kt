/*
 * Holds the values of one upcoming trip as an immutable data class with no logic of its own.
 */
package com.quarano.rydedriver.kotlin.mvvm.model.triplist

/**
 * All seventeen properties are non-null vals in the primary constructor, so the generated equals,
 * hashCode, toString and copy cover every one of them, including the additionalStops list and the
 * plain Int fields such as status and paymentType.
 */
data class UpcomingTripResult(val currencySymbol:String,
                              val distance:Float,
                              val endPlace:String,
                              val id:Int,
                              val name:String,
                              val passengers:Int,
                              val paymentType:Int,
                              val price:Float,
                              val rydeTaxiLowFare:Float,
                              val priceType:Int,
                              val profilePhoto:String,
                              val rydeHireDuration:Int,
                              val startPlace:String,
                              val status:Int,
                              val time:Int,
                              val isRydeSendFood:String,
                              val additionalStops:List<AdditionalStops>
)
