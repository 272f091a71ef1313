/*
 * Empty marker type; its class carries the only information.
 */
package com.quarano.rydedriver.events;

public class RefreshPersonalDetailsEvent {
}
