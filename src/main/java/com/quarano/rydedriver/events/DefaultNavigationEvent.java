/*
 * Holds a short name string; the constructor always overwrites the null initializer.
 */
package com.quarano.rydedriver.events;

public class DefaultNavigationEvent {
    public String shortName = null;

    public DefaultNavigationEvent(String shortName) {
        this.shortName = shortName;
    }
}
