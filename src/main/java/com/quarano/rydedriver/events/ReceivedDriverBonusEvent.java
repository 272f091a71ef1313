/*
 * Marker class without fields; only its type conveys anything.
 */
package com.quarano.rydedriver.events;

public class ReceivedDriverBonusEvent {
}
