/*
 * One extra stop on a trip, with coordinates, address text and a drop-off flag.
 */
package com.quarano.rydedriver.model;

import java.io.Serializable;

public class TripRequestAdditionalStop implements Serializable {

    public int id;
    public double latitude;
    public double longitude;
    public String address;
    public boolean drop_off;

}
