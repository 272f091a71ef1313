/*
 * Serializable holder of a nullable device type and app version string.
 */
package com.quarano.rydedriver.kotlin.mvvm.model.firestore

import java.io.Serializable

class AppInfo : Serializable {
    var deviceType: String? = null
    var version: String? = null
}
