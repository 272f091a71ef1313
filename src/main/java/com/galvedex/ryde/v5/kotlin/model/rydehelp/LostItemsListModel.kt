/*
 * Holds a status flag alongside a mutable list of LostItemsListInfo entries.
 */
package com.galvedex.ryde.v5.kotlin.model.rydehelp

import com.galvedex.ryde.v5.kotlin.model.tripdetails.LostItemsListInfo

import java.util.ArrayList

data class LostItemsListModel(
    val status: Boolean,
    val result: ArrayList<LostItemsListInfo>
)
