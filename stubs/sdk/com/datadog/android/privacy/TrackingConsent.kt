/*
 * Stand-in for the Datadog Android SDK v1 (not served here): the user's consent to data collection.
 */
package com.datadog.android.privacy

enum class TrackingConsent {
    GRANTED
}
