/*
 * Marker class without fields; receivers act on its type.
 */
package com.quarano.rydedriver.events;

public class RefreshUserEvent {
}
