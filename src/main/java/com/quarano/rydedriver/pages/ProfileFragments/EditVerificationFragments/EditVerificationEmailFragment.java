/*
 * Edits either the login email or the business email, chosen by the type argument: 1 for login, 4
 * for business. The type sets the explanatory text and the masked current address on screen, and
 * picks the endpoint and parameter name used on submit. The URL passed back to the success
 * callback then decides how the reply is handled. A business-email change is saved onto the
 * encrypted user and written to the local database. A login-email change only shows the server's
 * message. On both success paths, dismissing the dialog goes back.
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
import android.widget.TextView;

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

import org.json.JSONException;
import org.json.JSONObject;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;

public class EditVerificationEmailFragment extends AbstractNetworkFragment implements View.OnClickListener {
    private AppDatabase database;
    /**
     * user is the encrypted copy that gets updated and saved to the database. decryptedUser is
     * only read, to show the masked login email.
     */
    private User user, decryptedUser;
    private TextView tvTitle, tvEmail;
    private EditText etEmail;
    private ImageView imvClearEmail;
    private Button btnSubmit;
    /**
     * Read from the arguments in onViewCreated. It stays 0 if no arguments were given, in which
     * case no title or masked email is set.
     */
    public int type;

    /**
     * Puts type in the arguments bundle, so onViewCreated reads it from there rather than relying
     * only on the field.
     */
    public static EditVerificationEmailFragment newInstance(int type) {
        EditVerificationEmailFragment fragment = new EditVerificationEmailFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        database = AppDatabase.getDatabase(RydeApplication.getContext());
        user = RydeApplication.getEncryptedUser();
        decryptedUser = RydeApplication.getDecryptedUser();
        View rootView = inflater.inflate(R.layout.verification_edit_email_layout, container, false);
        tvTitle = rootView.findViewById(R.id.tv_title);
        tvEmail = rootView.findViewById(R.id.tv_email);
        etEmail = rootView.findViewById(R.id.et_email);
        imvClearEmail = rootView.findViewById(R.id.imv_clear_email);
        btnSubmit = rootView.findViewById(R.id.btn_verify_email);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("type");
        }
        imvClearEmail.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        switch (type) {
            case 1: {
                tvTitle.setText("This changes your login email address once verified.");
                // The login email is masked from the decrypted user. The business email below is
                // masked from the encrypted user, which is the object that holds business_email.
                tvEmail.setText(decryptedUser.getMaskedEmailAddress());
                break;
            }
            case 4: {
                tvTitle.setText("This changes your registered business email address.");
                tvEmail.setText(user.getMaskedBusinessEmailAddress());
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_clear_email: {
                etEmail.setText("");
                break;
            }
            case R.id.btn_verify_email: {
                String email = etEmail.getText().toString();
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                    etEmail.setError("Invalid Email Address");
                } else {
                    showLoading();
                    HashMap<String, Object> HAParams = new HashMap<>();
                    // The same input is sent under a different key and endpoint: "email" for the
                    // login address, "business_email" for the business one.
                    if (type == 1) {
                        HAParams.put("email", email);
                        makeNetworkRequest(AppConstant.BASE_URL_CMS + "member/editEmailAddress", HAParams, 1);
                    } else if (type == 4) {
                        HAParams.put("business_email", email);
                        makeNetworkRequest(AppConstant.BASE_URL_CMS + "rydeWork/businessEmail/update", HAParams, 1);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onNetworkResponseSuccess(String URL, Object response) {
        hideLoading();
        // The request URL, not the type field, selects the handling here. It must equal, character
        // for character, the string built in onClick.
        if (URL.equals(AppConstant.BASE_URL_CMS + "member/editEmailAddress")) {
            JSONObject responseJSON = (JSONObject) response;
            try {
                // Only the MemberInfo object is parsed, and only its title and message are read
                // for the dialog. The local User below shadows the field, so the stored user is
                // not changed on this path.
                JSONObject memberInfoJSON = responseJSON.getJSONObject("MemberInfo");
                User user = new Gson().fromJson(memberInfoJSON.toString(), User.class);
                showMessageDialog(user.title, user.message, (dialog, which) -> {
                    mActivity.onBackPressed();
                });
            } catch (JSONException e) {
            }
        } else if (URL.equals(AppConstant.BASE_URL_CMS + "rydeWork/businessEmail/update")) {
            JSONObject responseJSON = (JSONObject) response;
            UserBusinessEmail business_email = new Gson().fromJson(responseJSON.toString(), UserBusinessEmail.class);
            // Attaches the new business email to the encrypted user and saves the whole record,
            // the same update AddBusinessEmailFragment performs.
            user.business_email = business_email;
            database.user().update(user);
            showMessageDialog(business_email.title, business_email.message, (dialog, which) -> {
                mActivity.onBackPressed();
            });
        }
    }

    @Override
    public void onNetworkResponseError(String URL, String errorTitle, String errorMsg, Object errorCode) {
        hideLoading();
        // A null title gives the message-only dialog; otherwise the title is shown above the
        // message.
        if (errorTitle == null) showMessageDialog(errorMsg);
        else showMessageDialog(errorTitle, errorMsg);
    }
}
