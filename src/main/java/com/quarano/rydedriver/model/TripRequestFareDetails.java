/*
 * One named fare line, split into meter fare, booking fee, erp and other charges alongside its
 * total.
 */
package com.quarano.rydedriver.model;

import java.io.Serializable;

public class TripRequestFareDetails implements Serializable {

    public String fare_name;
    public double fare;
    public double meterFare;
    public double bookingFee;
    public double erp;
    public double others;
    public double totalFare;

}
