/*
 * Serializable wallet details: an amount, its currency, a bank account and instant_cashout data.
 */
package com.quarano.rydedriver.model;

import java.io.Serializable;

public class UserWalletDetails implements Serializable {
    public double amount;
    public String currency;
    public UserBankAccount bank;
    public InstantCashOut instant_cashout;
}
