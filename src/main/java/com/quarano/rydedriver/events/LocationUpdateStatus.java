package com.quarano.rydedriver.events;

/**
 * One raw location fix for the map test screen: degrees, metres per second, metres of accuracy
 * and the fix time in milliseconds.
 */
public class LocationUpdateStatus {
    public double lat;
    public double lng;
    public double speed;
    public double accuracy;
    public long timestamp;
}
