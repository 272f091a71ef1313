/*
 * Field-less marker class; its type is the whole message.
 */
package com.quarano.rydedriver.events;

public class RefreshHelpMessageEvent {
}
