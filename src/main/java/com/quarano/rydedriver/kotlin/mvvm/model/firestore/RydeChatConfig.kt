/*
 * Serializable chat settings: an image-upload flag and optional per-platform starting version
 * strings.
 */
package com.quarano.rydedriver.kotlin.mvvm.model.firestore

import java.io.Serializable

class RydeChatConfig : Serializable {
        var imageUpload: Boolean = false
    var startingVersion: RydeChatConfig.AppVersions? = null

    /**
     * Inner class, so constructing one needs an enclosing RydeChatConfig instance.
     */
    inner class AppVersions(var androidDriver: String?, var androidRider: String?, var iosDriver: String?, var iosRider: String?) : Serializable
}
