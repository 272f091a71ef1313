/*
 * Earnings total with trip count, unique count and a flag for showing it.
 */
package com.quarano.rydedriver.model;

import java.io.Serializable;

public class UserActivityEarning implements Serializable {

    public int count;
    public int unique;
    public double earnings;
    public boolean shouldShowEarning;

}
