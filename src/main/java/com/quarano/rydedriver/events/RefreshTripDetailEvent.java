/*
 * Field-less marker class; its type alone carries meaning.
 */
package com.quarano.rydedriver.events;

public class RefreshTripDetailEvent {
}
