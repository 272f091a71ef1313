/*
 * Immutable snapshot of one position fix: coordinates, speed, accuracy and heading.
 */
package com.quarano.rydedriver.model

data class ApiLocationModel(
    val latitude: Double,
    val longitude: Double,
    val speed: Double,
    val accuracy: Double,
    val heading: Double
)
