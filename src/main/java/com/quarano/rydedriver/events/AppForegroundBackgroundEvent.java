/*
 * Carries one boolean flag in a public mutable field, set by the constructor.
 */
package com.quarano.rydedriver.events;

public class AppForegroundBackgroundEvent {

    public boolean isAppInForeground;

    public AppForegroundBackgroundEvent(boolean isAppInForeground) {
        this.isAppInForeground = isAppInForeground;
    }
}
