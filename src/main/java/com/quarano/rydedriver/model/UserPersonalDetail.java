/*
 * Serializable holder of personal details: address parts, postal code, an nric value, birth date
 * and an integer status.
 */
package com.quarano.rydedriver.model;

import java.io.Serializable;

public class UserPersonalDetail implements Serializable {
    public int status;
    public String address;
    public String block;
    public String floor;
    public String unit;
    public String postalCode;
    public String nric;
    public String dateOfBirth;
}
