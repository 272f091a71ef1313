/*
 * Holds a token string; the constructor argument replaces the null default.
 */
package com.quarano.rydedriver.events;

public class OnTokenRefreshEvent {

    public String token = null;

    public OnTokenRefreshEvent(String token) {
        this.token = token;
    }
}
