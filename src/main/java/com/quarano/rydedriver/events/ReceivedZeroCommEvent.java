/*
 * Empty marker type, carrying no payload beyond its class.
 */
package com.quarano.rydedriver.events;

public class ReceivedZeroCommEvent {
}
