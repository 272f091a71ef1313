/*
 * Serializable help response carrying a token and redirection link, with status only writable
 * inside the class.
 */
package com.galvedex.ryde.mvvm.model.rydehelp

import java.io.Serializable

class RydeHelpModel : Serializable {
    var data: RydeHelpInfo? = null
    var status = false
        private set

    /**
     * As an inner class each instance keeps a reference to its enclosing RydeHelpModel, which gets
     * serialized along with it.
     */
    inner class RydeHelpInfo(
        var token: String?,
        var redirectionLink: String?
    ) : Serializable

}
