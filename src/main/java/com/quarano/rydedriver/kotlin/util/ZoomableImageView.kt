/*
 * Shows an image that can be pinch-zoomed between 1x and 2x, toggled between those scales by
 * double tap, and panned by dragging. Every touch goes to both a scale detector and a gesture
 * detector, whose callbacks edit one shared Matrix that onDraw applies to the canvas before normal
 * drawing.
 */
package com.quarano.rydedriver.kotlin.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class ZoomableImageView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs),
    GestureDetector.OnGestureListener,
    GestureDetector.OnDoubleTapListener,
    ScaleGestureDetector.OnScaleGestureListener {

    private val matrixZ = Matrix()
    private val pointF = PointF()
    private val gestureDetector: GestureDetector = GestureDetector(context, this)
    private val scaleGestureDetector: ScaleGestureDetector = ScaleGestureDetector(context, this)
    private var scaleFactor = 1.0f
    private var minScaleFactor = 1.0f
    private var maxScaleFactor = 2.0f

    init {
        scaleType = ImageView.ScaleType.MATRIX
    }

    override fun onDown(e: MotionEvent): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent) {}
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // Distances are the previous position minus the current one, so they are negated to move
        // the image with the finger.
        matrixZ.postTranslate(-distanceX, -distanceY)
        invalidate()
        return true
    }

    override fun onLongPress(e: MotionEvent) {}
    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return false
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        // Any scale short of the maximum, such as 1.5 after a pinch, jumps to 2.0; only exactly
        // 2.0 goes back to 1.0.
        scaleFactor =
            if (scaleFactor == maxScaleFactor) minScaleFactor else maxScaleFactor
        // setScale replaces the whole matrix, so earlier panning is discarded and the tapped point
        // stays fixed on screen.
        matrixZ.setScale(scaleFactor, scaleFactor, e.x, e.y)
        invalidate()
        return true
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return false
    }

    /**
     * Returning true keeps the view receiving the rest of each gesture; the detectors' own return
     * values are ignored.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleGestureDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        return true
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.concat(matrixZ)
        super.onDraw(canvas)
        canvas.restore()
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // The detector reports the change since the last handled event, so multiplying builds up
        // the total zoom before it is clamped.
        scaleFactor *= detector.scaleFactor
        scaleFactor = scaleFactor.coerceIn(minScaleFactor, maxScaleFactor)
        matrixZ.setScale(
            scaleFactor,
            scaleFactor,
            detector.focusX,
            detector.focusY
        )

        // Shift the scaled image so the view centre stays in place
        val centerPoint = floatArrayOf(width / 2f, height / 2f)
        // Example: a 200-wide view scaled 2x about focus x 0 maps centre 100 to 200, so a shift of
        // -100 puts it back; the net effect is scaling about the view centre.
        matrixZ.mapPoints(centerPoint, centerPoint)
        matrixZ.postTranslate(
            width / 2f - centerPoint[0],
            height / 2f - centerPoint[1]
        )

        invalidate()
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {}
}
