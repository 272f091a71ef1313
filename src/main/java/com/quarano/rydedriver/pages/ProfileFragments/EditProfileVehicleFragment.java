/*
 * Shows the driver's saved vehicle make and model, registration plate and per-field review status
 * from the user record in the local database, and opens an editor for each row when it is tapped.
 * Each resume and each pull-to-refresh calls refresh, which posts to the profile details endpoint.
 * A successful response replaces user.profile with the parsed JSON, writes it back to the database
 * and redraws the screen through setValues. The plate is edited in a bottom input dialog whose
 * result comes back through onActivityResult with request code 1 and is sent with update. The
 * swipe spinner and the activity's loading indicator share showLoading and hideLoading.
 */
package com.quarano.rydedriver.pages.ProfileFragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.model.User;
import com.quarano.rydedriver.model.UserProfile;
import com.quarano.rydedriver.model.UserProfileStatus;
import com.quarano.rydedriver.pages.ProfileFragments.EditProfileFragments.BottomInputDialog;
import com.quarano.rydedriver.pages.ProfileFragments.EditProfileFragments.UploadImageFragment;
import com.quarano.rydedriver.pages.ProfileFragments.EditProfileFragments.UploadVehicleInformationFragment;

import java.util.HashMap;

import org.json.JSONObject;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;

public class EditProfileVehicleFragment extends AbstractNetworkFragment implements View.OnClickListener {
    private TextView vehicleMakeModel;
    private TextView vehicleRegistrationNumber;
    private ImageView lyBackground;
    private SwipeRefreshLayout swipeContainer;
    private ImageView vehicleMakeModelStatus;
    private ImageView vehicleRegistrationNumberStatus;
    private ImageView vehiclePictureStatus;
    private User user;
    private AppDatabase database;
    /**
     * Status codes compared with the values in profileStatus by setEventsInfo; any other value is
     * logged as not uploaded.
     */
    public interface STATUS
    {
        String PENDING="1";
        String APPROVED="2";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edit_profile_vehicle_layout, container, false);
        // database and user must be loaded here, because onViewCreated calls setValues right
        // after, and setValues reads user.profile.
        database = AppDatabase.getDatabase(RydeApplication.getContext());
        user = database.user().get();
        vehicleMakeModel = view.findViewById(R.id.tv_vehicle_make_model);
        vehicleRegistrationNumber = view.findViewById(R.id.tv_vehicle_registrationNumber);
        vehicleMakeModelStatus = view.findViewById(R.id.imv_vehicle_make_model_status);
        vehicleRegistrationNumberStatus = view.findViewById(R.id.imv_vehicle_number_status);
        vehiclePictureStatus = view.findViewById(R.id.imv_vehicle_picture_status);
        swipeContainer = view.findViewById(R.id.swipeContainer);
        lyBackground = view.findViewById(R.id.background);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitle("Vehicle Details");
        view.findViewById(R.id.ly_vehicle_picture).setOnClickListener(this);
        view.findViewById(R.id.ly_vehicle_make_model).setOnClickListener(this);
        view.findViewById(R.id.ly_registration_number).setOnClickListener(this);
        // Pull-to-refresh uses the same request as onResume.
        swipeContainer.setOnRefreshListener(this::refresh);
        setValues();
    }

    /**
     * Sends an empty parameter map with request id 0, while update sends one key with id 2;
     * onNetworkResponseSuccess handles both the same way and does not check the URL.
     */
    private void refresh( ) {
        showLoading();
        makeNetworkRequest(AppConstant.BASE_URL_MS + "member/profile/details", new HashMap<String, Object>(), 0);
    }

    /**
     * Maps a status code to an analytics event: "1" logs uploaded=true, "2" logs approved=true,
     * and anything else, including an empty string, logs uploaded=false. value must not be null,
     * since equals is called on it.
     */
    private void setEventsInfo(String value, String eventName) {

        if (value.equals(STATUS.PENDING)) {
            RydeApplication.customLogEvents(eventName, "uploaded", true);
        } else if (value.equals(STATUS.APPROVED)) {
            RydeApplication.customLogEvents(eventName, "approved", true);
        } else {
            RydeApplication.customLogEvents(eventName, "uploaded", false);
        }
    }

    /**
     * Make and model are shown only when both are non-empty, so make "Toyota" with an empty model
     * leaves the layout's default text. Status icons change only when profileStatus exists.
     */
    private void setValues() {
        setVehicleEvents(user);
        if (!TextUtils.isEmpty(user.profile.carMake) && !TextUtils.isEmpty(user.profile.carModel)) {
            vehicleMakeModel.setText(user.profile.carMake + " " + user.profile.carModel);
            // The text colour switches to colorText only when a real value is filled in.
            vehicleMakeModel.setTextColor(mActivity.getResources().getColor(R.color.colorText));
        }
        if (!TextUtils.isEmpty(user.profile.carNumberPlate)) {
            vehicleRegistrationNumber.setText(user.profile.carNumberPlate);
            vehicleRegistrationNumber.setTextColor(mActivity.getResources().getColor(R.color.colorText));
        }

        UserProfileStatus profileStatus = user.profile.profileStatus;
        if (profileStatus != null) {
            vehicleMakeModelStatus.setImageResource(profileStatus.getCarMakeModelStatusImage());
            vehicleRegistrationNumberStatus.setImageResource(user.profile.profileStatus.getCarNumberStatusImage());
            vehiclePictureStatus.setImageResource(user.profile.profileStatus.getCarPhotoStatusImage());
        }
    }

    /**
     * Returns early when there is no profileStatus; otherwise it logs one event for each non-empty
     * vehicle field, using that field's own status code.
     */
    private void setVehicleEvents(User user) {
        if (user.profile.profileStatus == null) {
            return;
        }
        String carMake = user.profile.carMake;
        if (null != carMake && !TextUtils.isEmpty(carMake)) {
            setEventsInfo(user.profile.profileStatus.carMake, "vehicle_make");
        }
        String carModel = user.profile.carModel;
        if (null != carModel && !TextUtils.isEmpty(carModel)) {
            setEventsInfo(user.profile.profileStatus.carModel, "vehicle_picture");
        }
        String carNumberPlate = user.profile.carNumberPlate;
        if (null != carNumberPlate && !TextUtils.isEmpty(carNumberPlate)) {
            setEventsInfo(user.profile.profileStatus.carNumberPlate, "car_plate");
        }
    }

    @Override
    public void hideLoading() {
        // While a swipe refresh is running, only the swipe spinner is stopped; otherwise the
        // activity-wide indicator is hidden.
        if (!swipeContainer.isRefreshing())
            mActivity.hideLoading();
        else swipeContainer.setRefreshing(false);
    }

    @Override
    public void onNetworkResponseError(String requestUrl, String title, String error, Object notifyId) {
        // Stopping the spinner first means the hideLoading call below always sees no refresh
        // running, so it also hides the activity indicator.
        swipeContainer.setRefreshing(false);
        hideLoading();
        // With no title, the one-argument dialog shows only the error text.
        if (title == null) {
            showMessageDialog(error);
        }else {
            showMessageDialog(title, error);
        }
    }

    @Override
    public void onNetworkResponseSuccess(String requestUrl, Object object) {
        swipeContainer.setRefreshing(false);
        hideLoading();
        try {
            JSONObject response = (JSONObject) object;
            Gson gson = new Gson();
            // The whole response is parsed into a new UserProfile that replaces the old one. Any
            // parse or database exception is caught and ignored, so the screen keeps its old
            // values.
            user.profile = gson.fromJson(response.toString(), UserProfile.class);
            database.user().update(user);
            setValues();
        } catch (Exception ignored) {
        }
    }

    /**
     * Sends a single field to the same endpoint as refresh, with request id 2; the success handler
     * then reloads the whole profile from the response.
     */
    public void update(String key, String value) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(key, value);
        showLoading();
        makeNetworkRequest(AppConstant.BASE_URL_MS + "member/profile/details", params,2);
    }

    @Override
    public void onResume() {

        super.onResume();
        // lyBackground is hidden while the screen is resumed and shown again in onPause.
        lyBackground.setVisibility(View.GONE);
        // Every return to this screen fetches the profile again, including a return from the
        // upload fragments.
        refresh();
    }

    @Override
    public void onPause() {
        lyBackground.setVisibility(View.VISIBLE);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, so a cancelled dialog leaves the plate unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // result of the registration number input dialog
                case 1: {
                    String mInputValue = data.getStringExtra("result");
                    // Removes all whitespace, so "AB 12 CD" is sent as "AB12CD"; data and its
                    // "result" extra must not be null here.
                    mInputValue = mInputValue.replaceAll("\\s+", "");
                    update("carNumberPlate",mInputValue);
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ly_vehicle_picture:
                openFragment(UploadImageFragment.newInstance(4));
                break;
            case R.id.ly_vehicle_make_model:
                openFragment(new UploadVehicleInformationFragment());
                break;
            case R.id.ly_registration_number: {
                // The dialog starts with the current plate filled in; request code 1 matches the
                // case handled in onActivityResult.
                BottomInputDialog dialog = BottomInputDialog.init(1, user.profile.carNumberPlate);
                // Making this fragment the target with code 1 means a result the dialog returns to
                // its target arrives in onActivityResult.
                dialog.setTargetFragment(this, 1);
                dialog.show(getFragmentManager(), BottomInputDialog.class.getName());
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        // The activity indicator is skipped while the swipe spinner is showing, so the two never
        // appear together.
        if (!swipeContainer.isRefreshing())
            mActivity.showLoading();
    }

    /**
     * Overrides without calling super, so nothing is written to outState here.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }
}
