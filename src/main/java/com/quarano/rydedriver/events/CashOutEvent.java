/*
 * Empty marker type with no fields; its class alone carries the meaning.
 */
package com.quarano.rydedriver.events;

public class CashOutEvent {
}
