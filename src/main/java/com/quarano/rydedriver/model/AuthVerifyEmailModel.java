/*
 * Serializable response holder whose only field tells whether an email already exists.
 */
package com.quarano.rydedriver.model;

import java.io.Serializable;

public class AuthVerifyEmailModel implements Serializable {

    public boolean existence;
}
