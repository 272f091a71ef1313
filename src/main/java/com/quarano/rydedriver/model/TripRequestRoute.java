/*
 * A route paired with its start time as text.
 */
package com.quarano.rydedriver.model;

import java.io.Serializable;

public class TripRequestRoute implements Serializable {

    public String start_time;
    public GeoAddressRouteModel route;

}
