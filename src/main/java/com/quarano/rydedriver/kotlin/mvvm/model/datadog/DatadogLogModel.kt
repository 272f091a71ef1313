/*
 * Wraps one ApiLoggingModel as the customLog field of a log entry.
 */
package com.quarano.rydedriver.kotlin.mvvm.model.datadog

class DatadogLogModel() {


    var customLog: ApiLoggingModel? = null
}
