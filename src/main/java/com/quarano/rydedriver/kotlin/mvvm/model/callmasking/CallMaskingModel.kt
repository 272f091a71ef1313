/*
 * Carries a call-masking reply: a status flag plus an optional result.
 */
package com.quarano.rydedriver.kotlin.mvvm.model.callmasking

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CallMaskingModel : Serializable {
    val status: Boolean = false
    var result: CallMaskingInfo? = null

    /**
     * Reads the JSON key DIDNumber into didNumber; as an inner class, each instance is tied to an
     * outer model.
     */
    inner class CallMaskingInfo(
        @SerializedName("DIDNumber") var didNumber: String?
    ) : Serializable
}
