/*
 * Collects a new mobile number for the driver's existing country code and sends both to the CMS
 * edit-mobile endpoint. On success it opens VerifyPhoneFragment with the decrypted user and the
 * entered number for the next step. On failure it hides the loading state and shows the error.
 */
package com.quarano.rydedriver.pages.ProfileFragments.EditVerificationFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.model.User;
import com.quarano.rydedriver.pages.AuthFragments.VerifyPhoneFragment;

import java.util.HashMap;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;

public class EditVerificationMobileFragment extends AbstractNetworkFragment implements View.OnClickListener {
    private AppDatabase database;
    private User user;
    private TextView tvMobile, tvCountryCode;
    private EditText etMobile;
    private ImageView imvClearMobile;
    private Button btnSubmit;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        database = AppDatabase.getDatabase(RydeApplication.getContext());
        // The decrypted user supplies the masked current number and the country code. That country
        // code is sent unchanged with the new number.
        user = RydeApplication.getDecryptedUser();
        View rootView = inflater.inflate(R.layout.verification_edit_mobile_layout, container, false);
        tvMobile = rootView.findViewById(R.id.tv_mobile);
        tvCountryCode = rootView.findViewById(R.id.tv_country_code);
        etMobile = rootView.findViewById(R.id.et_mobile);
        imvClearMobile = rootView.findViewById(R.id.imv_clear_mobile);
        btnSubmit = rootView.findViewById(R.id.btn_edit_mobile);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imvClearMobile.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // For a country_code of "65" this shows "+65 " followed by the masked number, while
        // tvCountryCode shows just "65" next to the input.
        tvMobile.setText("+" + user.country_code + " " + user.getMaskedMobileNumber());
        tvCountryCode.setText(user.country_code);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_clear_mobile: {
                etMobile.setText("");
                break;
            }
            case R.id.btn_edit_mobile: {
                HashMap<String, Object> HAParams = new HashMap<>();
                // The country code cannot be edited on this screen, and the mobile number is sent
                // exactly as typed.
                HAParams.put("country_code", user.country_code);
                HAParams.put("mobile_number", etMobile.getText().toString());
                showLoading();
                makeNetworkRequest(AppConstant.BASE_URL_CMS + "member/editMobileNumber", HAParams, 1);
                break;
            }
        }
    }

    @Override
    public void onNetworkResponseSuccess(String URL, Object response) {
        hideLoading();
        // The number is read from the field again when the response arrives, so the next screen
        // gets whatever the field holds at that moment.
        openFragment(VerifyPhoneFragment.newInstance(user, etMobile.getText().toString()), false);
    }

    @Override
    public void onNetworkResponseError(String URL, String errorTitle, String errorMsg, Object errorCode) {
        hideLoading();
        // A null title gives the message-only dialog; otherwise the titled form is used.
        if (errorTitle == null) showMessageDialog(errorMsg);
        else showMessageDialog(errorTitle, errorMsg);
    }
}
