/*
 * Serializable holder for a single wallet balance as a double.
 */
package com.quarano.rydedriver.model;

import java.io.Serializable;

public class UserWallet implements Serializable {
    public double balance;
}
