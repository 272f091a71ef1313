/*
 * Carries a wallet balance as an unparsed string, set by the constructor.
 */
package com.quarano.rydedriver.events;

public class RefreshWalletEvent {

    public String wallet_balance;

    public RefreshWalletEvent(String wallet_balance) {
        this.wallet_balance = wallet_balance;
    }
}
