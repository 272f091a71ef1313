/*
 * Empty marker type; it carries no data beyond its own class.
 */
package com.quarano.rydedriver.events;

public class DepositRefundEvent {
}
