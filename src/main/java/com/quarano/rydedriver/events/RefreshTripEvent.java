/*
 * Empty marker type, with no payload beyond its class.
 */
package com.quarano.rydedriver.events;

public class RefreshTripEvent {
}
