/*
 * Activity summary for a period given by start and end text: net amount, its split into payment
 * and fee categories, per-day values and trip counts. It also records when it was last refreshed,
 * both as a Date and in milliseconds.
 */
package com.quarano.rydedriver.model;

import java.io.Serializable;
import java.util.Date;

public class UserActivity implements Serializable {

    public String start;
    public String end;
    public double net;
    public SubCategories subcategories;
    public double[] days;
    public Trip trip;

    public Date lastUpdatedTime;
    public Long lastUpdatedTimeInMilis;

    public class SubCategories implements Serializable {
        public double rydePay;
        public double platformFee;
        public double cash;
        public double serviceFee;
        public double tip;
        public double toll;
        public double bonus;
    }

    public class Trip implements Serializable {
        public int count;
        public int unique;
    }

}
