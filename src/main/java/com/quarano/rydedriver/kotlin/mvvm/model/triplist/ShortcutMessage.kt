package com.quarano.rydedriver.kotlin.mvvm.model.triplist

/**
 * One quick-reply text offered in the rider chat.
 */
data class ShortcutMessage(val message: String)
