/*
 * Hire details of a trip; when present, TripRequest.isRydeHIRE returns true.
 */
package com.quarano.rydedriver.model;

import java.io.Serializable;

public class TripRequestRydeHire implements Serializable {

    public int hours;

}
