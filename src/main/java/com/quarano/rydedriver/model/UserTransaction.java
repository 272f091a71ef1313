/*
 * Serializable transaction row; amount, status, time and colours are all strings, alongside an
 * integer type and a job id string.
 */
package com.quarano.rydedriver.model;

import java.io.Serializable;

public class UserTransaction implements Serializable {

    public String title;
    public String amount;
    public String status;
    public String time;
    public String amount_color;
    public String status_color;
    public String status_background;
    public String jobId;
    public int type;
}
