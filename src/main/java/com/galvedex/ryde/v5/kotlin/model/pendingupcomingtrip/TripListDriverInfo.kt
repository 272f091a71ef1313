/*
 * Holds a driver's avatar, first name, rating and review count, and is Java-serializable.
 */
package com.galvedex.ryde.v5.kotlin.model.pendingupcomingtrip

import java.io.Serializable

data class TripListDriverInfo(
    val avatar: String,
    val firstName: String,
    val rating: Double,
    val reviewCount: Int
) : Serializable
