/*
 * Serializable wrapper for a trip's help messages. The getter shields callers from a null list.
 */
package com.quarano.rydedriver.model;

import java.io.Serializable;
import java.util.ArrayList;

public class HelpMessageResponseModel implements Serializable {

    private long tripId;
    private ArrayList<HelpMessageModel> messages;

    /**
     * On null it returns a new empty list each time without storing it, so items added to that
     * list are lost. Use setMessages to attach a list.
     */
    public ArrayList<HelpMessageModel> getMessages() {
        if (messages == null) return new ArrayList<>();
        else
            return messages;
    }

    public void setMessages(ArrayList<HelpMessageModel> messages) {
        this.messages = messages;
    }

    public long getTripId() {
        return tripId;
    }
}
