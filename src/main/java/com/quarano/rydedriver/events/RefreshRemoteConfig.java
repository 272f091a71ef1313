/*
 * Marker class with no fields; only its type matters.
 */
package com.quarano.rydedriver.events;

public class RefreshRemoteConfig {
}
