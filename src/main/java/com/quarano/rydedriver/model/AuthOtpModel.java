/*
 * Serializable holder for OTP settings (timer duration, maximum attempts and register/login
 * flags), with no behavior of its own.
 */
package com.quarano.rydedriver.model;

import java.io.Serializable;

public class AuthOtpModel implements Serializable {

    public int timerDuration;
    public int maximumAttempt;
    public boolean register;
    public boolean login;
}
