/*
 * Bonus offer with its eligibility thresholds (minimum fare, rating and wallet balance, required
 * trips, maximum cancellation rate), display flags and nested zero-commission details kept as
 * text.
 */
package com.quarano.rydedriver.model;

import java.io.Serializable;

public class UserActivityBonus implements Serializable {

    public double amount;
    public String description;
    public double minFare;
    public int completedTrips;
    public int uniqueTrip;
    public double minRating;
    public boolean isZeroComm;
    public double maxCancellationRate;
    public double minWalletBalance;
    public int requiredTrips;
    public boolean isBonusAvailable;
    public String title;
    public ZeroComm zeroComm;
    public boolean shouldShowBonus;

    public class ZeroComm implements Serializable {
        public String validityDate;
        public String bonusEarned;
    }

}
