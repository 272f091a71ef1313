/*
 * Empty marker type; it carries nothing beyond its class.
 */
package com.quarano.rydedriver.events;

public class RydeSendDepositEvent {
}
