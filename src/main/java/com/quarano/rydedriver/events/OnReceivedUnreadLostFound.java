/*
 * Carries whether chat is activated, plus an unread message count.
 */
package com.quarano.rydedriver.events;

public class OnReceivedUnreadLostFound {

    /**
     * Boxed Boolean, so a caller passing null leaves it null despite the false default.
     */
    public Boolean chatActivated = false;
    public int unreadCount = 0;

    public OnReceivedUnreadLostFound(Boolean chatActivated, int unreadCount) {
        this.chatActivated = chatActivated;
        this.unreadCount = unreadCount;
    }
}
