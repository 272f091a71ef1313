/*
 * Stand-in for the Datadog Android SDK v1 (not served here): holds the process's RUM monitor.
 */
package com.datadog.android.rum

object GlobalRum {

    @Volatile
    private var monitor: RumMonitor? = null

    /** Registers the monitor unless one is already registered; true when it was registered. */
    @Synchronized
    fun registerIfAbsent(monitor: RumMonitor): Boolean {
        if (this.monitor != null) {
            return false
        }
        this.monitor = monitor
        return true
    }
}
