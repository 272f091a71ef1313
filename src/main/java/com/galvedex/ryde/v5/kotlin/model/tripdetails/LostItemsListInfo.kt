package com.galvedex.ryde.v5.kotlin.model.tripdetails

/**
 * One lost-item conversation in the list from comm/lostItem/list. tripEndTime is the trip's end
 * in epoch seconds as text (Gson also reads a JSON number into it).
 */
data class LostItemsListInfo(
    val chatName: String?,
    val chatUserId: Int,
    val countryCode: String?,
    val phoneNumber: String?,
    val tripEndTime: String?,
    val tripId: Int,
    val lastMessage: String?,
    val unreadCount: Int
)
