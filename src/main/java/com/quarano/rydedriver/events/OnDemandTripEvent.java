/*
 * Pairs an integer type code with an on-demand trip request.
 */
package com.quarano.rydedriver.events;

import com.quarano.rydedriver.model.OnDemandTripRequest;

public class OnDemandTripEvent {

    /**
     * Codes meant for the type field; the constructor accepts any int without checking it against
     * them.
     */
    public interface TYPE {
        int RECEIVE = 1, UNAVAILABLE = 2;
    }

    public int type;
    public OnDemandTripRequest trip;

    public OnDemandTripEvent(int type, OnDemandTripRequest trip) {
        this.type = type;
        this.trip = trip;
    }
}
