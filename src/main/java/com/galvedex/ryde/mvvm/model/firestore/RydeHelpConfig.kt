/*
 * Serializable help-module setting; zendesk stays false until it is explicitly set.
 */
package com.galvedex.ryde.mvvm.model.firestore

import java.io.Serializable

class RydeHelpConfig : Serializable {
    var zendesk: Boolean = false

}
