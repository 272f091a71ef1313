/*
 * Callback for each RxJava notification that draws the trip map once, when lyMapFragment has
 * reached googleMapHeight; it sets the shared BooleanRef before calling drawMap, so later
 * notifications, and any other holder of the same ref, skip drawing.
 */
package com.quarano.rydedriver.kotlin.pages.tripdetail

import io.reactivex.Notification
import kotlin.jvm.internal.Ref

internal class DrawMapWhenSized(private val stop: Ref.BooleanRef,
                                private val fragment: NewTripDetailBaseFragment
) : (Notification<Unit>) -> Unit {
    override fun invoke(notification: Notification<Unit>) {
        if (!stop.element && fragment.lyMapFragment != null &&
                fragment.lyMapFragment!!.height == fragment.googleMapHeight) {
            stop.element = true
            fragment.drawMap()
        }
    }
}
