/*
 * Holds a list of trip requests together with a separately supplied count.
 */
package com.quarano.rydedriver.events;

import com.quarano.rydedriver.model.TripRequest;

import java.util.ArrayList;

public class OnReceivePrivateRequest {

    public ArrayList<TripRequest> privateRequests;
    /**
     * Set independently of the list, so it equals privateRequests.size() only if the caller keeps
     * the two in step.
     */
    public int privateRequestSize;

    public OnReceivePrivateRequest(ArrayList<TripRequest> privateRequests, int privateRequestSize) {
        this.privateRequests = privateRequests;
        this.privateRequestSize = privateRequestSize;
    }
}
