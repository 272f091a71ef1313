/*
 * Read-only result of creating a help ticket: the new id, a message, and flags for limit reached
 * and already existing. With no setters or constructor, fields get values only through
 * deserialization.
 */
package com.quarano.rydedriver.model;

import java.io.Serializable;

public class HelpTicketCreateResponseModel implements Serializable {

    private String ticketId;
    private String msg;
    private boolean isLimitReached;
    private boolean isAlreadyExists;

    public boolean isAlreadyExists() {
        return isAlreadyExists;
    }

    public boolean isLimitReached() {
        return isLimitReached;
    }

    public String getMessage() {
        return msg;
    }

    public String getTicketId() {
        return ticketId;
    }
}
