/*
 * Serializable cash-out details (the card's last digits, brand, threshold and fee), with a helper
 * that picks the drawable for the card brand.
 */
package com.quarano.rydedriver.model;

import com.quarano.rydedriver.R;

import java.io.Serializable;

public class InstantCashOut implements Serializable {

    public String card_last_digits;
    public String brand;
    public double threshold;
    public double fee;

    /**
     * Case-sensitive exact match: "MasterCard" and "Visa" get their own icons, and any other text,
     * such as "visa", gets the generic card icon. brand must be non-null, since a switch on a null
     * String throws.
     */
    public int getCardImage() {
        switch (brand) {
            case "MasterCard":
                return R.drawable.ic_payments_master;
            case "Visa":
                return R.drawable.ic_payments_visa;
            default:
                return R.drawable.ic_payments_card;
        }
    }
}
