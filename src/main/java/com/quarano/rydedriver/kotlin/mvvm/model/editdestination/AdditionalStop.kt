/*
 * Immutable extra stop: address, coordinates, and whether it is a drop-off.
 */
package com.quarano.rydedriver.kotlin.mvvm.model.editdestination

data class AdditionalStop(
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val dropOff: Boolean
)
