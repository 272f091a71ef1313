/*
 * Holds an optional drop-off address, null by default, in a serializable object.
 */
package com.quarano.rydedriver.kotlin.mvvm.model.editdestination

import java.io.Serializable

class DropOffModel(var address: String? = null) : Serializable
