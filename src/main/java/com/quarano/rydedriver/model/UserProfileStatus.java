/*
 * Serializable set of per-item verification codes for the basic profile: photo, car photo, car
 * make and model, number plate, both licence sides and profile details. Each getter passes one
 * item's code to getStatus, which returns the matching icon.
 */
package com.quarano.rydedriver.model;

import com.quarano.rydedriver.R;

import java.io.Serializable;

public class UserProfileStatus implements Serializable {


    public String profilePhoto;
    public String carPhoto;
    public String carMake;
    public String carModel;
    public String carNumberPlate;
    public String drivingLicensePhoto;
    public String drivingLicenseBack;
    public String profileDetails;

    public int getProfileStatusImage() {
        return getStatus(profilePhoto);
    }

    public int getCarPhotoStatusImage() {
        return getStatus(carPhoto);
    }

    /**
     * Only carModel's code decides this icon; carMake is not read by any getter here.
     */
    public int getCarMakeModelStatusImage() {
        return getStatus(carModel);
    }

    public int getCarNumberStatusImage() {
        return getStatus(carNumberPlate);
    }

    public int getDrivingLicenseFrontStatusImage() {
        return getStatus(drivingLicensePhoto);
    }

    public int getDrivingLicenseBackStatusImage() {
        return getStatus(drivingLicenseBack);
    }

    public int getDetailStatusImage() {
        return getStatus(profileDetails);
    }

    /**
     * Null, and any code other than "2" or "1", returns the upload icon; e.g. "1" returns pending
     * and "2" returns approved.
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

    /**
     * The two recognised codes; every other string counts as not yet submitted for icon purposes.
     */
    public interface STATUS {
        String APPROVED = "2";
        String PENDING = "1";
    }
}
