/*
 * Stand-in for the Datadog Android SDK v1 (not served here): how RUM would track views.
 */
package com.datadog.android.rum.tracking

interface ViewTrackingStrategy
