/*
 * Empty marker type; it holds no state of any kind.
 */
package com.quarano.rydedriver.events;

public class PingEnabledEvent {
}
