/*
 * Serializable snapshot of an on-demand trip offer shown to a driver: display strings for the
 * start, end and extra stops, price and distance text, expiry, payment and request flags. It has
 * no behavior.
 */
package com.quarano.rydedriver.model;

import java.io.Serializable;

public class OnDemandTripRequest implements Serializable {
    public int tripId;
    public String startLocationDisplay;
    public String endLocationDisplay;
    public String additionalLocationDisplay;
    public String startLocationDisplayName;
    public String startLocationDisplayAddress;
    public String endLocationDisplayName;
    public String endLocationDisplayAddress;
    public String additionalLocationDisplayName;
    public String additionalLocationDisplayAddress;
    public String notes;
    /**
     * price and tripPrice are both kept as strings, so any arithmetic needs parsing elsewhere.
     */
    public String price;
    public String distToStartLocation;
    public String tripDistance;
    public int timeToExpire;
    public String currency;
    public int paymentType;
    /**
     * These flags default to false when the source leaves them out.
     */
    public boolean isSurgePrice = false;
    public boolean isRydePlus = false;
    public boolean isRydeSendFood = false;
    public int priceType;
    public int numberOfPassenger;
    public String specialRequestIdentifier;
    public String specialRequestTitle;
    /**
     * stopsCount is stored on its own, and nothing here ties it to how many
     * additionalLocationDisplay fields are filled.
     */
    public String additionalLocationDisplay2;
    public int stopsCount;
    public String tripPrice;
}
