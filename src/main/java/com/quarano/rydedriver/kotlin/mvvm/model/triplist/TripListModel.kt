/*
 * Pairs a Page value and a list of TripListResult entries with a boolean status.
 */
package com.quarano.rydedriver.kotlin.mvvm.model.triplist

data class TripListModel(
    val page: Page,
    val result: List<TripListResult>,
    val status: Boolean
)
