/*
 * Read-only model of one help-chat message, filled by deserialization since it has no setters or
 * constructor. Besides plain getters it formats the update time for display and decides sender
 * side.
 */
package com.quarano.rydedriver.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HelpMessageModel implements Serializable {

    private boolean isMedia;
    private String message;
    private String fromUserName;
    private long from;
    private long updatedOn;
    private String fromProfilePicture;

    public String getFromProfilePicture() {
        return fromProfilePicture;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public String getMessage() {
        return message;
    }

    public long getMessageDate() {
        return updatedOn;
    }

    /**
     * Treats updatedOn as seconds and multiplies by 1000 for Date. For example, 1,500 becomes
     * 1,500,000 ms. The result follows the pattern "dd MMM, hh:mm a" in English month names and
     * the device's default time zone. Wrapping it in String.format("%s") leaves it unchanged.
     */
    public String getMessageDateFormatted() {
        Date date = new Date();
        date.setTime(updatedOn * 1000);
        return String.format("%s", new SimpleDateFormat("dd MMM, hh:mm a", Locale.ENGLISH).format(date));
    }

    public long getUserId() {
        return from;
    }

    public boolean isMedia() {
        return isMedia;
    }

    /**
     * Any non-zero sender id counts as true. Only a from value of 0, including one absent from the
     * data, yields false.
     */
    public boolean isMySelf() {
        return from != 0;
    }
}
