/*
 * Serializable record of one payment method: brand, last four digits, expiry, source, balance,
 * currency and a default flag, with getPaymentImage mapping the brand to a drawable.
 */
package com.quarano.rydedriver.model;

import com.quarano.rydedriver.R;

import java.io.Serializable;

public class UserPayment implements Serializable {

    public String brand;
    public String last4;
    public long exp;
    public String source;
    public double balance;
    public String currency;
    public boolean is_default;

    /**
     * Matches brand exactly, e.g. "MasterCard" gives the Master icon and "RYDE" the wallet icon,
     * while "visa" in lower case falls to the generic card icon; a null brand throws
     * NullPointerException from the String switch.
     */
    public int getPaymentImage() {
        switch (brand) {
            case TYPE.VISA:
                return R.drawable.ic_payments_visa;
            case TYPE.MASTER:
                return R.drawable.ic_payments_master;
            case TYPE.WALLET:
                return R.drawable.ic_ryde_wallet;
            default:
                return R.drawable.ic_payments_card;
        }
    }

    public interface TYPE {
        String VISA = "Visa";
        String MASTER = "MasterCard";
        String WALLET = "RYDE";
    }

}
