/*
 * Carries the balance as a double, unlike the string balance in RefreshWalletEvent.
 */
package com.quarano.rydedriver.events;

public class WalletBalanceChangeEvent {

    public double balance;

    public WalletBalanceChangeEvent(double balance) {
        this.balance = balance;
    }
}
