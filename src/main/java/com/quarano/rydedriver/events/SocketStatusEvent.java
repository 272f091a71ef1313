/*
 * Carries one status string, stored as given without any validation.
 */
package com.quarano.rydedriver.events;

public class SocketStatusEvent {

    public String status;

    public SocketStatusEvent(String status) {
        this.status = status;
    }

}
