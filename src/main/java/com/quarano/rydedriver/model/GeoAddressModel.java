/*
 * Serializable address record with names, a country code, a type, a distance and coordinates, and
 * no logic.
 */
package com.quarano.rydedriver.model;

import java.io.Serializable;

public class GeoAddressModel implements Serializable {
    public String id;
    public String country;
    public String address;
    public String name;
    public String addressName;
    /**
     * lat/lng and latitude/longitude are two separate coordinate pairs, and nothing here keeps
     * them in sync, so read the pair your source fills.
     */
    public double lat;
    public double lng;
    public String countryCode;
    public int type;
    public double distance;
    public double latitude;
    public double longitude;

}
