package com.galvedex.ryde.v5.kotlin.model.tripdetails

/**
 * The answer of comm/lostItem/unread: whether lost-item chat is on, and how many messages are
 * unread.
 */
data class LostItemUnread(
    val chatActivated: Boolean,
    val count: Int
)
