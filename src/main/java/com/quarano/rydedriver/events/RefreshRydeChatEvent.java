/*
 * Carries chat message fields, every one a string, including type and the receiver and sender ids.
 */
package com.quarano.rydedriver.events;

public class RefreshRydeChatEvent {
    public String title, body, phoneNumber, tripId, firstName, type, receiverId, senderId;

    /**
     * Here type is the fifth argument and comes before firstName, so argument order differs from
     * the field order above.
     */
    public RefreshRydeChatEvent(String title, String body, String phoneNumber, String tripId, String type, String firstName, String receiverId, String senderId) {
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
