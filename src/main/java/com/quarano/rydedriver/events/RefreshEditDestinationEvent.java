/*
 * Carries an integer trip id, whereas the chat events hold tripId as a string.
 */
package com.quarano.rydedriver.events;

public class RefreshEditDestinationEvent {

    public int tripId;

    public RefreshEditDestinationEvent(int tripId) {
        this.tripId = tripId;
    }
}
