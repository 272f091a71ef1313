/*
 * Stand-in for the Datadog Android SDK v1 (not served here): tracks fragments as RUM views; with
 * nothing recorded it only holds its setting.
 */
package com.datadog.android.rum.tracking

class FragmentViewTrackingStrategy(val trackArguments: Boolean) : ViewTrackingStrategy
