/*
 * Carries one free-form status string; no set of allowed values is enforced.
 */
package com.quarano.rydedriver.events;

public class GrpcStatusEvent {

    public String status;

    public GrpcStatusEvent(String status) {
        this.status = status;
    }
}
