/*
 * Fare summary for a trip: trip number, currency, payment type, total and a list of per-line fare
 * breakdowns.
 */
package com.quarano.rydedriver.model;

import java.io.Serializable;
import java.util.List;

public class TripRequestFare implements Serializable {

    public String trip_no;
    public List<TripRequestFareDetails> fare_details;
    public String currency;
    public String payment_type;
    public double total;

}
