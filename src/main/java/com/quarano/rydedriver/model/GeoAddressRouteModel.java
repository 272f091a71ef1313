/*
 * Serializable route result: a points string plus float distance and duration.
 */
package com.quarano.rydedriver.model;

import java.io.Serializable;

public class GeoAddressRouteModel implements Serializable {

    public String points;
    public float distance;
    public float duration;
}
