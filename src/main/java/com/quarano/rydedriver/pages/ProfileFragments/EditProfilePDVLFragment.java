/*
 * Shows and edits the driver's PDVL documents and insurance details, starting from the user row
 * cached in the local database. onCreateView loads that user and binds the views, and
 * onViewCreated wires the clicks and calls refresh, which fetches member/pdvl/status. The reply is
 * parsed into user.profilePDVL, saved back to the database and drawn as status icons by setValues.
 * Edits from the two insurance dialogs come back through onActivityResult and go to update. A
 * successful reply on member/pdvl triggers another refresh, so the icons are redrawn from the
 * server's latest status. Document rows hand off to UploadImageFragment instead.
 */
package com.quarano.rydedriver.pages.ProfileFragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.helpers.DateHandler;
import com.quarano.rydedriver.model.User;
import com.quarano.rydedriver.model.UserProfilePDVL;
import com.quarano.rydedriver.pages.ProfileFragments.EditProfileFragments.BottomInputDialog;
import com.quarano.rydedriver.pages.ProfileFragments.EditProfileFragments.BottomInputExpiryDateDialog;
import com.quarano.rydedriver.pages.ProfileFragments.EditProfileFragments.UploadImageFragment;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;

public class EditProfilePDVLFragment extends AbstractNetworkFragment implements View.OnClickListener {

    /**
     * String codes that setEventsInfo matches against each document field of UserProfilePDVL.
     */
    public interface STATUS {
        String PENDING = "1";
        String APPROVED = "2";
    }

    /**
     * Request codes for the two insurance dialogs: each is passed both to the dialog's init and to
     * setTargetFragment, and onActivityResult switches on it to pick which field to send.
     */
    public interface INSURANCE {
        int EXPIRY_DATE = 1;
        int COMPANY_NAME = 2;
    }

    /**
     * Cached user from the database; each status reply overwrites profilePDVL and pdvl_verified
     * and writes the row back.
     */
    private User user;

    /**
     * Holds the time at which the fragment was built; the date picker opens on that day and uses
     * it as the earliest selectable date, and the picker callback overwrites it with the chosen
     * date.
     */
    private final Calendar calendar = Calendar.getInstance();

    /**
     * Clickable rows for the five uploadable documents; each row also contains its own status
     * icon.
     */
    private View lyVocationalLicense;
    private View lyPhvDecal;
    private View lyLtaVehicleLog;
    private View lyCommercialInsurance;
    private View lyEmploymentLetter;

    private View lyInsuranceCompany;
    private View lyInsuranceExpiry;
    private SwipeRefreshLayout swipeContainer;

    private AppDatabase database;

    /**
     * Shows the loader, which is skipped while the swipe spinner runs, and requests the status;
     * the reply reaches the else branch of onNetworkResponseSuccess because its tag is not the
     * member/pdvl URL.
     */
    private void refresh() {
        showLoading();
        makeNetworkRequest(AppConstant.BASE_URL_MS + "member/pdvl/status", new HashMap<String, Object>(), 0);
    }

    /**
     * Logs one event per document: "1" gives uploaded/true, "2" gives approved/true, and anything
     * else, including null, gives uploaded/false.
     */
    private void setEventsInfo(String status, String type) {
        if(STATUS.PENDING.equals(status)) {
            RydeApplication.customLogEvents(type, "uploaded", true);
        }
        else if(STATUS.APPROVED.equals(status)) {
            RydeApplication.customLogEvents(type, "approved", true);
        }
        else {
            RydeApplication.customLogEvents(type, "uploaded", false);
        }
    }

    /**
     * Logs the five documents in a fixed order, one event each, and needs a non-null profilePDVL,
     * which setValues checks before calling it.
     */
    private void setPDVLEvents(User user) {
        setEventsInfo(user.profilePDVL.vocationalLicense, "voc_license");
        setEventsInfo(user.profilePDVL.phvDecal, "phv_decal");
        setEventsInfo(user.profilePDVL.ltaVehicleLog, "lta_log");
        setEventsInfo(user.profilePDVL.commercialInsurance, "commercial_license");
        setEventsInfo(user.profilePDVL.employmentLetter, "letter_of_employment");
    }

    private ImageView imvVocationalLicenseStatus;
    private ImageView imvPhvDecalStatus;
    private ImageView imvLtaVehicleLogStatus;
    private ImageView imvCommercialInsuranceStatus;
    private ImageView imvEmploymentLetterStatus;

    private ImageView imvInsuranceCompanyStatus;
    private ImageView imvInsuranceExpiryStatus;

    /**
     * profilePDVL is null when the cached user has never received a status reply, and then neither
     * events nor icons change; each icon resource comes from a getter on the model, so the
     * status-to-image mapping lives there.
     */
    private void setValues() {
        if (user.profilePDVL == null) return;
        setPDVLEvents(user);
        imvVocationalLicenseStatus.setImageResource(user.profilePDVL.getVocationalLicenseStatus());
        imvPhvDecalStatus.setImageResource(user.profilePDVL.getPhvDecalStatus());
        imvLtaVehicleLogStatus.setImageResource(user.profilePDVL.getLtaVehicleLogStatus());
        imvCommercialInsuranceStatus.setImageResource(user.profilePDVL.getCommercialInsuranceStatus());
        imvEmploymentLetterStatus.setImageResource(user.profilePDVL.getEmploymentLetterStatus());
        imvInsuranceCompanyStatus.setImageResource(user.profilePDVL.getInsuranceCompanyStatus());
        imvInsuranceExpiryStatus.setImageResource(user.profilePDVL.getInsuranceExpiryStatus());
    }

    /**
     * The network handlers stop the swipe spinner before calling this, so from them it always
     * takes the activity branch and hides the activity loader.
     */
    @Override
    public void hideLoading() {
        if (swipeContainer.isRefreshing()) {
            swipeContainer.setRefreshing(false);
        } else mActivity.hideLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled dialog sends nothing; a confirmed one returns its text under the "result"
        // extra, which is posted as insuranceExpiryDate or insuranceCompany. Request codes other
        // than these two are ignored.
        if (Activity.RESULT_OK == resultCode) {
            String result;
            switch (requestCode) {
                case INSURANCE.EXPIRY_DATE:
                    result = data.getStringExtra("result");
                    update("insuranceExpiryDate", result);
                    break;
                case INSURANCE.COMPANY_NAME:
                    result = data.getStringExtra("result");
                    update("insuranceCompany", result);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each document row opens UploadImageFragment with its own first argument and 1 as the
        // second; the insurance rows open a bottom dialog given the current value from profilePDVL
        // and targeted at this fragment, so its result arrives in onActivityResult.
        switch (view.getId()) {
            case R.id.ly_vocational_license:
                openFragment(UploadImageFragment.newInstance(7, 1));
                break;
            case R.id.ly_phv_decal:
                openFragment(UploadImageFragment.newInstance(8, 1));
                break;
            case R.id.ly_lta_vehicle_log:
                openFragment(UploadImageFragment.newInstance(9, 1));
                break;
            case R.id.ly_commercial_license:
                openFragment(UploadImageFragment.newInstance(10, 1));
                break;
            case R.id.ly_employment_letter:
                openFragment(UploadImageFragment.newInstance(11, 1));
                break;
            case R.id.ly_insurance_expiry:
                BottomInputExpiryDateDialog bottomInputExpiryDateDialog = BottomInputExpiryDateDialog.init(
                        INSURANCE.EXPIRY_DATE,
                        user.profilePDVL.insuranceExpiryDate);
                bottomInputExpiryDateDialog.setTargetFragment(this, INSURANCE.EXPIRY_DATE);
                bottomInputExpiryDateDialog.show(getFragmentManager(), BottomInputExpiryDateDialog.class.getName());
                break;
            case R.id.ly_insurance_company:
                BottomInputDialog bottomInputDialog = BottomInputDialog.init(
                        INSURANCE.COMPANY_NAME,
                        user.profilePDVL.insuranceCompany);
                bottomInputDialog.setTargetFragment(this, INSURANCE.COMPANY_NAME);
                bottomInputDialog.show(getFragmentManager(), BottomInputDialog.class.getName());
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.edit_profile_pdvl_layout, container, false);

        // The user is read synchronously before any network reply, so the screen starts from the
        // cached copy.
        database = AppDatabase.getDatabase(RydeApplication.getContext());
        user = database.user().get();

        lyVocationalLicense = rootView.findViewById(R.id.ly_vocational_license);
        lyPhvDecal = rootView.findViewById(R.id.ly_phv_decal);
        lyLtaVehicleLog = rootView.findViewById(R.id.ly_lta_vehicle_log);
        lyCommercialInsurance = rootView.findViewById(R.id.ly_commercial_license);
        lyEmploymentLetter = rootView.findViewById(R.id.ly_employment_letter);

        // The five document icons are looked up inside their rows, while the two insurance icons
        // are looked up from the root view.
        imvVocationalLicenseStatus = lyVocationalLicense.findViewById(R.id.imv_vocational_license_status);
        imvPhvDecalStatus = lyPhvDecal.findViewById(R.id.imv_phv_decal_status);
        imvLtaVehicleLogStatus = lyLtaVehicleLog.findViewById(R.id.imv_lta_vehicle_log_status);
        imvCommercialInsuranceStatus = lyCommercialInsurance.findViewById(R.id.imv_commercial_license_status);
        imvEmploymentLetterStatus = lyEmploymentLetter.findViewById(R.id.imv_employment_letter_status);

        lyInsuranceCompany = rootView.findViewById(R.id.ly_insurance_company);
        imvInsuranceCompanyStatus = rootView.findViewById(R.id.imv_insurance_company_status);
        lyInsuranceExpiry = rootView.findViewById(R.id.ly_insurance_expiry);
        imvInsuranceExpiryStatus = rootView.findViewById(R.id.imv_insurance_expiry_status);

        swipeContainer = rootView.findViewById(R.id.swipeContainer);
        // The picker hands over a zero-based month, as Calendar expects, so calendar.set takes it
        // unchanged; month 2 and day 5, for example, are formatted as a string ending in "-03-05"
        // and sent through update.
        insuranceExpiryDialog = new DatePickerDialog(mActivity, (datePicker, i, i1, i2) -> {
            calendar.set(i, i1, i2);
            update("insuranceExpiryDate",
                    DateHandler.convertDateToString("yyyy-MM-dd", calendar.getTime()));
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The earliest selectable day is the moment held by calendar at this point, so no day
        // before it can be picked.
        insuranceExpiryDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

        return rootView;
    }

    @Override
    public void onNetworkResponseError(String tag, String title, String detail, Object response) {
        // A null title falls back to the one-argument message dialog with only the detail.
        swipeContainer.setRefreshing(false);
        hideLoading();
        if (title == null) {
            showMessageDialog(detail);
        } else showMessageDialog(title, detail);
    }

    @Override
    public void onNetworkResponseSuccess(String tag, Object response) {
        swipeContainer.setRefreshing(false);
        hideLoading();
        try {
            JSONObject jsonObject = (JSONObject) response;
            // Tags are compared with request URLs: the member/pdvl reply from update only triggers
            // a fresh status fetch, and any other tag is parsed as the PDVL status. An exception
            // in casting, parsing, saving or drawing is caught and dropped, leaving the screen
            // unchanged.
            if (tag.equals(AppConstant.BASE_URL_MS + "member/pdvl")) {
                refresh();
            } else {
                user.profilePDVL = new Gson().fromJson(jsonObject.toString(), UserProfilePDVL.class);
                // A verified value of 2 sets pdvl_verified; any other value, such as 1, clears it.
                user.pdvl_verified = user.profilePDVL.verified == 2;
                database.user().update(user);
                setValues();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleCenter("PDVL Driver");
        lyVocationalLicense.setOnClickListener(this);
        lyPhvDecal.setOnClickListener(this);
        lyLtaVehicleLog.setOnClickListener(this);
        lyCommercialInsurance.setOnClickListener(this);
        lyEmploymentLetter.setOnClickListener(this);

        lyInsuranceCompany.setOnClickListener(this);
        lyInsuranceExpiry.setOnClickListener(this);

        // Pull-to-refresh reuses refresh; showLoading sees the spinner running and skips the
        // activity loader.
        swipeContainer.setOnRefreshListener(this::refresh);
        refresh();
    }

    /**
     * Nothing is written to the bundle; a recreated screen reloads the user from the database in
     * onCreateView and refetches status in onViewCreated.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    public void showLoading() {
        if (!swipeContainer.isRefreshing())
            mActivity.showLoading();
    }

    private DatePickerDialog insuranceExpiryDialog;

    /**
     * Sends one field per request, e.g. field "insuranceCompany" with value "X" gives params
     * {insuranceCompany=X}; the value is not applied locally, and the success handler refreshes
     * the status instead.
     */
    public void update(String field, String value) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(field, value);
        showLoading();
        makeNetworkRequest(AppConstant.BASE_URL_MS + "member/pdvl",
                params, 2);
    }
}
