package com.quarano.rydedriver.pages.ProfileFragments.EditProfileFragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.databinding.EditProfileAddCarMakeModelBinding;
import com.quarano.rydedriver.model.User;
import com.quarano.rydedriver.model.UserProfile;

import java.util.HashMap;

import org.json.JSONObject;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;

/**
 * Manual entry of a make and model that the search in UploadVehicleInformationFragment did not
 * find. It saves both to the profile itself, the same way the search screen does, and then leaves
 * both screens so the vehicle details show the new make and model.
 */
public class AddVehicleFragment extends AbstractNetworkFragment {

    private EditProfileAddCarMakeModelBinding binding;
    private AppDatabase database;
    private User user;

    /**
     * make and model pre-fill the fields with what was typed in the search; either may be empty.
     */
    public static AddVehicleFragment newInstance(String make, String model) {
        AddVehicleFragment fragment = new AddVehicleFragment();
        Bundle args = new Bundle();
        args.putString("make", make);
        args.putString("model", model);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = EditProfileAddCarMakeModelBinding.inflate(inflater, container, false);
        database = AppDatabase.getDatabase(RydeApplication.getContext());
        user = database.user().get();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleCenter("Vehicle Make/Model");

        // Both fields are free text here, so the model field shows from the start.
        binding.lyCarModel.setVisibility(View.VISIBLE);
        Bundle args = getArguments();
        if (args != null && savedInstanceState == null) {
            binding.etCarMake.setText(args.getString("make", ""));
            binding.etCarModel.setText(args.getString("model", ""));
        }

        binding.btnSubmit.setOnClickListener(v -> submit());
    }

    private void submit() {
        String make = binding.etCarMake.getText().toString().trim();
        String model = binding.etCarModel.getText().toString().trim();
        if (TextUtils.isEmpty(make)) {
            showMessageDialog("Vehicle make is required");
            return;
        }
        if (TextUtils.isEmpty(model)) {
            showMessageDialog("Vehicle model is required");
            return;
        }
        mActivity.hideKeyboard();

        HashMap<String, Object> params = new HashMap<>();
        params.put("carMake", make);
        params.put("carModel", model);
        showLoading();
        makeNetworkRequest(AppConstant.BASE_URL_MS + "member/profile/details", params, 2);
    }

    @Override
    public void onNetworkResponseError(String url, String title, String message, Object response) {
        hideLoading();
        if (title == null) {
            showMessageDialog(message);
        } else {
            showMessageDialog(title, message);
        }
    }

    @Override
    public void onNetworkResponseSuccess(String url, Object response) {
        hideLoading();
        if (url.equals(AppConstant.BASE_URL_MS + "member/profile/details")) {
            JSONObject object = (JSONObject) response;
            // The server's profile replaces the cached one, so the vehicle screen reads the new
            // make and model from the database.
            user.profile = new Gson().fromJson(object.toString(), UserProfile.class);
            database.user().update(user);
            leave();
        }
    }

    /**
     * Pops this screen and the search screen under it. Opened from anywhere else, only this screen
     * is left.
     */
    private void leave() {
        FragmentManager fragmentManager = getParentFragmentManager();
        String searchScreen = UploadVehicleInformationFragment.class.getName();
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            if (searchScreen.equals(fragmentManager.getBackStackEntryAt(i).getName())) {
                fragmentManager.popBackStack(searchScreen, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                return;
            }
        }
        mActivity.onBackPressed();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
