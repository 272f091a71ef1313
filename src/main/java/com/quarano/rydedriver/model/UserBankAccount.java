/*
 * Bank account details: owner name, number, bank id and logo, a currency amount and threshold, and
 * a date of birth held as a long.
 */
package com.quarano.rydedriver.model;

import java.io.Serializable;

public class UserBankAccount  implements Serializable {

    public String currency;
    public double amount;
    public double threshold;
    public String bank;
    public String name;
    public String number;
    public String bank_logo;
    public long dob;
    public String ic_number;
    public int bank_id;
}
