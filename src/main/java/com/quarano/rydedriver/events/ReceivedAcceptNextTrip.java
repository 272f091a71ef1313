/*
 * Carries a title and body string pair, both public and set by the constructor.
 */
package com.quarano.rydedriver.events;

public class ReceivedAcceptNextTrip {
    public String title, body;

    public ReceivedAcceptNextTrip(String title, String body) {
        this.title = title;
        this.body = body;
    }
}
