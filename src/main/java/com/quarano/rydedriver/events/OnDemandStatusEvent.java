/*
 * Field-less marker type; its class is the entire payload it carries.
 */
package com.quarano.rydedriver.events;

public class OnDemandStatusEvent {
}
