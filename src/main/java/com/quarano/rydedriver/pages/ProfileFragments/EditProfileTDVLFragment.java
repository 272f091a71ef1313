/*
 * Shows and edits the driver's taxi documents and chosen taxi company, starting from the user
 * cached in the local database. refresh fires two separate requests, one for the TDVL status and
 * one for the company list, and onNetworkResponseSuccess tells the replies apart by their URL tag.
 * The status reply replaces user.profileTDVL, is saved and is drawn by setValues; the company
 * reply fills taxiCompanies, which the select dialog offers when the company row is tapped. A
 * chosen company is shown at once and posted to member/tdvl/company from onActivityResult, while
 * the document rows open UploadImageFragment.
 */
package com.quarano.rydedriver.pages.ProfileFragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.quarano.rydedriver.helpers.OpenSelectListDialog;
import com.quarano.rydedriver.model.User;
import com.quarano.rydedriver.model.UserProfileTDVL;
import com.quarano.rydedriver.pages.ProfileFragments.EditProfileFragments.UploadImageFragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;

public class EditProfileTDVLFragment extends AbstractNetworkFragment implements View.OnClickListener {

    /**
     * String codes matched by setEventsInfo; null statuses never reach it because setTDVLEvents
     * handles them itself.
     */
    public interface STATUS {
        String PENDING = "1";
        String APPROVED = "2";
    }

    private User user;

    private View lyVocationalLicense;
    private View lyTaxiDriverID;
    private View lyTaxiCompany;

    private TextView txtTaxiCompany;

    private SwipeRefreshLayout swipeContainer;

    private AppDatabase database;

    /**
     * The two replies may arrive in either order, and each updates only its own state; both
     * requests share one showLoading call.
     */
    private void refresh() {
        showLoading();
        makeNetworkRequest(AppConstant.BASE_URL_MS + "member/tdvl/status", new HashMap<String, Object>(), 0);
        makeNetworkRequest(AppConstant.BASE_URL_MS + "member/taxi/companies", new HashMap<String, Object>(), 0);
    }

    /**
     * Calls equals on status, so it must not receive null; setTDVLEvents filters out nulls before
     * calling it.
     */
    private void setEventsInfo(String status, String type) {
        if(status.equals(STATUS.PENDING)) {
            RydeApplication.customLogEvents(type, "uploaded", true);
        }
        else if(status.equals(STATUS.APPROVED)) {
            RydeApplication.customLogEvents(type, "approved", true);
        }
        else {
            RydeApplication.customLogEvents(type, "uploaded", false);
        }
    }

    /**
     * Logs three events: the two documents by status, and the company as uploaded only when one is
     * set.
     */
    private void setTDVLEvents(User user) {
        if(user.profileTDVL.vocationalLicense == null) {
            RydeApplication.customLogEvents("voc_license", "uploaded", false);
        }
        else setEventsInfo(user.profileTDVL.vocationalLicense, "voc_license");
        if(user.profileTDVL.taxiDriverId == null) {
            RydeApplication.customLogEvents("taxi_driver_id", "uploaded", false);
        }
        else setEventsInfo(user.profileTDVL.taxiDriverId, "taxi_driver_id");
        RydeApplication.customLogEvents("taxi_company", "uploaded", user.profileTDVL.taxiCompany != null);
    }

    private ImageView imvVocationalLicenseStatus;
    private ImageView imvTaxiDriverID;

    /**
     * The company text is written only when the profile has a company, so a null value leaves the
     * previous text on screen; the icon images come from getters on the model.
     */
    private void setValues() {
        setTDVLEvents(user);
        if (user.profileTDVL.taxiCompany != null)
        txtTaxiCompany.setText(user.profileTDVL.taxiCompany);
        if (user.profileTDVL == null) return;
        imvVocationalLicenseStatus.setImageResource(user.profileTDVL.getVocationalLicenseStatusImage());
        imvTaxiDriverID.setImageResource(user.profileTDVL.getTaxiDriverIDStatusImage());
    }

    @Override
    public void hideLoading() {
        // Each network handler stops the swipe spinner first, so calls from them always reach the
        // activity branch.
        if (swipeContainer.isRefreshing()) {
            swipeContainer.setRefreshing(false);
        } else mActivity.hideLoading();
    }

    /**
     * Company names offered by the select dialog; cleared and refilled on each companies reply,
     * and empty until the first one arrives.
     */
    private final ArrayList<String> taxiCompanies = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 belongs to the select dialog opened in onClick, which returns the name
        // under "results" rather than "result". The text is set before the server answers, so the
        // choice shows even while the post is pending.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 0:
                    if (data == null) return;
                    txtTaxiCompany.setText(data.getStringExtra("results"));
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("company", data.getStringExtra("results"));
                    showLoading();
                    makeNetworkRequest(AppConstant.BASE_URL_MS + "member/tdvl/company",
                            params, 2);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Document rows open UploadImageFragment with their own first argument and 2 as the
        // second; the company row opens the select dialog with the loaded list and the current
        // company, targeted at this fragment with request code 0.
        switch (view.getId()) {
            case R.id.ly_vocational_license:
                openFragment(UploadImageFragment.newInstance(7, 2));
                break;
            case R.id.ly_taxi_driver_id:
                openFragment(UploadImageFragment.newInstance(12, 2));
                break;
            case R.id.ly_taxi_company:
                OpenSelectListDialog openSelectListDialog = OpenSelectListDialog.init("Select Taxi Company",
                        taxiCompanies, user.profileTDVL.taxiCompany);
                openSelectListDialog.setTargetFragment(this, 0);
                openSelectListDialog.show(getFragmentManager(), OpenSelectListDialog.class.getName());
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.edit_profile_tdvl_layout, container, false);

        // The user is read synchronously before any reply, so the dialog sees the cached company
        // until the first status reply arrives.
        database = AppDatabase.getDatabase(RydeApplication.getContext());
        user = database.user().get();

        lyVocationalLicense = rootView.findViewById(R.id.ly_vocational_license);
        lyTaxiDriverID = rootView.findViewById(R.id.ly_taxi_driver_id);
        lyTaxiCompany = rootView.findViewById(R.id.ly_taxi_company);

        imvVocationalLicenseStatus = lyVocationalLicense.findViewById(R.id.imv_vocational_license_status);
        imvTaxiDriverID = lyTaxiDriverID.findViewById(R.id.imv_taxi_driver_id_status);

        txtTaxiCompany = rootView.findViewById(R.id.txt_taxi_company);

        swipeContainer = rootView.findViewById(R.id.swipeContainer);

        return rootView;
    }

    @Override
    public void onNetworkResponseError(String tag, String title, String detail, Object response) {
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
        JSONObject jsonObject = (JSONObject) response;
        // The two refresh replies are matched with contains, so any tag that includes one of these
        // URLs matches; the status check is tested first.
        if (tag.contains(AppConstant.BASE_URL_MS + "member/tdvl/status")) {
            user.profileTDVL = (new Gson()).fromJson(jsonObject.toString(), UserProfileTDVL.class);
            // Only a verified value of 2 sets tdvl_verified; any other value clears it.
            user.tdvl_verified = user.profileTDVL.verified == 2;
            database.user().update(user);
            setValues();
        } else if (tag.contains(AppConstant.BASE_URL_MS + "member/taxi/companies")) {
            // The list is cleared before parsing: {"companies":["A","B"]} yields [A, B], while a
            // reply without "companies" throws, shows the message and leaves the list empty.
            taxiCompanies.clear();
            try {
                JSONArray companies = jsonObject.getJSONArray("companies");
                for (int i = 0; i < companies.length(); i++) {
                    String key = companies.getString(i);
                    taxiCompanies.add(key);
                }
            } catch (JSONException e) {
                showMessageDialog(e.getMessage());
            }
        } else if (tag.equals(AppConstant.BASE_URL_MS + "member/tdvl/company")) {
            // The company reply replaces the profile and is saved, but tdvl_verified and the icons
            // are not recomputed here; the text was already set in onActivityResult.
            user.profileTDVL = (new Gson()).fromJson(jsonObject.toString(), UserProfileTDVL.class);
            database.user().update(user);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleCenter("Taxi Driver");
        lyVocationalLicense.setOnClickListener(this);
        lyTaxiDriverID.setOnClickListener(this);
        lyTaxiCompany.setOnClickListener(this);

        // Pull-to-refresh reuses refresh; with the spinner running, showLoading skips the activity
        // loader.
        swipeContainer.setOnRefreshListener(this::refresh);
        refresh();
    }

    /**
     * Nothing is written to the bundle; a recreated screen reloads the user in onCreateView and
     * refetches both lists in onViewCreated.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @Override
    public void showLoading() {
        if (!swipeContainer.isRefreshing())
            mActivity.showLoading();
    }
}
