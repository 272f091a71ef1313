/*
 * Holds a message string; the constructor replaces the null initializer.
 */
package com.quarano.rydedriver.events;

public class TripCancelledEvent {

    public String message = null;

    public TripCancelledEvent(String message) {
        this.message = message;
    }
}
