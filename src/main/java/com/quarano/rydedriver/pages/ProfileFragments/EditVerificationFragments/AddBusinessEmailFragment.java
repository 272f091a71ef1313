/*
 * Lets the driver enter a business email, checks its format on the device, and sends it to the CMS
 * business-email update endpoint. The user is loaded from the local database when the view is
 * created. A successful response is parsed into a UserBusinessEmail, attached to that user and
 * written back. A dialog then shows the server's title and message, and dismissing it goes back. A
 * failure hides the loading state and shows the error.
 */
package com.quarano.rydedriver.pages.ProfileFragments.EditVerificationFragments;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.model.User;
import com.quarano.rydedriver.model.UserBusinessEmail;

import java.util.HashMap;

import org.json.JSONObject;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;

public class AddBusinessEmailFragment extends AbstractNetworkFragment implements View.OnClickListener {
    private AppDatabase database;
    private User user;
    private EditText etEmail;
    private ImageView imvClearEmail;
    private Button btnSubmit;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        database = AppDatabase.getDatabase(RydeApplication.getContext());
        // Loaded once per view creation. This same object is changed and saved in
        // onNetworkResponseSuccess, so it must be set before any submit can succeed.
        user = database.user().get();
        View rootView = inflater.inflate(R.layout.verification_add_business_layout, container, false);
        etEmail = rootView.findViewById(R.id.et_email);
        imvClearEmail = rootView.findViewById(R.id.imv_clear_email);
        btnSubmit = rootView.findViewById(R.id.btn_edit_business_email);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imvClearEmail.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_clear_email: {
                etEmail.setText("");
                break;
            }
            case R.id.btn_edit_business_email: {
                String email = etEmail.getText().toString();
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    etEmail.setError("Invalid Email Address");
                } else {
                    HashMap<String, Object> HAParams = new HashMap<>();
                    HAParams.put("business_email", email);
                    showLoading();
                    makeNetworkRequest(AppConstant.BASE_URL_CMS + "rydeWork/businessEmail/update", HAParams, 1);
                }
                break;
            }
        }
    }

    @Override
    public void onNetworkResponseSuccess(String URL, Object response) {
        hideLoading();
        JSONObject responseJSON = (JSONObject) response;
        // The whole response body is mapped onto UserBusinessEmail, so the title and message used
        // in the dialog come from top-level fields of the JSON.
        UserBusinessEmail business_email = new Gson().fromJson(responseJSON.toString(), UserBusinessEmail.class);
        user.business_email = business_email;
        // Saves the full user record with its new business email before the dialog appears, so the
        // change persists even if the dialog is never dismissed.
        database.user().update(user);
        showMessageDialog(business_email.title, business_email.message, (dialog, which) -> {
            mActivity.onBackPressed();
        });
    }

    @Override
    public void onNetworkResponseError(String URL, String errorTitle, String errorMsg, Object errorCode) {
        hideLoading();
        // A null title falls back to the message-only dialog. Any other title, even an empty one,
        // uses the titled form.
        if (errorTitle == null) showMessageDialog(errorMsg);
        else showMessageDialog(errorTitle, errorMsg);
    }
}
