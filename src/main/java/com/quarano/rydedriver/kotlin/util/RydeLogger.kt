/*
 * Filters Android log calls by a minimum level: each method writes to Log only when the configured
 * level is at or below its own, so setLogLevel(WARN) keeps warn and error output and drops debug
 * and info.
 */
package com.quarano.rydedriver.kotlin.util

import android.util.Log

class RydeLogger {

    var logHash: HashMap<String, Any> = HashMap<String, Any>()
    private var logLevel = LogLevel.DEBUG

    enum class LogLevel {
        DEBUG, INFO, WARN, ERROR
    }

    fun setLogLevel(level: LogLevel) {
        logLevel = level
    }

    fun debug(tag: String, message: String) {
        // Enum comparison follows declaration order with DEBUG lowest, so this passes only at the
        // DEBUG setting.
        if (logLevel <= LogLevel.DEBUG) {
            Log.d(tag, message)
        }
    }

    fun error(tag: String, message: String) {
        if (logLevel <= LogLevel.ERROR) {
            Log.e(tag, message)
        }
    }

    fun info(tag: String, title: String, message: String) {
        if (logLevel <= LogLevel.INFO) {
            Log.i(tag, message)
        }
    }

    fun warn(tag: String, message: String) {
        if (logLevel <= LogLevel.WARN) {
            Log.w(tag, message)
        }
    }

}
