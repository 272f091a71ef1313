/*
 * Serializable record of driver documents and personal details, each field holding a status-code
 * string. Getters turn each code into a verification icon through the shared getStatus, which
 * tolerates null fields. getProfileStatus converts a code into the numbers 2, 1 or 0 instead of an
 * icon.
 */
package com.quarano.rydedriver.model;

import com.quarano.rydedriver.R;

import java.io.Serializable;

public class UserProfilePDVL implements Serializable {
    public String vocationalLicense;
    public String phvDecal;
    public String insuranceCompany;
    public String insuranceCompanyStatus;
    public String insuranceExpiryDate;
    public String insuranceExpiryDateStatus;
    public String commercialInsurance;
    public String ltaVehicleLog;
    public String nricFront;
    public String nricBack;
    public String employmentLetter;
    //personal details
    public String detail;
    public int verified;

    /**
     * Each getter passes a field's raw value to getStatus; a null field shows the upload icon.
     */
    public int getVocationalLicenseStatus() {
        return getStatus(vocationalLicense);
    }

    public int getPhvDecalStatus() {
        return getStatus(phvDecal);
    }

    /**
     * Reads insuranceCompanyStatus, not insuranceCompany, so the company field itself never
     * decides this icon.
     */
    public int getInsuranceCompanyStatus() {
        return getStatus(insuranceCompanyStatus);
    }


    /**
     * Likewise reads insuranceExpiryDateStatus rather than insuranceExpiryDate.
     */
    public int getInsuranceExpiryStatus() {
        return getStatus(insuranceExpiryDateStatus);
    }

    public int getCommercialInsuranceStatus() {
        return getStatus(commercialInsurance);
    }

    public int getLtaVehicleLogStatus() {
        return getStatus(ltaVehicleLog);
    }

    public int getFrontNricStatus() {
        return getStatus(nricFront);
    }

    public int getBackNricStatus() {
        return getStatus(nricBack);
    }

    public int getEmploymentLetterStatus() {
        return getStatus(employmentLetter);
    }

    public int getPersonalDetailsStatus() {
        // The detail field carries the code for the personal-details item.
        return getStatus(detail);
    }

    /**
     * Null, or any code other than "1" and "2", shows the upload icon.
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
     * Maps "2" to 2 and "1" to 1, and everything else to 0; the approved case uses
     * UserProfileTDVL.STATUS.APPROVED, which also holds "2". Unlike getStatus there is no null
     * check, so a null status throws NullPointerException from the String switch.
     */
    public int getProfileStatus(String status) {
        switch (status) {
            case UserProfileTDVL.STATUS.APPROVED:
                return 2;//2
            case STATUS.PENDING:
                return 1;//1
            default:
                return 0;
        }
    }

    /**
     * Codes shared by getStatus and getProfileStatus; they are the same strings used by the other
     * profile classes.
     */
    public interface STATUS {
        String APPROVED = "2";
        String PENDING = "1";
    }

}
