/*
 * Collects the user's gender, registers the member, and stores the member's profile locally before
 * opening the completion screen. Tapping next sends the fields carried in the AuthUserModel
 * argument plus the chosen gender. A successful register reply replaces that model, and its token
 * authorizes a second request for the member's details. That reply is encrypted field by field,
 * inserted into the local user table, and passed on. Both radio buttons write the shared mGender,
 * and the next button gives way to a progress bar while requests run.
 */
package com.quarano.rydedriver.pages.AuthFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.kotlin.util.Utils;
import com.quarano.rydedriver.model.AuthUserModel;
import com.quarano.rydedriver.model.User;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;
import xyz.brimerix.commonLibs.common.fragment.BaseFragment;

public class AuthGenderFragment extends AbstractNetworkFragment implements View.OnClickListener {

    private ImageView imvBack;
    private ImageView imvNext;
    private AuthUserModel authUserModel;
    private RadioButton rdMale;
    private RadioButton rdFemale;
    /**
     * 2 means nothing chosen yet; only 1 (male) and 0 (female) pass the check in onClick, so
     * tapping next with neither selected shows the "Gender is required." snackbar.
     */
    private int mGender = 2;
    private Snackbar mSnackbar;
    private ProgressBar pbAuthLoading;

    /**
     * The model travels in the arguments under the key "authUserModel", which onViewCreated reads
     * back, so both keys must match.
     */
    public static AuthGenderFragment newInstance(AuthUserModel authUserModel) {
        AuthGenderFragment fragment = new AuthGenderFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("authUserModel", authUserModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imv_back) {
            navigationActivity.onBackPressed();
        } else if (v.getId() == R.id.imv_next) {
            // Hiding next stops further taps until an error path shows it again.
            imvNext.setVisibility(View.GONE);
            pbAuthLoading.setVisibility(View.VISIBLE);

            if (mGender == 1) {
                RydeApplication.customLogEvents("start_register_select_gender", "gender", "male");
            } else if (mGender == 0) {
                RydeApplication.customLogEvents("start_register_select_gender", "gender", "female");
            }

            if (mGender == 1 || mGender == 0) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("email", authUserModel.email);
                // True whenever any email OTP was recorded, whatever its value.
                params.put("emailVerified", authUserModel.emailOtp != null);
                params.put("nationalId", authUserModel.nationalId);
                params.put("firstName", authUserModel.firstName);
                params.put("lastName", authUserModel.lastName);
                params.put("mobileNumber", authUserModel.mobileNumber);
                params.put("mobileOtp", authUserModel.mobileOtp);
                params.put("gender", mGender);

                // Type 1 sends the third-party token as fbAccessToken, type 2 as ggAccessToken;
                // any other type sends neither.
                if (authUserModel.thirdPartyType == 1) {
                    params.put("fbAccessToken", authUserModel.thirdPartyToken);
                } else if (authUserModel.thirdPartyType == 2) {
                    params.put("ggAccessToken", authUserModel.thirdPartyToken);
                }

                makeNetworkRequest(AppConstant.BASE_URL_MS + "member/register", params, 1);
            } else {
                // No request is made here, so the button and spinner are restored at once.
                imvNext.setVisibility(View.VISIBLE);
                pbAuthLoading.setVisibility(View.GONE);
                mSnackbar = BaseFragment.showSnackbarError(navigationActivity, getView(), "Gender is required.", "", Snackbar.LENGTH_INDEFINITE);
                mSnackbar.show();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.auth_gender_layout, container, false);
        imvBack = (ImageView) view.findViewById(R.id.imv_back);
        imvNext = (ImageView) view.findViewById(R.id.imv_next);
        rdMale = (RadioButton) view.findViewById(R.id.rd_register_male);
        rdFemale = (RadioButton) view.findViewById(R.id.rd_register_female);
        pbAuthLoading = (ProgressBar) view.findViewById(R.id.pb_auth_loading);

        return view;
    }

    @Override
    public void onNetworkResponseError(String fromUrl, String errorMessage, String errorKey, Object error) {
        // Failures of both the register and the detail request land here, so the spinner is
        // swapped back for the next button either way.
        pbAuthLoading.setVisibility(View.GONE);
        imvNext.setVisibility(View.VISIBLE);
        mSnackbar = BaseFragment.showSnackbarError(navigationActivity, getView(), errorMessage, errorKey, Snackbar.LENGTH_INDEFINITE);
        mSnackbar.show();
    }

    @Override
    public void onNetworkResponseSuccess(String fromUrl, Object response) {
        JSONObject res = (JSONObject) response;
        // The register reply is matched exactly, the detail reply with contains; each branch
        // starts the next step of the chain.
        if (fromUrl.equals(AppConstant.BASE_URL_MS + "member/register")) {
            // The model is replaced by the server's reply, so the token read below and the model
            // handed to the completion screen both come from registration.
            authUserModel = new Gson().fromJson(res.toString(), AuthUserModel.class);

            HashMap<String, Object> headerParams = new HashMap<>();
            // The detail request is sent with MemberType 2 and a Bearer token built from the
            // registration reply.
            headerParams.put("MemberType", 2);
            headerParams.put("Authorization", "Bearer " + authUserModel.token);

            makeNetworkRequest(AppConstant.BASE_URL_MS + "member/detail", new HashMap<String, Object>(), headerParams, 0);
        } else if (fromUrl.contains(AppConstant.BASE_URL_MS + "member/detail")) {
            try {
                User user = new Gson().fromJson(res.getJSONObject("MemberInfo").toString(), User.class);
                Utils utils = Utils.INSTANCE;
                // The token is taken from the registration reply, not from MemberInfo; every
                // stored string field is encrypted and isEncrypted marks the row as such.
                user.token = utils.encrypt(authUserModel.token);
                user.email = utils.encrypt(user.email);
                user.first_name = utils.encrypt(user.first_name);
                user.last_name = utils.encrypt(user.last_name);
                user.mobile_number = utils.encrypt(user.mobile_number);
                user.id = utils.encrypt(user.id);
                user.isEncrypted = Boolean.TRUE;
                AppDatabase.getDatabase(RydeApplication.getContext()).user().insert(user);
                openFragment(AuthRegisterCompleteFragment.newInstance(authUserModel));
            } catch (JSONException e) {
                e.printStackTrace();
                pbAuthLoading.setVisibility(View.GONE);
                imvNext.setVisibility(View.VISIBLE);
                mSnackbar = BaseFragment.showSnackbarError(navigationActivity, getView(), "Something went wrong. Please try again.", "", Snackbar.LENGTH_INDEFINITE);
                mSnackbar.show();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            authUserModel = (AuthUserModel) bundle.getSerializable("authUserModel");
        }
        imvBack.setOnClickListener(this);
        imvNext.setOnClickListener(this);
        // The two listeners make the buttons exclusive: checking male unchecks female, whose
        // listener then gets isChecked false and returns early, so the calls do not loop.
        rdMale.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) return;
            mGender = 1;
            rdFemale.setChecked(false);
        });
        rdFemale.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) return;
            mGender = 0;
            rdMale.setChecked(false);
        });
        RydeApplication.trackAppScreen("GenderSignup");
    }
}
