/*
 * Stand-in for the Datadog Android SDK v1 (not served here): the Datadog site data would go to.
 */
package com.datadog.android

enum class DatadogSite {
    US1
}
