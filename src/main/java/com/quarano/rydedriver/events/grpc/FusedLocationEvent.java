package com.quarano.rydedriver.events.grpc;

import android.location.Location;

/**
 * A fix from the fused location provider, to be streamed over gRPC.
 */
public class FusedLocationEvent {

    public Location location;

    public FusedLocationEvent(Location location) {
        this.location = location;
    }
}
