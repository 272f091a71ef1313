/*
 * Carries lost-and-found chat fields, all as strings, including type and the sender and receiver
 * ids.
 */
package com.quarano.rydedriver.events;

public class RefreshLostFoundChatEvent {
    public String title, body, phoneNumber, tripId, firstName, countryCode, type, receiverId, senderId;

    /**
     * Positional callers must follow this order: countryCode comes before phoneNumber and type
     * before firstName, which differs from the field declaration.
     */
    public RefreshLostFoundChatEvent(String title, String body, String countryCode, String phoneNumber, String tripId, String type, String firstName, String receiverId, String senderId) {
        this.title = title;
        this.body = body;
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.tripId = tripId;
        this.type = type;
        this.firstName = firstName;
        this.receiverId = receiverId;
        this.senderId = senderId;
    }
}
