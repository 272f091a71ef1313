/*
 * Empty marker class; receivers learn everything from its type alone.
 */
package com.quarano.rydedriver.events;

public class MockLocationEnabledEvent {
}
