package com.galvedex.ryde.v5.kotlin.model.pendingupcomingtrip

/**
 * Data class equality covers all four fields, including the Double rating.
 */
data class TripListDriverInfo(
    val avatar: String,
    val firstName: String,
    val rating: Double,
    val reviewCount: Int
)
