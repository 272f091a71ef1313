/*
 * Past-trips response: paging info, trip results and a status flag.
 */
package com.quarano.rydedriver.kotlin.mvvm.model.triplist

data class PastTripModel(
        val page: Page,
        val result: List<PastTripResult>,
        val status: Boolean
)
