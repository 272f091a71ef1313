/*
 * Serializable driver profile with name, photo, vehicle, licence and insurance fields plus a
 * nested UserProfileStatus; three getters turn status-code strings into verification icons through
 * getStatus.
 */
package com.quarano.rydedriver.model;

import com.quarano.rydedriver.R;

import java.io.Serializable;

public class UserProfile implements Serializable {
    public String firstName;
    public String lastName;
    public String profilePhoto;
    public int carType;
    public String carMake;
    public String carModel;
    public String carNumberPlate;
    public String carPhoto;
    public String drivingLicensePhoto;
    public String drivingLicenseBack;
    public boolean pdvlVerified;
    public boolean tdvlVerified;
    public String insuranceCompany;
    public String insuranceExpiry;
    public String vehicleStatus;
    public UserProfileStatus profileStatus;

    public int getVehicleStatusImage() {
        return getStatus(vehicleStatus);
    }

    /**
     * Passes insuranceCompany itself to getStatus, so only the values "1" and "2" give the pending
     * or approved icon.
     */
    public int getInsuranceCompanyStatus() {
        return getStatus(insuranceCompany);
    }

    public int getInsuranceExpiryStatus() {
        return getStatus(insuranceExpiry);
    }

    /**
     * Null, and any code other than "2" (approved) or "1" (pending), returns the upload icon, e.g.
     * "0" and "3" both show upload.
     */
    public int getStatus(String status) {
        if (status == null) {
            return R.drawable.ic_verification_upload;
        }
        switch (status) {
            case STATUS.APPROVED:
                return R.drawable.ic_verification_approved;
            case STATUS.PENDING:
                return R.drawable.ic_verification_pending;
            default:
                return R.drawable.ic_verification_upload;
        }
    }

    public interface STATUS {
        String APPROVED = "2";
        String PENDING = "1";
    }
}
