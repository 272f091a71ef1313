/*
 * Serializable taxi-driver record whose two getters map the vocationalLicense and taxiDriverId
 * codes to verification icons through getStatus.
 */
package com.quarano.rydedriver.model;

import com.quarano.rydedriver.R;

import java.io.Serializable;

public class UserProfileTDVL implements Serializable {
    public String taxiDriverId;
    public String vocationalLicense;
    public String taxiCompany;
    public int verified;

    /**
     * There is no null check, so passing a null field throws NullPointerException from the String
     * switch; codes other than "2" or "1" give the upload icon.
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

    public int getVocationalLicenseStatusImage() {
        return getStatus(vocationalLicense);
    }

    public int getTaxiDriverIDStatusImage() {
        return getStatus(taxiDriverId);
    }

    public interface STATUS {
        String APPROVED = "2";
        String PENDING = "1";
    }
}
