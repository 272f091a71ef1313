/*
 * Carries the lat and lng values as two strings, stored exactly as passed.
 */
package com.quarano.rydedriver.events;

public class DriverLocationEvent {

    public String lat;
    public String lng;

    public DriverLocationEvent(String lat, String lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
