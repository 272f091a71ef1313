package com.quarano.rydedriver.kotlin.util

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.quarano.rydedriver.R

/**
 * A RelativeLayout that can pulse behind its children: a few circles grow from the centre and fade
 * out, one after another, in a loop for as long as the animation runs. The circles are drawn before
 * the children and take no part in measuring or layout.
 */
class RippleBackground @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.pink)
    }
    private var progress = 0f
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = DURATION
        repeatCount = ValueAnimator.INFINITE
        repeatMode = ValueAnimator.RESTART
        interpolator = LinearInterpolator()
        addUpdateListener {
            progress = it.animatedValue as Float
            invalidate()
        }
    }

    init {
        // A ViewGroup skips its own drawing by default; the ripples are drawn in dispatchDraw.
        setWillNotDraw(false)
    }

    fun startRippleAnimation() {
        if (animator.isRunning) return
        progress = 0f
        animator.start()
    }

    fun stopRippleAnimation() {
        animator.cancel()
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (animator.isRunning) {
            // At full size a circle reaches the corners of the layout.
            val maxRadius = Math.hypot(width.toDouble(), height.toDouble()).toFloat() / 2f
            for (i in 0 until RIPPLE_COUNT) {
                val phase = (progress + i.toFloat() / RIPPLE_COUNT) % 1f
                paint.alpha = (MAX_ALPHA * (1f - phase)).toInt()
                canvas.drawCircle(width / 2f, height / 2f, maxRadius * (START_SCALE + (1f - START_SCALE) * phase), paint)
            }
        }
        super.dispatchDraw(canvas)
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val RIPPLE_COUNT = 3
        private const val DURATION = 3000L
        private const val START_SCALE = 0.2f
        private const val MAX_ALPHA = 110
    }
}
