/*
 * Bundles a lost-items chat message: text fields plus an integer type and integer sender and
 * receiver ids.
 */
package com.quarano.rydedriver.events;

public class LostItemsChatEvent {
    public String title, body, phoneNumber, tripId, firstName;
    public int type, receiverId, senderId;

    /**
     * Argument order differs from field order because type comes before firstName, so positional
     * callers must follow this signature.
     */
    public LostItemsChatEvent(String title, String body, String phoneNumber, String tripId, int type, String firstName, int receiverId, int senderId) {
        this.title = title;
        this.body = body;
        this.phoneNumber = phoneNumber;
        this.tripId = tripId;
        this.type = type;
        this.firstName = firstName;
        this.receiverId = receiverId;
        this.senderId = senderId;
    }
}
