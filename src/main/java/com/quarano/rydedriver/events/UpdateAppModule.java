/*
 * Field-less marker class; its type is the only signal.
 */
package com.quarano.rydedriver.events;

public class UpdateAppModule {
}
