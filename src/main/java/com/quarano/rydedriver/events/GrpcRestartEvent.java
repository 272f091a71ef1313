/*
 * Marker type without fields; only its class distinguishes it from others.
 */
package com.quarano.rydedriver.events;

public class GrpcRestartEvent {
}
