/*
 * Room entity for a member record keyed by id, holding identity, verification flags, vehicle,
 * wallet, settings, trip lists and activity summaries. Its methods derive display and config
 * values from these fields: a parsed cancellation rate, masked email and mobile text, and send
 * deposit and refund fees chosen from AppConfig by transport_type. The others widen the rating to
 * double and check for a carpool-only driver.
 */
package com.quarano.rydedriver.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.galvedex.ryde.v5.kotlin.model.pendingupcomingtrip.PendingTrip;
import com.galvedex.ryde.v5.kotlin.model.pendingupcomingtrip.UpcomingTrip;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.List;

@Entity
public class User implements Serializable {

    @NonNull
    @PrimaryKey
    public String id;
    public String title;
    public String first_name;
    public String last_name;
    public int gender;
    public String email;
    public String mobile_number;
    public String country_code;
    public String country_iso_code;
    public String token;
    public int member_status_id;
    public long favorite_id;
    public boolean is_blocked;
    public String active;
    public int block_id;
    public boolean carpool_verified;
    public boolean ryde_exec_verified;
    public boolean ryde_xl_verified;
    public String langCode;
    public boolean pdvl_verified;
    public boolean tdvl_verified;
    public String national_id;
    public String member_id_type;
    public String approvalStatus;
    public UserAvailability availability;
    public String created_date;
    public String effective_date;
    public String last_login_date;
    public List<UserPayment> payments;
    public String currency_code;
    public String totalCredit;
    public double carbonSaving;
    public boolean is_favorite;
    public String cancellationRate;
    public String profilePhoto;
    public String totalMatch;
    public String totalCanceled;
    public String carPhoto;
    public String carNumberPlate;
    public String carMake;
    public String carModel;
    public String insuranceExpiry;
    public String carInsurancePhoto;
    public String drivingLicensePhoto;
    public UserBusinessEmail business_email;
    public UserWallet wallet;
    public UserWalletDetails walletDetails;
    public UserSetting settings;
    public String uuid;
    public String chatID;
    public List<UserTransaction> transactions;
    public String insuranceCompany;
    public float totalRating;
    public int totalReview;
    public boolean ryde_send_deposit_status;
    public int ryde_send_deposit_amount;
    /**
     * Defaults to 1, which the deposit and refund lookups treat like any unlisted value, mapping
     * it to the car settings.
     */
    public int transport_type = 1;
    public String credit_limit;
    public int needChangePassword;
    public UserPersonalDetail personal_details;
    public List<UserReview> reviews;
    public boolean starUserBadge;
    public boolean goldUserBadge;
    /**
     * A boxed Boolean, so unlike the primitive flags it can also be null.
     */
    public Boolean isEncrypted;
    public int total_matched_with_member;
    public UserActivityBonus bonus;
    public UserActivityEarning earnings;

    public UserProfile profile;

    public List<TripRequest> cachedTrips;

    public List<TripRequest> acceptedTrips;

    public List<TripRequest> pendingTrips;

    public List<PendingTrip> new_pendingTrips;

    public List<TripRequest> private_request;

    public List<TripRequest> historyTrips;

    public UserProfilePDVL profilePDVL;
    public UserProfileCarpool profileCarpool;
    public UserProfileTDVL profileTDVL;

    public boolean rydehire_eligible;

    public UpcomingTrip upcomingTrip;

    public String ops_title;
    public String ops_message;

    public int ops_status = 0;

    public String advance_min_start_time;
    public String advance_max_start_time;

    public String message;

    public int available;

    /**
     * Parses with a DecimalFormat for the default locale, so separators follow the device locale.
     * Only a leading number is read: "12.5%" gives 12.5 where '.' is the decimal separator. Text
     * with no leading number, such as "n/a", throws ParseException and gives 0.0.
     */
    public double getCancellationRate() {
        try {
            return (new DecimalFormat()).parse(cancellationRate).doubleValue();

        } catch (ParseException pe) {
            return 0.0;
        }
    }

    /**
     * Keeps the first three characters and replaces each later character before the @ with *, so a
     * local part "abcdef" becomes "abc***"; the domain stays unchanged.
     */
    public String getMaskedBusinessEmailAddress() {
        return  business_email.email.replaceAll("(?<=.{3}).(?=.*@)", "*");
    }

    /**
     * Applies the same masking as the business email, here to email.
     */
    public String getMaskedEmailAddress() {
        return  email.replaceAll("(?<=.{3}).(?=.*@)", "*");
    }

    /**
     * Replaces each character that has at least four characters after it, so only the last four
     * stay visible; "12345678" becomes "****5678".
     */
    public String getMaskedMobileNumber() {
        return   mobile_number.replaceAll(".(?=.{4})", "*");
    }

    /**
     * transport_type 2 reads the bike setting, 3 reads the walker setting, and any other value
     * reads the car setting.
     */
    public double getRydeSendDepositValue(AppConfig appConfig) {

        switch(transport_type) {
            case 2: return appConfig.getAppSettings().rydeSendConfig.bike.depositAmount;
            case 3: return appConfig.getAppSettings().rydeSendConfig.walker.depositAmount;
            default: return appConfig.getAppSettings().rydeSendConfig.car.depositAmount;
        }

    }

    /**
     * Chooses by transport_type the same way as the deposit lookup, but reads the refund fee
     * instead.
     */
    public double getRydeSendRefundValue(AppConfig appConfig) {

        switch(transport_type) {
            case 2: return appConfig.getAppSettings().rydeSendConfig.bike.refundFeeAmount;
            case 3: return appConfig.getAppSettings().rydeSendConfig.walker.refundFeeAmount;
            default: return appConfig.getAppSettings().rydeSendConfig.car.refundFeeAmount;
        }

    }

    /**
     * Going through Float.toString keeps the float's short decimal form: 4.7f gives 4.7, whereas
     * direct widening would give 4.699999809265137.
     */
    public double getUserTotalRating() {
        return  Double.parseDouble(Float.valueOf(totalRating).toString());
    }

    /**
     * True only for carpool-verified users who hold neither the pdvl nor the tdvl verification.
     */
    public boolean isCarpoolDriver() {

        return carpool_verified && !pdvl_verified && !tdvl_verified;
    }

}
