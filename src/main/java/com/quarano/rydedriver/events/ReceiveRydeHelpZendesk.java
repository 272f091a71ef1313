/*
 * Holds an id string in a package-private field that is read through a getter.
 */
package com.quarano.rydedriver.events;

public class ReceiveRydeHelpZendesk {

    String ticketId = null;

    public ReceiveRydeHelpZendesk(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getTicketId() {
        return ticketId;
    }
}
