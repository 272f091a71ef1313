package com.quarano.rydedriver.kotlin.util

/**
 * Smooths GPS fixes with a one-state Kalman filter per axis (latitude and longitude share one
 * variance). Accuracy is in metres and timestamps in milliseconds. Between fixes the position is
 * assumed to drift by Q metres per second, so the variance grows by elapsed seconds × Q²; each fix
 * is then weighted against that variance by its own accuracy². The first fix sets the position.
 */
class KalmanLatLong {

    /** Expected movement in metres per second. */
    private var qMetresPerSecond = 3f

    private var timestampMs: Long = 0
    private var lat = 0.0
    private var lng = 0.0

    /** In metres², negative until the first fix. */
    private var variance = -1.0

    /** Sets Q, the expected movement in metres per second. */
    fun KalmanLatLong(q: Float) {
        qMetresPerSecond = q
    }

    fun get_lat(): Double = lat

    fun get_lng(): Double = lng

    fun process(latMeasurement: Double, lngMeasurement: Double, accuracy: Float, timestamp: Long) {
        val acc = (if (accuracy < MIN_ACCURACY) MIN_ACCURACY else accuracy).toDouble()
        if (variance < 0) {
            timestampMs = timestamp
            lat = latMeasurement
            lng = lngMeasurement
            variance = acc * acc
            return
        }
        val elapsedMs = timestamp - timestampMs
        if (elapsedMs > 0) {
            variance += elapsedMs * qMetresPerSecond.toDouble() * qMetresPerSecond / 1000.0
            timestampMs = timestamp
        }
        val gain = variance / (variance + acc * acc)
        lat += gain * (latMeasurement - lat)
        lng += gain * (lngMeasurement - lng)
        variance *= (1 - gain)
    }

    companion object {
        /** Accuracy is never taken as better than 1 m, so one fix cannot overrule the estimate. */
        private const val MIN_ACCURACY = 1f
    }
}
