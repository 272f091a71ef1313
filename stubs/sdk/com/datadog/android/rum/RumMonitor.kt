/*
 * Stand-in for the Datadog Android SDK v1 (not served here): the RUM monitor; it records nothing.
 */
package com.datadog.android.rum

interface RumMonitor {

    class Builder {
        fun build(): RumMonitor = object : RumMonitor {}
    }
}
