/*
 * Carries one integer payment index; no range check happens here.
 */
package com.quarano.rydedriver.events;

public class PaymentMethodChangeEvent {

    public int paymentIndex;

    public PaymentMethodChangeEvent(int paymentIndex) {

        this.paymentIndex = paymentIndex;
    }
}
