/*
 * Builds the driver's edit-profile screen, which shows a verification status for each document
 * section and opens an editor fragment or dialog when a row is tapped. Each onResume, swipe or
 * RefreshPersonalDetailsEvent runs a fixed chain of three requests: profile details, then PDVL
 * status, then carpool. Each success handler parses its JSON with Gson into one part of the shared
 * user object, writes user to the database and starts the next request. Only the carpool response
 * re-reads the users from RydeApplication and calls setValues to redraw the labels and icons. The
 * loader methods are overridden so a swipe refresh does not also show the activity's loader.
 */
package com.quarano.rydedriver.pages.ProfileFragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.events.RefreshPersonalDetailsEvent;
import com.quarano.rydedriver.kotlin.pages.profile.EditProfileCarpoolFragment;
import com.quarano.rydedriver.model.User;
import com.quarano.rydedriver.model.UserProfile;
import com.quarano.rydedriver.model.UserProfileCarpool;
import com.quarano.rydedriver.model.UserProfilePDVL;
import com.quarano.rydedriver.model.UserProfileStatus;
import com.quarano.rydedriver.pages.ProfileFragments.EditProfileFragments.BottomInputDialog;
import com.quarano.rydedriver.pages.ProfileFragments.EditProfileFragments.UploadImageFragment;
import com.quarano.rydedriver.pages.ProfileFragments.EditProfileFragments.UploadPersonalDetailsFragment;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;

public class EditProfileFragment extends AbstractNetworkFragment implements View.OnClickListener {

    private TextView tvPersonalVerificationStatus, tvDriverVerificationStatus, tvCarpoolVerificationStatus, tvPdvlVerificationStatus, tvTdvlVerificationStatus, tvName;
    private LinearLayout lyIcFront, lyIcBack;
    private ImageView detailStatus, imvProfilePictureStatus, imvDrivingLicenseStatusFront, imvDrivingLicenseStatusBack, imvVehicleStatus, imvIcFrontStatus, imvIcBackStatus;

    /**
     * Comes from RydeApplication.getEncryptedUser(). It holds every status read here, is written
     * to the database after each step, and is replaced after the carpool step.
     */
    private User user;
    /**
     * Used only for the name shown in tvName. It may be null, and setValues checks for that.
     */
    private User decryptedUser;
    private AppDatabase database;

    private SwipeRefreshLayout swipeContainer;

    /**
     * Starts the chain that onNetworkResponseSuccess continues. Every entry point (onResume, the
     * swipe listener, the event) comes through here, so the whole profile is always fetched in the
     * same order.
     */
    private void refresh() {
        showLoading();
        makeNetworkRequest(AppConstant.BASE_URL_MS + "member/profile/details", new HashMap<>(), 0);
    }

    /**
     * Last link of the chain. Its success branch is the only one that calls setValues.
     */
    private void refreshCarpool() {
        showLoading();
        makeNetworkRequest(AppConstant.BASE_URL_MS + "member/carpool", new HashMap<>(), 0);
    }

    /**
     * Called only after a profile-details response, so profile is already filled when profilePDVL
     * arrives.
     */
    private void refreshPDVL() {
        showLoading();
        makeNetworkRequest(AppConstant.BASE_URL_MS + "member/pdvl/status", new HashMap<>(), 0);
    }

    /**
     * Maps a status string to an analytics event. "1" logs uploaded=true, "2" logs approved, and
     * any other value, including null, logs uploaded=false.
     */
    private void setEventsInfo(String status, String eventName) {
        if (STATUS.PENDING.equals(status)) {
            RydeApplication.customLogEvents(eventName, "uploaded", true);
        } else if (STATUS.APPROVED.equals(status)) {
            RydeApplication.customLogEvents(eventName, "approved", true);
        } else {
            RydeApplication.customLogEvents(eventName, "uploaded", false);
        }
    }

    private void setUserEvents(User user) {
        // Each value is turned into text with String.valueOf before it is compared with "1" or
        // "2". For example, an int verified of 2 becomes "2" and logs approved.
        setEventsInfo(String.valueOf(user.profile.pdvlVerified), "upload_documents_pdvl");
        setEventsInfo(String.valueOf(user.profile.tdvlVerified), "upload_documents_tdvl");
        if (user.profileCarpool != null) {
            setEventsInfo(String.valueOf(user.profileCarpool.verified), "upload_documents_carpool");
        }
        // profileCarpool and profilePDVL can be missing here, so each group of events is logged
        // only when its object exists.
        if (user.profilePDVL != null) {
            setEventsInfo(String.valueOf(user.profilePDVL.detail), "personal_details");
            setEventsInfo(user.profilePDVL.nricFront, "id_front");
            setEventsInfo(user.profilePDVL.nricBack, "id_back");
        }
        setEventsInfo(user.profile.vehicleStatus, "vehicle_details");
        if (user.profile.profileStatus != null) {
            setEventsInfo(user.profile.profileStatus.profilePhoto, "profile_picture");
            setEventsInfo(user.profile.profileStatus.drivingLicensePhoto, "driving_license_front");
            setEventsInfo(user.profile.profileStatus.drivingLicenseBack, "driving_license_back");
        }
    }

    /**
     * Only switches labels to enabled "Verified" when a condition holds. It never resets a label,
     * so a label set earlier stays as it is when a later response no longer matches.
     */
    private void setValues() {
        setUserEvents(user);
        if (decryptedUser != null) {
            tvName.setText(decryptedUser.first_name + " " + decryptedUser.last_name);
        }
        // 2 is the same value as STATUS.APPROVED, compared here as an int rather than a string.
        if (user.profilePDVL.verified == 2) {
            tvPersonalVerificationStatus.setEnabled(true);
            tvPersonalVerificationStatus.setText("Verified");
        }

        if (user.member_status_id == 1) {
            tvDriverVerificationStatus.setEnabled(true);
            tvDriverVerificationStatus.setText("Verified");
        }

        if (user.profileCarpool.verified == 2) {
            tvCarpoolVerificationStatus.setEnabled(true);
            tvCarpoolVerificationStatus.setText("Verified");
        }
        // Copies the flag onto user's top-level pdvl_verified field. This happens only when it is
        // true, so a false value never overwrites it.
        if (user.profile.pdvlVerified) {
            user.pdvl_verified = user.profile.pdvlVerified;
            tvPdvlVerificationStatus.setEnabled(true);
            tvPdvlVerificationStatus.setText("Verified");
        }
        if (user.profile.tdvlVerified) {
            user.tdvl_verified = user.profile.tdvlVerified;
            tvTdvlVerificationStatus.setEnabled(true);
            tvTdvlVerificationStatus.setText("Verified");
        }
        // The four icons come from profileStatus and are skipped when it is null. The vehicle icon
        // below comes from profile itself.
        if (user.profile.profileStatus != null) {
            detailStatus.setImageResource(user.profile.profileStatus.getDetailStatusImage());
            imvProfilePictureStatus.setImageResource(user.profile.profileStatus.getProfileStatusImage());
            imvDrivingLicenseStatusFront.setImageResource(user.profile.profileStatus.getDrivingLicenseFrontStatusImage());
            imvDrivingLicenseStatusBack.setImageResource(user.profile.profileStatus.getDrivingLicenseBackStatusImage());
        }
        imvVehicleStatus.setImageResource(user.profile.getVehicleStatusImage());
        if (user.profilePDVL != null) {
            imvIcFrontStatus.setImageResource(user.profilePDVL.getFrontNricStatus());
            imvIcBackStatus.setImageResource(user.profilePDVL.getBackNricStatus());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only OK results count. Request code 2 matches the target request code that onClick gives
        // the insurance dialog, and its "result" extra is sent as the new insuranceCompany.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    update("insuranceCompany", data.getStringExtra("result"));
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_upload_pdvl_documents:
                openFragment(new EditProfilePDVLFragment());
                break;
            case R.id.ly_upload_tdvl_documents:
                openFragment(new EditProfileTDVLFragment());
                break;
            case R.id.ly_upload_carpool_documents:
                openFragment(new EditProfileCarpoolFragment());
                break;
            case R.id.ly_personal_details:
                openFragment(new UploadPersonalDetailsFragment());
                break;
            case R.id.ly_profile_picture:
                // UploadImageFragment receives a plain number per row (1, 2, 3 here; 5 and 6 with
                // a second argument of 1 for the IC rows). The number is what tells the rows
                // apart.
                openFragment(UploadImageFragment.newInstance(1));
                break;
            case R.id.ly_driving_license_front:
                openFragment(UploadImageFragment.newInstance(2));
                break;
            case R.id.ly_driving_license_back:
                openFragment(UploadImageFragment.newInstance(3));
                break;
            case R.id.ly_vehicle_details:
                openFragment(new EditProfileVehicleFragment());
                break;
            case R.id.ly_ic_front:
                openFragment(UploadImageFragment.newInstance(5, 1));
                break;
            case R.id.ly_ic_back:
                openFragment(UploadImageFragment.newInstance(6, 1));
                break;
            case R.id.tv_insurance_company:
                // The dialog gets the current insuranceCompany and targets this fragment with code
                // 2, so its answer comes back through onActivityResult.
                BottomInputDialog dialog = BottomInputDialog.init(2, user.profile.insuranceCompany);
                dialog.setTargetFragment(this, 2);
                dialog.show(getFragmentManager(), BottomInputDialog.class.getName());
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onCreateView can run again for the same fragment instance, and EventBus throws when an
        // object registers twice. The check keeps one registration, which onDestroy removes.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        View view = inflater.inflate(R.layout.edit_profile_layout, container, false);
        database = AppDatabase.getDatabase(RydeApplication.getContext());
        // The users are read before the views are bound, so onViewCreated can already use
        // user.country_code.
        user = RydeApplication.getEncryptedUser();
        decryptedUser = RydeApplication.getDecryptedUser();
        lyIcFront = (LinearLayout) view.findViewById(R.id.ly_ic_front);
        lyIcBack = (LinearLayout) view.findViewById(R.id.ly_ic_back);
        tvPersonalVerificationStatus = (TextView) view.findViewById(R.id.tv_personal_verification_status);
        tvDriverVerificationStatus = (TextView) view.findViewById(R.id.tv_driver_verification_status);
        tvCarpoolVerificationStatus = (TextView) view.findViewById(R.id.tv_carpool_verification_status);
        tvPdvlVerificationStatus = (TextView) view.findViewById(R.id.tv_pdvl_verification_status);
        tvTdvlVerificationStatus = (TextView) view.findViewById(R.id.tv_tdvl_verification_status);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        detailStatus = (ImageView) view.findViewById(R.id.imv_personal_details);
        // The IC status icons are looked up inside their own row layouts rather than the whole
        // view.
        imvIcFrontStatus = (ImageView) lyIcFront.findViewById(R.id.imv_ic_front_status);
        imvIcBackStatus = (ImageView) lyIcBack.findViewById(R.id.imv_ic_back_status);
        imvProfilePictureStatus = (ImageView) view.findViewById(R.id.imv_profile_picture_status);
        imvDrivingLicenseStatusFront = (ImageView) view.findViewById(R.id.imv_driving_license_front_status);
        imvDrivingLicenseStatusBack = (ImageView) view.findViewById(R.id.imv_driving_license_back_status);
        imvVehicleStatus = (ImageView) view.findViewById(R.id.imv_vehicle_status);
        swipeContainer = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainer);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNetworkResponseError(String url, String errorTitle, String errorMessage, Object errorResponse) {
        // Stops the swipe spinner first, so the hideLoading call after it takes the branch that
        // hides the activity loader.
        swipeContainer.setRefreshing(false);
        hideLoading();
        // Uses the one-argument dialog when the error has no title.
        if (errorTitle == null) {
            showMessageDialog(errorMessage);
        } else {
            showMessageDialog(errorTitle, errorMessage);
        }
    }

    @Override
    public void onNetworkResponseSuccess(String url, Object response) {
        // The spinner is cleared before any chained request. The next showLoading therefore sees
        // no refresh running and shows the activity loader instead.
        swipeContainer.setRefreshing(false);
        try {
            JSONObject responseObj = (JSONObject) response;
            // Responses are told apart by their URL. A response to update() posts to the same
            // profile-details URL, so it also lands here and starts the whole chain again.
            if (url.contains(AppConstant.BASE_URL_MS + "member/profile/details")) {
                // Each branch swaps in a whole new sub-object on user and saves it before the next
                // request, so the database keeps partial progress if a later step fails.
                user.profile = new Gson().fromJson(responseObj.toString(), UserProfile.class);
                database.user().update(user);
                refreshPDVL();
            } else if (url.contains(AppConstant.BASE_URL_MS + "member/pdvl/status")) {
                user.profilePDVL = new Gson().fromJson(responseObj.toString(), UserProfilePDVL.class);
                database.user().update(user);
                refreshCarpool();
            } else if (url.contains(AppConstant.BASE_URL_MS + "member/carpool")) {
                user.profileCarpool = new Gson().fromJson(responseObj.toString(), UserProfileCarpool.class);
                database.user().update(user);
                // After the last part is saved, both users are read again from RydeApplication so
                // setValues draws what was stored.
                RydeApplication.clearUserDetails();
                user = RydeApplication.getEncryptedUser();
                decryptedUser = RydeApplication.getDecryptedUser();
                setValues();
            }
            hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }

    /**
     * Delivered on the main thread, so refresh can touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshPersonalDetailsEvent(final RefreshPersonalDetailsEvent event) {
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the full three-request chain on every resume, including a return from any editor
        // opened by onClick.
        refresh();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleCenter("Edit Profile");
        // Any country code other than "65" hides the carpool, PDVL and TDVL sections. country_code
        // must not be null here.
        if (!user.country_code.equals("65")) {
            view.findViewById(R.id.ly_carpool_documents).setVisibility(View.GONE);
            view.findViewById(R.id.ly_pdvl_documents).setVisibility(View.GONE);
            view.findViewById(R.id.ly_tdvl_documents).setVisibility(View.GONE);
        }
        lyIcFront.setOnClickListener(this);
        lyIcBack.setOnClickListener(this);
        view.findViewById(R.id.ly_personal_details).setOnClickListener(this);
        view.findViewById(R.id.ly_profile_picture).setOnClickListener(this);
        view.findViewById(R.id.ly_driving_license_front).setOnClickListener(this);
        view.findViewById(R.id.ly_driving_license_back).setOnClickListener(this);
        view.findViewById(R.id.ly_upload_carpool_documents).setOnClickListener(this);
        view.findViewById(R.id.ly_upload_pdvl_documents).setOnClickListener(this);
        view.findViewById(R.id.ly_upload_tdvl_documents).setOnClickListener(this);
        view.findViewById(R.id.ly_vehicle_details).setOnClickListener(this);
        // The swipe sets the refreshing state before refresh runs, so the first request shows only
        // the swipe spinner.
        swipeContainer.setOnRefreshListener(() -> refresh());
    }

    @Override
    public void hideLoading() {
        // While a swipe refresh is running, this stops the spinner instead of hiding the activity
        // loader.
        if (!swipeContainer.isRefreshing()) {
            mActivity.hideLoading();
        } else {
            swipeContainer.setRefreshing(false);
        }
    }

    @Override
    public void showLoading() {
        if (!swipeContainer.isRefreshing()) {
            mActivity.showLoading();
        }
    }

    /**
     * Sends one field, for example insuranceCompany, to the profile-details URL with request code
     * 2. Its success response is handled as a profile-details response.
     */
    public void update(String key, String value) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(key, value);
        showLoading();
        makeNetworkRequest(AppConstant.BASE_URL_MS + "member/profile/details", params, 2);
    }

    /**
     * Status codes as strings, so they can be compared with fields that hold text or values turned
     * into text.
     */
    public interface STATUS {
        String PENDING = "1";
        String APPROVED = "2";
    }
}
