/*
 * Carries a connection state code meant to be TYPE.CONNECTED or TYPE.DISCONNECTED, which the
 * constructor does not check.
 */
package com.quarano.rydedriver.events;

public class OnGrpcConnectEvent {

    public interface TYPE {
        int CONNECTED = 1, DISCONNECTED = 2;
    }

    public int type;

    public OnGrpcConnectEvent(int type){
        this.type = type;
    }
}
