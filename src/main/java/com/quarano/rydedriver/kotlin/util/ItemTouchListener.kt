package com.quarano.rydedriver.kotlin.util

import com.quarano.rydedriver.kotlin.mvvm.model.triplist.TripListResult

/**
 * Taps on a trip-list row. onItemClick gets null when the row is gone by the time it is tapped;
 * onRightMenuClick is the menu revealed by swiping the row. The others are optional hooks a list
 * screen may take.
 */
interface ItemTouchListener {
    fun onItemClick(result: TripListResult?)

    fun onRightMenuClick(result: TripListResult)

    fun onTouch(result: TripListResult?) {}

    fun onLeftMenuClick(result: String?) {}

    fun onRefreshClick() {}
}
