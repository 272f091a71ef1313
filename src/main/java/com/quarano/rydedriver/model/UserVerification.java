/*
 * Serializable record of mobile and email verification flags, a Facebook name and business email.
 */
package com.quarano.rydedriver.model;

import java.io.Serializable;

public class UserVerification implements Serializable {
    public boolean mobileVerified;
    public boolean emailVerified;
    public String facebookName;
    public UserBusinessEmail businessEmail;
}
