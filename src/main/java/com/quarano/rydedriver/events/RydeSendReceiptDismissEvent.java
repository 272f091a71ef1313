/*
 * Carries an integer code for the next screen; the constructor overwrites the 0 default.
 */
package com.quarano.rydedriver.events;

public class RydeSendReceiptDismissEvent {

    public int nextScreen = 0;

    public RydeSendReceiptDismissEvent(int nextScreen){
        this.nextScreen = nextScreen;
    }
}
