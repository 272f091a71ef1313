/*
 * Groups optional settings for the call masking, help and chat modules into one Serializable
 * object; each stays null until assigned, so readers must null-check.
 */
package com.galvedex.ryde.mvvm.model.firestore

import com.quarano.rydedriver.kotlin.mvvm.model.firestore.CallMaskingConfig
import com.quarano.rydedriver.kotlin.mvvm.model.firestore.RydeChatConfig

import java.io.Serializable

class AppModules : Serializable {
    var callMasking: CallMaskingConfig? = null
    var rydeHelp: RydeHelpConfig? = null
    var rydeChat: RydeChatConfig? = null
}
