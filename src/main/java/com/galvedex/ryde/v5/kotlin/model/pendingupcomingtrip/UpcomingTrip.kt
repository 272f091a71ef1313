/*
 * Describes one upcoming trip, where only riderName may be null, and is Java-serializable.
 */
package com.galvedex.ryde.v5.kotlin.model.pendingupcomingtrip

import java.io.Serializable

data class UpcomingTrip(
    val id: Int,
    val time: Int,
    val riderName: String?,
    val status: Int,
    val priceType: Int,
    val tripType: String,
    val isAdvanceRequest: Boolean
) : Serializable
