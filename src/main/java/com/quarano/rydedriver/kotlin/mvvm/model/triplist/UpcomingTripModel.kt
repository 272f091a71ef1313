/*
 * Same shape as TripListModel (page, result list and status), but the entries are
 * UpcomingTripResult.
 */
package com.quarano.rydedriver.kotlin.mvvm.model.triplist

data class UpcomingTripModel(
        val page: Page,
        val result: List<UpcomingTripResult>,
        val status: Boolean
)
