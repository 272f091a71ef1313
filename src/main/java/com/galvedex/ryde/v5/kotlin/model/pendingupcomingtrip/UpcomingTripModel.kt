/*
 * Wraps a single UpcomingTrip result together with a boolean status flag.
 */
package com.galvedex.ryde.v5.kotlin.model.pendingupcomingtrip

data class UpcomingTripModel(
    val result: UpcomingTrip,
    val status: Boolean
)
