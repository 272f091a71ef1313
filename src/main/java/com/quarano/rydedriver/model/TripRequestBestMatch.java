/*
 * Matched user profiles for a request, with total and remaining counts.
 */
package com.quarano.rydedriver.model;

import java.io.Serializable;
import java.util.List;

public class TripRequestBestMatch implements Serializable {

    public int total;
    public int total_remaining;
    public List<User> profiles;

}
