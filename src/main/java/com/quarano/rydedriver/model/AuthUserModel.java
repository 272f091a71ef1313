/*
 * Serializable record of an authenticated user's profile and session data, with public fields and
 * no logic.
 */
package com.quarano.rydedriver.model;

import java.io.Serializable;

public class AuthUserModel implements Serializable {

    public int id;
    public String mobileNumber;
    public String lastName;
    public String createdDate;
    public int gender;
    public String firstName;
    /**
     * Tokens and OTP values sit here as plain public strings that anything holding the object can
     * read.
     */
    public String token;
    public String logoutAt;
    public String emailOtp;
    public String mobileOtp;
    public String email;
    public String name;
    public int memberStatusId;
    public int nationalId;
    public int memberIdType;
    /**
     * Dates such as createdDate and effectiveDate are kept as raw strings and are not parsed here.
     */
    public String effectiveDate;
    public int thirdPartyType;
    public String thirdPartyToken;
    public String modifiedDate;
    public String lastLoginDate;
}
