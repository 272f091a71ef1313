/*
 * Animation listener that hides its view with GONE once the animation ends, ignoring start and
 * repeat events.
 */
package com.quarano.rydedriver.kotlin.pages.tripdetail

import android.view.View
import android.view.animation.Animation

class SlideOutEndListener(private val view: View): Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) = Unit

    override fun onAnimationEnd(animation: Animation) {
        view.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) = Unit
}
