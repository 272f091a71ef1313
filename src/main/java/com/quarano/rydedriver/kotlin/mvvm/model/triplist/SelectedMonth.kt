/*
 * Month label paired with a mutable selection flag.
 */
package com.quarano.rydedriver.kotlin.mvvm.model.triplist

data class SelectedMonth(
        val month: String,
        var isSelected: Boolean
) {
    /**
     * Read-only alias of isSelected.
     */
    val selected: Boolean
        get() = isSelected
}
