/*
 * Serializable pair of call-masking flags, both false until set.
 */
package com.quarano.rydedriver.kotlin.mvvm.model.firestore

import java.io.Serializable

class CallMaskingConfig : Serializable {
    var enabled: Boolean = false
    var tripDetail_enabled: Boolean = false

}
