/*
 * Serializable user settings: leave-home and leave-work times, home and work addresses,
 * notification toggles per kind, verification info and the menu banner.
 */
package com.quarano.rydedriver.model;

import java.io.Serializable;

public class UserSetting implements Serializable {
    public String leaveHomeTime, leaveWorkTime;
    public GeoAddressModel homeAddress, workAddress;
    public boolean promotionNotification, homeWorkNotification, schoolPoolNotification, driverRydeXNotification,
            driverRydePoolNotification, driverRydeSendNotification, driverRydeFlashNotification;
    public UserVerification verificationInfo;
    public UserMenuPromotionBanner menuPromotionBanner;

}
