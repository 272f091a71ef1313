/*
 * Stand-in for the Datadog Android SDK v1 (not served here): a logger that sends nothing; with
 * logcat logs enabled it writes each message (and its attributes) to android.util.Log under the
 * logger's name.
 */
package com.datadog.android.log

import android.util.Log

class Logger internal constructor(
    private val loggerName: String,
    private val logcatLogsEnabled: Boolean
) {

    /**
     * Each call here needs all three arguments, unlike the real SDK, where throwable defaults to
     * null and attributes to an empty map.
     */
    fun i(message: String, throwable: Throwable?, attributes: Map<String, Any?>) {
        log(Log.INFO, message, throwable, attributes)
    }

    fun w(message: String, throwable: Throwable?, attributes: Map<String, Any?>) {
        log(Log.WARN, message, throwable, attributes)
    }

    fun e(message: String, throwable: Throwable?, attributes: Map<String, Any?>) {
        log(Log.ERROR, message, throwable, attributes)
    }

    private fun log(priority: Int, message: String, throwable: Throwable?, attributes: Map<String, Any?>) {
        if (!logcatLogsEnabled) {
            return
        }
        val text = StringBuilder(message)
        if (attributes.isNotEmpty()) {
            text.append(' ').append(attributes)
        }
        if (throwable != null) {
            text.append('\n').append(Log.getStackTraceString(throwable))
        }
        Log.println(priority, loggerName, text.toString())
    }

    class Builder {
        private var networkInfoEnabled = false
        private var logcatLogsEnabled = false
        private var datadogLogsEnabled = true
        private var bundleWithTraceEnabled = true
        private var loggerName = "Datadog"

        fun setNetworkInfoEnabled(enabled: Boolean): Builder {
            networkInfoEnabled = enabled
            return this
        }

        fun setLogcatLogsEnabled(enabled: Boolean): Builder {
            logcatLogsEnabled = enabled
            return this
        }

        fun setDatadogLogsEnabled(enabled: Boolean): Builder {
            datadogLogsEnabled = enabled
            return this
        }

        fun setBundleWithTraceEnabled(enabled: Boolean): Builder {
            bundleWithTraceEnabled = enabled
            return this
        }

        fun setLoggerName(name: String): Builder {
            loggerName = name
            return this
        }

        /**
         * Only the name and the logcat setting reach the logger. The network-info, Datadog-logs
         * and trace-bundling settings are dropped here, while the real SDK uses them for the logs
         * it sends.
         */
        fun build(): Logger = Logger(loggerName, logcatLogsEnabled)
    }
}
