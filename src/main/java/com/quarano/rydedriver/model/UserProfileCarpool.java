/*
 * Serializable carpool insurance record whose getters map each string field to a verification icon
 * through getStatus, while getProfileStatus maps the same codes to the numbers 2, 1 or 0. A new
 * instance starts with personalVehicle set to true.
 */
package com.quarano.rydedriver.model;

import com.quarano.rydedriver.R;

import java.io.Serializable;

public class UserProfileCarpool implements Serializable {
    public String insuranceCompany;
    public String insuranceCompanyStatus;
    public String insuranceExpiryDate;
    public String insuranceExpiryDateStatus;
    public String insurancePhoto;
    public int verified;
    public boolean personalVehicle;

    public int getInsuranceCompany() {
        return getStatus(insuranceCompany);
    }

    public int getInsuranceCompanyStatus() {
        return getStatus(insuranceCompanyStatus);
    }

    public int getInsuranceExpiryDate() {
        return getStatus(insuranceExpiryDate);
    }

    public int getInsuranceExpiryDateStatus() {
        return getStatus(insuranceExpiryDateStatus);
    }

    public int getInsurancePhoto() {
        return getStatus(insurancePhoto);
    }

    /**
     * There is no null check here, so a switch on a null String throws NullPointerException; every
     * field passed in must be set. Codes other than "2" or "1" give the upload icon.
     */
    public int getStatus(String status) {
        switch (status) {
            case STATUS.APPROVED:
                return R.drawable.ic_verification_approved;
            case STATUS.PENDING:
                return R.drawable.ic_verification_pending;
            default:
                return R.drawable.ic_verification_upload;
        }
    }

    /**
     * Turns the code into a number: "2" gives 2, "1" gives 1, anything else 0. A null status
     * throws, as in getStatus.
     */
    public int getProfileStatus(String status) {
        switch (status) {
            case STATUS.APPROVED:
                return 2;//2
            case STATUS.PENDING:
                return 1;//1
            default:
                return 0;
        }
    }

    public interface STATUS {
        String APPROVED = "2";
        String PENDING = "1";
    }

    /**
     * Sets the only non-default field value, so personalVehicle is true until data overwrites it.
     */
    public UserProfileCarpool() {
        personalVehicle = true;
    }
}
