/*
 * Holds one page of pending trips together with its paging data and a status flag.
 */
package com.galvedex.ryde.v5.kotlin.model.pendingupcomingtrip

import com.quarano.rydedriver.kotlin.mvvm.model.triplist.Page

import java.util.ArrayList

data class PendingTripModel(
    val page: Page,
    val result: ArrayList<PendingTrip>,
    val status: Boolean
)
