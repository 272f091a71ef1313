/*
 * Collects the user's first and last name during registration and hands them to the gender step.
 * The registration model arrives in the argument bundle under "authUserModel" and is read back in
 * onViewCreated. Tapping the next arrow copies both fields into the model and opens
 * AuthGenderFragment with it. The fragment watches the text of both fields, so every edit decides
 * again whether the arrow is enabled. The keyboard's Next action moves from the first field to the
 * last, and from the last it fires the arrow.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.model.AuthUserModel;

import xyz.brimerix.commonLibs.common.fragment.BaseFragment;

public class AuthNameFragment extends BaseFragment implements View.OnClickListener, TextWatcher {
    private ImageView imvBack;
    private ImageView imvNext;
    private EditText etFirstName, etLastName;
    private AuthUserModel authUserModel;

    /**
     * Stores the model as a Serializable in the fragment's arguments, which Android keeps when it
     * recreates the fragment; onViewCreated reads it back under the same key.
     */
    public static AuthNameFragment newInstance(AuthUserModel authUserModel){
        AuthNameFragment authNameFragment = new AuthNameFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("authUserModel", authUserModel);
        authNameFragment.setArguments(bundle);

        return authNameFragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_back:
                navigationActivity.onBackPressed();
                break;
            case R.id.imv_next:
                RydeApplication.customLogEvents("start_register_input_name");
                // Text is copied exactly as typed, with no trimming, so a name of only spaces
                // passes through unchanged.
                authUserModel.firstName = etFirstName.getText().toString();
                authUserModel.lastName = etLastName.getText().toString();
                // The same model object, now holding both names, is passed on; the next step
                // receives it through its own argument bundle.
                openFragment(AuthGenderFragment.newInstance(authUserModel));
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.auth_name_layout, container, false);

        imvBack = v.findViewById(R.id.imv_back);
        imvNext = v.findViewById(R.id.imv_next);
        etFirstName = v.findViewById(R.id.et_first_name);
        etLastName = v.findViewById(R.id.et_last_name);

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if(bundle != null) {
            authUserModel = (AuthUserModel) bundle.getSerializable("authUserModel");
        }

        imvBack.setOnClickListener(this);
        imvNext.setOnClickListener(this);
        // Called once by hand before the watchers are attached, so the arrow starts in the right
        // state: dimmed and unclickable for two empty fields, or enabled if both fields already
        // hold restored text.
        onTextChanged(null, 0, 0, 0);
        etFirstName.addTextChangedListener(this);
        etLastName.addTextChangedListener(this);

        etFirstName.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                // With an empty first name focus stays put, but the action is still consumed by
                // returning true, so the keyboard does not move focus on its own.
                if(v.getText().length() != 0) {
                    etLastName.requestFocus();
                }
                return true;
            }
            return false;
        });
        // On the last field, the keyboard's Next acts like tapping the arrow, but only when both
        // fields have text.
        etLastName.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                if(v.getText().length() != 0 && etFirstName.getText().length() != 0) {
                    navigationActivity.hideKeyboard();
                    imvNext.performClick();
                }
                return true;
            }
            return false;
        });


        RydeApplication.trackAppScreen("NameSignup");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // One character in each field is enough, and whitespace counts. For example, "Ann" and ""
        // gives alpha 0.5 with clicks off, while "Ann" and "Lee" gives full alpha with clicks on.
        if(etFirstName.getText().length() != 0 && etLastName.getText().length() != 0) {
            imvNext.setAlpha(1f);
            imvNext.setClickable(true);
        } else {
            imvNext.setAlpha(0.5f);
            imvNext.setClickable(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
