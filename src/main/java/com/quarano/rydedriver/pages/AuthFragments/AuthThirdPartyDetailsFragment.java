/*
 * Collects a name and email to finish a sign-up that began with a third-party login, registers the
 * member, then fetches and stores the member's details before opening MainActivity. The
 * AuthUserModel given to newInstance is read back in onViewCreated. It prefills the two fields and
 * supplies the national id, mobile number, OTP and third-party token for the register call.
 * Tapping next sends member/register, and its success reply replaces authUserModel. Its token then
 * authorizes a member/detail call, whose MemberInfo is stored locally after its fields pass
 * through Utils.INSTANCE.encrypt. A network error, or a detail reply without MemberInfo, restores
 * the next button and shows an indefinite snackbar.
 */
package com.quarano.rydedriver.pages.AuthFragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.quarano.rydedriver.MainActivity;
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

public class AuthThirdPartyDetailsFragment extends AbstractNetworkFragment
        implements View.OnClickListener {
    private EditText etEmail;
    private EditText etName;
    private ImageView imvBack;
    private ImageView imvClearName;
    private ImageView imvNext;
    private ProgressBar pbAuthLoading;
    /**
     * Starts as the model read from the arguments and is overwritten by the register reply, whose
     * token the detail request and the stored user then use.
     */
    private AuthUserModel authUserModel;

    /**
     * Stores the model under the key that onViewCreated reads; the shown code reads the model only
     * from the arguments, so the fragment needs to be created here.
     */
    public static AuthThirdPartyDetailsFragment newInstance(AuthUserModel authUserModel) {

        Bundle args = new Bundle();
        args.putSerializable("authUserModel", authUserModel);

        AuthThirdPartyDetailsFragment fragment = new AuthThirdPartyDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imv_back:
                navigationActivity.onBackPressed();
                break;
            case R.id.imv_clear_email:
                etEmail.setText("");
                break;
            case R.id.imv_clear_name:
                etName.setText("");
                break;
            case R.id.imv_next:
                // Builds the register body from the two edited fields plus the values carried in
                // from the earlier auth step; emailVerified is always sent as false.
                HashMap<String, Object> params = new HashMap<>();
                params.put("email", etEmail.getText().toString());
                params.put("nationalId", authUserModel.nationalId);
                params.put("firstName", etName.getText().toString());
                params.put("mobileNumber", authUserModel.mobileNumber);
                params.put("mobileOtp", authUserModel.mobileOtp);
                params.put("emailVerified", false);

                // Type 1 sends the token as fbAccessToken and type 2 as ggAccessToken; any other
                // value sends neither key.
                if (authUserModel.thirdPartyType == 1) {
                    params.put("fbAccessToken", authUserModel.thirdPartyToken);
                } else if (authUserModel.thirdPartyType == 2) {
                    params.put("ggAccessToken", authUserModel.thirdPartyToken);
                }
                // Swaps the next button for the spinner while the request runs; only the error
                // path swaps them back, since success leaves for MainActivity.
                imvNext.setVisibility(View.GONE);
                pbAuthLoading.setVisibility(View.VISIBLE);

                // onNetworkResponseSuccess recognises this reply by comparing its tag with this
                // same URL string, so the two must stay identical.
                makeNetworkRequest(AppConstant.BASE_URL_MS + "member/register", params, 1);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.auth_third_party_details_fragment, container, false);

        imvBack = view.findViewById(R.id.imv_back);
        imvNext = view.findViewById(R.id.imv_next);
        imvClearName = view.findViewById(R.id.imv_clear_name);
        etName = view.findViewById(R.id.et_name);
        etEmail = view.findViewById(R.id.et_email);
        pbAuthLoading = view.findViewById(R.id.pb_auth_loading);

        return view;
    }

    @Override
    public void onNetworkResponseError(String tag, String title, String content, Object error) {
        // Also called directly from the detail branch when MemberInfo is missing, with an empty
        // title and the exception message as content.
        imvNext.setVisibility(View.VISIBLE);
        pbAuthLoading.setVisibility(View.GONE);
        BaseFragment.showSnackbarError(navigationActivity, getView(), title, content, Snackbar.LENGTH_INDEFINITE).show();
    }

    @Override
    public void onNetworkResponseSuccess(String tag, Object response) {
        JSONObject jsonResponse = (JSONObject) response;
        // The register reply is matched by exact equality, while the detail reply below is matched
        // with contains.
        if (tag.equals(AppConstant.BASE_URL_MS + "member/register")) {
            // From here on authUserModel.token is the token issued by register; the detail headers
            // and the stored user both depend on this assignment coming first.
            authUserModel = new Gson().fromJson(jsonResponse.toString(), AuthUserModel.class);

            HashMap<String, Object> params = new HashMap<>();

            HashMap<String, Object> headers = new HashMap<>();
            // The detail request sends an empty body and carries MemberType 2 and the bearer token
            // as headers.
            headers.put("MemberType", 2);
            headers.put("Authorization", "Bearer " + authUserModel.token);

            makeNetworkRequest(AppConstant.BASE_URL_MS + "member/detail", params, headers, 0);
        } else if (tag.contains(AppConstant.BASE_URL_MS + "member/detail")) {
            try {
                // Only the MemberInfo object is mapped to User; a reply without it throws
                // JSONException and goes to the error handler.
                User user = new Gson().fromJson(jsonResponse.getJSONObject("MemberInfo").toString(), User.class);
                // The token comes from the register reply rather than from MemberInfo, and each
                // listed field is passed through Utils.INSTANCE.encrypt, with isEncrypted marking
                // the row as holding those values.
                user.token = Utils.INSTANCE.encrypt(authUserModel.token);
                user.email = Utils.INSTANCE.encrypt(user.email);
                user.first_name = Utils.INSTANCE.encrypt(user.first_name);
                user.last_name = Utils.INSTANCE.encrypt(user.last_name);
                user.mobile_number = Utils.INSTANCE.encrypt(user.mobile_number);
                user.id = Utils.INSTANCE.encrypt(user.id);
                user.isEncrypted = true;
                AppDatabase.getDatabase(RydeApplication.getContext()).user().insert(user);

                Bundle bundle = new Bundle();
                // Unlike the temporary-member path in VerifyPhoneFragment, this launch passes
                // register=true to MainActivity.
                bundle.putBoolean("register", true);
                openActivity(MainActivity.class, bundle, false);
            } catch (JSONException e) {
                e.printStackTrace();
                onNetworkResponseError(tag, "", e.getMessage(), e);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The model is read here rather than in onCreateView, after the views are bound but before
        // the fields are prefilled below.
        Bundle arguments = getArguments();
        if (arguments != null) {
            authUserModel = (AuthUserModel) arguments.getSerializable("authUserModel");
        }

        imvBack.setOnClickListener(this);
        imvNext.setOnClickListener(this);
        imvClearName.setOnClickListener(this);

        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear-name icon is shown only while the name field has text; an empty field
                // hides it.
                if (s.length() == 0) {
                    imvClearName.setVisibility(View.GONE);
                } else {
                    imvClearName.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Done on the name field moves focus to email only when a name was typed, and returns true
        // either way, so the keyboard's own Done handling never runs.
        etName.setOnEditorActionListener((textView, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_DONE:
                    if (!(textView.getText().length() == 0)) {
                        etEmail.requestFocus();
                    }
                    return true;
            }
            return false;
        });

        // Prefills both fields from the model; this needs the arguments to have held it, since
        // authUserModel is otherwise still null here.
        etName.setText(authUserModel.name);
        etEmail.setText(authUserModel.email);
    }
}
