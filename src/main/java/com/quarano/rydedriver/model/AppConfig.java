package com.quarano.rydedriver.model;

import android.text.TextUtils;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.quarano.rydedriver.RydeApplication;

import java.io.Serializable;
import java.util.List;

@Entity
public class AppConfig implements Serializable {
    /**
     * Room fills this key on insert because autoGenerate is set, so new rows can leave it at 0.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    /**
     * Whatever persists this entity must be able to store these lists, since Room cannot store a
     * List field directly.
     */
    public List<AvailabilityTemplate> availabilityTemplates;
    public List<AppSettings> appSettings;

    /**
     * Resolves the lookup key from the user returned by RydeApplication.getUser_2() and delegates
     * to getAppSettings(String), so both paths share one matching rule.
     */
    public AppSettings getAppSettings() {
        User user = RydeApplication.getUser_2();
        if (user == null) {
            // With no user the lookup falls back to the fixed code "SG" and does not return null
            // straight away.
            return getAppSettings("SG");
        } else {
            return getAppSettings(user.country_iso_code);
        }
    }

    /**
     * Returns the first entry whose code or countryCode equals cci, ignoring case. It returns null
     * when nothing matches or the list is null.
     */
    public AppSettings getAppSettings(String cci) {
        if (TextUtils.isEmpty(cci)) {
            // An empty or null cci skips matching and returns the element at index 1, the second
            // entry, which requires the list to hold at least two entries.
            return appSettings == null ? null : appSettings.get(1);
        }
        if (appSettings != null) {
            // List order decides ties: if two entries both match, the earlier one wins. For
            // example, "sg" matches an entry whose code is "SG" before the loop ever looks at
            // countryCode on later entries.
            for (AppSettings appSetting : appSettings) {
                // code is checked before countryCode on the same entry. An entry with a null code
                // or countryCode just fails that comparison, because equalsIgnoreCase returns
                // false for null.
                if (cci.equalsIgnoreCase(appSetting.code))
                    return appSetting;
                else if (cci.equalsIgnoreCase(appSetting.countryCode))
                    return appSetting;
            }
        }
        return null;
    }

    public class AvailabilityTemplate implements Serializable {
        public String id;
        public String message;
    }

    public class AppSettings  implements Serializable {
        public String id;
        public String status;
        public int priceType;
        public String countryCode;
        public String name;
        public String code;
        public int nationalId;
        public String currency;
        public String displayCurrency;
        public SystemConfigs systemConfigs;
        public String support;
        public String creditLimit;
        public List<SpecialRequest> specialRequest;
        public RydeSendConfig rydeSendConfig;
        public PaymentSettings paymentSettings;
        public DashboardSettings dashboardSettings;
        public DashboardSettings dashboardSettingsBike;
        public DashboardSettings dashboardSettingsWalker;



        /**
         * Maps vehicleType 2 to dashboardSettingsBike and 3 to dashboardSettingsWalker. Every
         * other value, including 0 and 1, falls through to dashboardSettings. Any of these may be
         * null if the source lacked it.
         */
        public DashboardSettings getDashboardSettings (int vehicleType) {
            switch (vehicleType) {
                case 2: {
                    return dashboardSettingsBike;
                }
                case 3: {
                    return dashboardSettingsWalker;
                }
            }
            return dashboardSettings;
        }
        public class SystemConfigs implements Serializable {
            public double rydeHireMinimumRating;
            public int rydeHireMinimumTripCompleted;
            public double rydeHireMaximumCr;
            public double rydeBlackMinimumRating;
            public int rydeBlackMinimumTripCompleted;
            public boolean allowWebviewOnboard = false;
            public double rydeBlackMaximumCr;
            public int jobDemandSeachTimeLimit;
            public int lostItemChatTimeLimit;
            /**
             * The time limits are a bare int array, so their meaning comes only from position.
             */
            public int[] rydeSendTimeLimits;
            public String driverOnboardUrl;
            public boolean rydeXStatus;
            public String socketNamespace;
            public String socketUrl;
            public double windowTimeBeforeChargingWaitingFeeForArInMins;
            public double windowTimeBeforeChargingWaitingFeeForOdInMins;
            public double windowTimeBeforeChargingCancellationFeeForOdInMins;
            public int windowTimeBeforeChargingCancellationFeeForArInMins;
        }

        public class RydeSendConfig implements Serializable{
            public String countryCode;
            public VehicleTypeInfo car;
            public VehicleTypeInfo bike;
            public VehicleTypeInfo walker;

            /**
             * One instance per vehicle kind (car, bike, walker), holding the same distance, stop
             * and money limits for each.
             */
            public class VehicleTypeInfo implements Serializable{
                public double distance;
                public int stops;
                public double refundFeeAmount;
                public double depositAmount;

            }
        }

        public class PaymentSettings implements Serializable{
            public int rydesendDepositValue;
            public int rydesendRefundDepositProcessingFee;
        }
        public class SpecialRequest implements Serializable {
            public String identifier;
            public String title;
            public double amount;
            public String currency;
        }
        public class DashboardSettings implements Serializable {
            public String iconUrl;
            public int iconGridColumn;
            public int iconGridRow;
            public List<Icon> icons;
            public class Icon implements Serializable {
                public String identifier;
                public String name;
                public String iconPath;
                public int index;
            }
        }

        /**
         * Declared after the nested classes but still a field of AppSettings, not of AppConfig.
         */
        public List<JobListJobTypes> jobListJobTypes;
    }
    public class JobListJobTypes implements Serializable {
        public String identifier;
        public String index;
        public String title;
    }

    /**
     * Not referenced by any field in this class; systemConfigs keeps its time limits as an int
     * array instead.
     */
    public class RydeSendTimeLimit implements Serializable{
        public String values;
    }



}
