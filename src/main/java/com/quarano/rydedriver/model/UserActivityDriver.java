/*
 * Driver figures for wallet balance, cancellation rate and rating, all held as doubles.
 */
package com.quarano.rydedriver.model;

import java.io.Serializable;

public class UserActivityDriver implements Serializable {

    public double walletBalance;
    public double cancellationRate;
    public double rating;

}
