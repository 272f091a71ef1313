/*
 * Pairs a driver location update request with a throwable and exposes both through getters; the
 * constructor is the only place either is set.
 */
package com.quarano.rydedriver.events;

import norriro.OndemandMs;

public class ApiLocationUpdateEvent {
    private OndemandMs.UpdateDriverLocationReq location;
    /**
     * Stored exactly as passed, so getThrowable returns null whenever the caller passed null.
     */
    private Throwable t;

    public ApiLocationUpdateEvent (OndemandMs.UpdateDriverLocationReq location, Throwable t){
        this.location = location;
        this.t = t;
    }

    public OndemandMs.UpdateDriverLocationReq getLocation() {
        return location;
    }

    public Throwable getThrowable() {
        return t;
    }
}
