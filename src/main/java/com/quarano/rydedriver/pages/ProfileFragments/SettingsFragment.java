/*
 * Shows and edits a driver's settings screen: notification switches, a floating-bubble preference,
 * the default navigation app, mobile, email and Facebook verification, and an entry to account
 * deletion through a help page. Settings come from the cached user record, or from a
 * member/setting request when that record has none, and setValues copies them onto the views. A
 * switch change is written into the in-memory user and the local database, then sent to the server
 * unless setValues is still filling the views. Every network reply goes to
 * onNetworkResponseSuccess, which picks its branch by request URL. EventBus events for the
 * navigation choice, status text and settings refresh are handled on the main thread while the
 * fragment is registered.
 */
package com.quarano.rydedriver.pages.ProfileFragments;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.quarano.rydedriver.APIKeys;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.events.DefaultNavigationEvent;
import com.quarano.rydedriver.kotlin.dialog.NavigationFragment;
import com.quarano.rydedriver.kotlin.util.PreferenceUtils;
import com.quarano.rydedriver.model.GeoAddressModel;
import com.quarano.rydedriver.model.User;
import com.quarano.rydedriver.model.UserFacebook;
import com.quarano.rydedriver.model.UserSetting;
import com.quarano.rydedriver.model.UserVerification;
import com.quarano.rydedriver.pages.WebViewFragment;
import com.galvedex.ryde.mvvm.model.rydehelp.RydeHelpModel;

import java.util.Arrays;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;

public class SettingsFragment extends AbstractNetworkFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private LinearLayout ly_ryde_send, lyFLoatingBubble, lyNavigation;
    private ImageButton btnEditStatus;
    private SwitchCompat swRydeX, swAvailability, swHomeWork, swRydeSchool, swRydeSend, swRydeFlash, swFloatingBubble;
    private TextView tvStatus, tvNavigation, tvAddNavigation;
    private TextView tvMobile, tvEmail, tvMobileVerified, tvEmailVerified, tvFacebookName, tvFacebookVerified;
    private View lyFacebook, lyStatus, lyNotificationRydeX;
    private Button btnFbLogin, btnDeleteAccount;
    private ImageView imvNavigation;
    private AppDatabase database;
    /**
     * user is the record written back through database.user().update after each change;
     * decryptedUser is read here only for the masked email and mobile shown in onViewCreated.
     */
    private User user, decryptedUser;

    /**
     * Receives Facebook login results passed on from onActivityResult and hands them to the
     * callback registered in onCreateView.
     */
    private CallbackManager callbackManager;
    private LoginManager loginManager;
    private String defaultNavigationApp;
    /**
     * True only while setValues runs; updateMemberSettings checks it so that switches set in code
     * are not sent to the server as user changes.
     */
    private boolean loadingView = false;

    /**
     * Asks the help service for a delete-account session, sending the proxy key in the x-api-key
     * header. The reply is handled in the help/auth branch of onNetworkResponseSuccess, which
     * opens the help page.
     */
    private void authRydeHelpForDeleteAccount() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("isDeleteAccountTopic", true);
        HashMap<String, Object> headers = new HashMap();
        APIKeys apiKeys = new APIKeys();
        headers.put("x-api-key", AppConstant.getProxyKey(apiKeys));
        makeNetworkRequest(AppConstant.API_HUB_URL + "help/auth", hashMap, headers, 0);
    }

    /**
     * Read from local preferences, not from the server settings; it is false when nothing has been
     * saved yet.
     */
    private Boolean getFloatingBubbleEnable() {
        return PreferenceUtils.loadBool(mActivity, AppConstant.FLOATING_BUBBLE, false);
    }

    /**
     * showLoading is paired with hideLoading in both network callbacks, so the spinner clears on
     * success and on failure.
     */
    private void getMemberSettings() {
        showLoading();
        makeNetworkRequest(AppConstant.BASE_URL_MS + "member/setting", new HashMap(), 0);
    }

    /**
     * Checks Google Maps, Waze and Huawei Maps in that order and stops at the first one that is
     * installed and enabled. For example, with only Waze present the first check fails and the
     * second returns true.
     */
    private Boolean isNavigationMapAvailable() {
        Boolean available = false;
        if (isPackageInstalled("com.google.android.apps.maps", requireContext().getPackageManager())) {
            available = true;
        } else if (isPackageInstalled("com.waze", requireContext().getPackageManager())) {
            available = true;
        } else if (isPackageInstalled("com.huawei.maps.app", requireContext().getPackageManager())) {
            available = true;
        } else {
            available = false;
        }
        return available;
    }

    /**
     * NameNotFoundException means the package is missing, which counts as unavailable; an
     * installed but disabled app also yields false through the enabled flag.
     */
    private Boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            return packageManager.getApplicationInfo(packagename, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Logs one analytics event for each of the four listed switches that is checked; the
     * home-to-work and school switches are not logged. setValues calls this on every refresh, so
     * the events repeat on each load.
     */
    private void setAirshipEvents() {
        if (swAvailability.isChecked()) {
            RydeApplication.customLogEvents("notification_rydepool");
        }

        if (swRydeX.isChecked()) {
            RydeApplication.customLogEvents("notification_rydex");
        }

        if (swRydeSend.isChecked()) {
            RydeApplication.customLogEvents("notification_rydesend");
        }

        if (swRydeFlash.isChecked()) {
            RydeApplication.customLogEvents("notification_rydeflash");
        }
    }

    /**
     * The label always becomes "Change"; a short name other than the three cases leaves the icon
     * and text as they were.
     */
    private void setNavigationUi(String packageName) {
        tvAddNavigation.setText("Change");

        switch (packageName) {
            case "googlemap":
                imvNavigation.setImageResource(R.drawable.ic_googlemap);
                tvNavigation.setText("Navigating with Google Map");
                break;
            case "waze":
                imvNavigation.setImageResource(R.drawable.ic_wazemap);
                tvNavigation.setText("Navigating with Waze");
                break;
            case "petal":
                imvNavigation.setImageResource(R.drawable.ic_petal_map);
                tvNavigation.setText("Navigating with Petal Map");
                break;
        }
    }

    /**
     * Each verified flag sets both the label text and the view's enabled state, and one analytics
     * event is logged per field on every call.
     */
    private void setVerificationInfo() {

        // Assumes user.settings is set; setValues is called only after settings exist.
        UserVerification verificationInfo = user.settings.verificationInfo;

        this.tvMobileVerified.setEnabled(verificationInfo.mobileVerified);
        this.tvMobileVerified.setText(verificationInfo.mobileVerified ? "Verified" : "Unverified");
        if (verificationInfo.mobileVerified) {
            RydeApplication.customLogEvents("connected_mobiletrue");
        } else {
            RydeApplication.customLogEvents("connected_mobilefalse");
        }
        tvEmailVerified.setEnabled(verificationInfo.emailVerified);
        tvEmailVerified.setText(verificationInfo.emailVerified ? "Verified" : "Unverified");
        if (verificationInfo.emailVerified) {
            RydeApplication.customLogEvents("connected_emailtrue");
        } else {
            RydeApplication.customLogEvents("connected_emailfalse");
        }
    }

    private void showHideFacebookConnect() {

        // An empty or null facebookName means no account is linked, so the connect button is shown
        // instead of the Connected label.
        if (TextUtils.isEmpty(user.settings.verificationInfo.facebookName)) {
            RydeApplication.customLogEvents("connected_facebookfalse");
            this.tvFacebookVerified.setVisibility(View.GONE);
            this.tvFacebookName.setText("Alternate Login");
            this.btnFbLogin.setVisibility(View.VISIBLE);
        } else {
            RydeApplication.customLogEvents("connected_facebooktrue");
            this.tvFacebookVerified.setVisibility(View.VISIBLE);
            this.tvFacebookName.setText("Connected");
            this.btnFbLogin.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are passed to the Facebook callback manager.
        if (resultCode == Activity.RESULT_OK) {

            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // When settings are not loaded yet, a toggle is ignored and nothing is saved or sent.
        if (user.settings != null) {
            switch (buttonView.getId()) {

                case R.id.sw_ryde_x:
                    user.settings.driverRydeXNotification = isChecked;
                    // The local record is updated before the server call, so the cached settings
                    // change even if that request later fails.
                    database.user().update(user);
                    // While setValues is running this call sends nothing, but the local record
                    // above is still written.
                    updateMemberSettings("driverRydeXNotification", isChecked);
                    break;
                case R.id.swAvailable:
                    user.settings.driverRydePoolNotification = isChecked;
                    database.user().update(user);
                    updateMemberSettings("driverRydePoolNotification", isChecked);
                    break;
                case R.id.sw_home_to_work:
                    user.settings.homeWorkNotification = isChecked;
                    database.user().update(user);
                    updateMemberSettings("homeWorkNotification", isChecked);
                    break;
                case R.id.sw_ryde_school:
                    user.settings.schoolPoolNotification = isChecked;
                    database.user().update(user);
                    updateMemberSettings("schoolPoolNotification", isChecked);
                    break;
                case R.id.sw_ryde_send:
                    user.settings.driverRydeSendNotification = isChecked;
                    database.user().update(user);
                    updateMemberSettings("driverRydeSendNotification", isChecked);
                    break;
                case R.id.sw_ryde_flash:
                    user.settings.driverRydeFlashNotification = isChecked;
                    database.user().update(user);
                    updateMemberSettings("driverRydeFlashNotification", isChecked);
                    break;
                case R.id.sw_floating_bubble:
                    // The floating bubble setting is only stored in preferences and is never sent
                    // to the server.
                    PreferenceUtils.saveBool(mActivity, AppConstant.FLOATING_BUBBLE, isChecked);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_fb_login:
                // The result comes back through onActivityResult and then to the callback
                // registered in onCreateView.
                loginManager.logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
                break;

            case R.id.btnStatusEdit:
            case R.id.tvStatus:
                onEditStatusClickListener();
                break;
            case R.id.ly_mobile:
                // Passes the current verified flag and a fixed type code; the email and Facebook
                // rows use their own codes.
                openFragment(VerificationFragment.newInstance(user.settings.verificationInfo.mobileVerified, 2));

                break;
            case R.id.ly_email:
                openFragment(VerificationFragment.newInstance(user.settings.verificationInfo.emailVerified, 1));
                break;
            case R.id.ly_facebook:
                // The Facebook row opens verification only while no account is linked; once
                // connected, a tap does nothing.
                if (TextUtils.isEmpty(user.settings.verificationInfo.facebookName))
                    openFragment(VerificationFragment.newInstance(true, 3));
                break;
            case R.id.ly_navigation:
                // When a map app is present, the dialog opens; the chosen app comes back as a
                // DefaultNavigationEvent.
                if (isNavigationMapAvailable()) {
                    NavigationFragment.Companion.initDefaultNavigation().show(requireFragmentManager(), NavigationFragment.class.getName());
                } else {
                    showMessageDialog("No Navigation App in Device", "Please download Google Map or Waze Map to start navigating.");
                }
                break;

            case R.id.btn_delete_account:
                authRydeHelpForDeleteAccount();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onCreateView can run again for the same fragment while onDestroy has not yet
        // unregistered it, so the check prevents a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        View view = inflater.inflate(R.layout.settings_layout, container, false);

        this.database = AppDatabase.getDatabase(RydeApplication.getContext());
        this.user = RydeApplication.getEncryptedUser();
        this.decryptedUser = RydeApplication.getDecryptedUser();

        lyStatus = view.findViewById(R.id.ly_status);

        tvStatus = view.findViewById(R.id.tvStatus);
        btnEditStatus = view.findViewById(R.id.btnStatusEdit);
        tvMobile = view.findViewById(R.id.tv_mobile);
        tvEmail = view.findViewById(R.id.tv_email);
        view.findViewById(R.id.ly_mobile).setOnClickListener(this);
        view.findViewById(R.id.ly_email).setOnClickListener(this);
        tvMobileVerified = view.findViewById(R.id.tv_mobile_verified);
        tvEmailVerified = view.findViewById(R.id.tv_email_verified);

        btnFbLogin = view.findViewById(R.id.btn_fb_login);
        tvFacebookName = view.findViewById(R.id.tv_fb_name);
        tvFacebookVerified = view.findViewById(R.id.tv_facebook_verified);
        lyFacebook = view.findViewById(R.id.ly_facebook);
        tvFacebookName = view.findViewById(R.id.tv_fb_name);
        ly_ryde_send = view.findViewById(R.id.ly_ryde_send);

        lyNavigation = view.findViewById(R.id.ly_navigation);
        imvNavigation = view.findViewById(R.id.imv_navigation);
        tvNavigation = view.findViewById(R.id.tv_navigation);
        tvAddNavigation = view.findViewById(R.id.tv_add_navigation);

        btnDeleteAccount = view.findViewById(R.id.btn_delete_account);

        //Floating Bubble
        lyFLoatingBubble = view.findViewById(R.id.ly_floating_bubble);
        swFloatingBubble = view.findViewById(R.id.sw_floating_bubble);

        // A new callback manager is made for each view, and the login callback is registered on
        // the shared LoginManager.
        callbackManager = CallbackManager.Factory.create();
        loginManager = LoginManager.getInstance();
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The token is read from the current access token rather than from loginResult,
                // then sent to the connect endpoint.
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                HashMap<String, Object> parameters = new HashMap();
                parameters.put("access_token", accessToken.getToken());
                showLoading();
                makeNetworkRequest(AppConstant.BASE_URL_CMS + "member/facebook/connect", parameters, 1);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                // On error the Facebook session is logged out, so the next attempt starts fresh.
                LoginManager.getInstance().logOut();
                String message = error.getMessage();
                Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
            }
        });

        this.lyNotificationRydeX = view.findViewById(R.id.ly_notification_ryde_x);
        swRydeX = view.findViewById(R.id.sw_ryde_x);
        swHomeWork = view.findViewById(R.id.sw_home_to_work);
        swAvailability = view.findViewById(R.id.swAvailable);
        swRydeSchool = view.findViewById(R.id.sw_ryde_school);
        swRydeSend = view.findViewById(R.id.sw_ryde_send);
        swRydeFlash = view.findViewById(R.id.sw_ryde_flash);


        return view;
    }

    /**
     * Saves the chosen short name so onViewCreated can restore it later, and updates the row at
     * once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefaultNavigationApp(DefaultNavigationEvent defaultNavigationEvent) {
        if (defaultNavigationEvent != null) {
            PreferenceUtils.saveString(mActivity, AppConstant.DEFAULT_NAVIGATION_APP, defaultNavigationEvent.shortName);
            defaultNavigationApp = defaultNavigationEvent.shortName;
            setNavigationUi(defaultNavigationApp);
        }
    }

    /**
     * Unregistering here pairs with the registration in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEditStatusClickListener() {
        openFragment(new EditStatusFragment());
    }

    /**
     * Changes the status only on the in-memory user and the label; this handler does not write it
     * to the database.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditStatusMessage(StatusMessage statusMessage) {
        user.availability.statusMessage = statusMessage.status;
        tvStatus.setText(statusMessage.status);
    }

    @Override
    public void onNetworkResponseError(String requestUrl, String errorTitle, String errorMessage, Object errorData) {
        hideLoading();
        // A null title uses the one-argument dialog so that only the message is shown.
        if (errorTitle == null) {
            showMessageDialog(errorMessage);
        } else {
            showMessageDialog(errorTitle, errorMessage);
        }
    }

    @Override
    public void onNetworkResponseSuccess(String requestUrl, Object data) {
        hideLoading();
        JSONObject jsonObject = (JSONObject) data;
        // The match needs a "?" right after member/setting, so replies from
        // member/setting/notification never enter this branch. Those replies match no branch, so
        // they only hide the loading spinner.
        if (requestUrl.contains(AppConstant.BASE_URL_MS + "member/setting?")) {
            UserSetting userSetting = new Gson().fromJson(jsonObject.toString(), UserSetting.class);
            // The parsed settings replace the cached ones and are saved even when null; views are
            // refreshed only for a non-null result.
            user.settings = userSetting;
            database.user().update(user);
            if (userSetting != null) {
                setValues(user.settings);
            }
        } else if (requestUrl.equals(AppConstant.BASE_URL_CMS + "member/facebook/connect")) {
            UserFacebook userFacebook = new Gson().fromJson(jsonObject.toString(), UserFacebook.class);
            // Stores the returned name so that showHideFacebookConnect and the ly_facebook tap see
            // the account as connected.
            user.settings.verificationInfo.facebookName = userFacebook.facebook_name;
            database.user().update(user);
            showMessageDialog("Your have successfully connected with your Facebook.");
            showHideFacebookConnect();
        } else if (requestUrl.equals(AppConstant.BASE_URL_MS + "member/address")) {
            GeoAddressModel favoriteModel = new Gson().fromJson(jsonObject.toString(), GeoAddressModel.class);
            // Type 1 replaces the home address and type 2 the work address; any other type changes
            // neither, but the views are still refreshed and the record saved.
            if (favoriteModel.type == 1) {
                user.settings.homeAddress = favoriteModel;
            } else if (favoriteModel.type == 2) {
                user.settings.workAddress = favoriteModel;
            }
            setValues(user.settings);
            database.user().update(user);

        } else if (requestUrl.contains(AppConstant.API_HUB_URL + "help/auth")) {
            if (jsonObject != null) {
                RydeHelpModel.RydeHelpInfo rydeHelpInfo = new Gson().fromJson(jsonObject.toString(), RydeHelpModel.RydeHelpInfo.class);
                // The page URL is the redirection link with "?token=" and the token added, and it
                // opens as a fullscreen web view titled RydeHELP.
                openFragment(WebViewFragment.newInstanceFullscreenOnboarding("RydeHELP", rydeHelpInfo.getRedirectionLink() + "?token=" + rydeHelpInfo.getToken()), true);
            }
        }
    }

    /**
     * Any posted UserSetting triggers a new fetch; the event's own contents are not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateSettings(UserSetting userSetting) {
        getMemberSettings();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTitleCenter("Settings");
        this.btnFbLogin.setOnClickListener(this);
        this.lyFacebook.setOnClickListener(this);

        tvEmail.setText(decryptedUser.getMaskedEmailAddress());
        tvMobile.setText(String.format("+%s %s", user.country_code, decryptedUser.getMaskedMobileNumber()));

        // The RydeX notification row appears only for pdvl-verified users; otherwise it keeps the
        // visibility set in the layout.
        if (user.pdvl_verified) {
            lyNotificationRydeX.setVisibility(View.VISIBLE);
        }

        btnEditStatus.setOnClickListener(this);
        tvStatus.setOnClickListener(this);
        tvStatus.setText(user.availability.statusMessage);

        // Without cached settings, the values arrive later through the member/setting reply, which
        // calls setValues.
        if (user.settings == null) {
            getMemberSettings();
        } else {
            setValues(user.settings);
        }

        // The send-notification row is shown only when the current country code is SG.
        if (RydeApplication.getCurrentCountryCode().equals("SG")) {
            ly_ryde_send.setVisibility(View.VISIBLE);
        } else {
            ly_ryde_send.setVisibility(View.GONE);
        }


        // An empty stored value means no app has been chosen, so the default icon and "Add" label
        // are shown.
        if (PreferenceUtils.loadString(mActivity, AppConstant.DEFAULT_NAVIGATION_APP, "") != null && !PreferenceUtils.loadString(mActivity, AppConstant.DEFAULT_NAVIGATION_APP, "").isEmpty()) {
            defaultNavigationApp = PreferenceUtils.loadString(mActivity, AppConstant.DEFAULT_NAVIGATION_APP, "");
            setNavigationUi(defaultNavigationApp);
        } else {
            imvNavigation.setImageResource(R.drawable.ic_maps_default);
            tvAddNavigation.setText("Add");
        }

        // Listeners are attached after setValues above, so the first fill of the switches triggers
        // no callbacks; later refreshes depend on the loadingView guard.
        swAvailability.setOnCheckedChangeListener(this);
        swRydeX.setOnCheckedChangeListener(this);
        swHomeWork.setOnCheckedChangeListener(this);
        swRydeSchool.setOnCheckedChangeListener(this);
        swRydeSend.setOnCheckedChangeListener(this);
        swRydeFlash.setOnCheckedChangeListener(this);
        lyNavigation.setOnClickListener(this);
        btnDeleteAccount.setOnClickListener(this);
        swFloatingBubble.setOnCheckedChangeListener(this);
    }


    /**
     * Only the switch states here come from userSetting; the Facebook and verification rows read
     * user.settings, which every caller has just set to the same object.
     */
    public void setValues(UserSetting userSetting) {
        // keeps the switch listeners from sending updates while values are filled in
        loadingView = true;

        swAvailability.setChecked(userSetting.driverRydePoolNotification);
        swHomeWork.setChecked(userSetting.homeWorkNotification);
        swRydeSchool.setChecked(userSetting.schoolPoolNotification);
        swRydeX.setChecked(userSetting.driverRydeXNotification);
        swRydeSend.setChecked(userSetting.driverRydeSendNotification);
        swRydeFlash.setChecked(userSetting.driverRydeFlashNotification);
        // Because loadingView is true, this setChecked triggers no server call; the listener only
        // saves the same value back to preferences.
        swFloatingBubble.setChecked(getFloatingBubbleEnable());

        showHideFacebookConnect();
        setVerificationInfo();
        setAirshipEvents();
        // It is reset only after all setChecked calls, because the listeners run inside each
        // setChecked call before this line.
        loadingView = false;
    }

    /**
     * Sends one key/value pair per toggle; the reply only clears the loading spinner.
     */
    public void updateMemberSettings(String key, boolean val) {
        if (!loadingView) {
            HashMap<String, Object> map = new HashMap();
            map.put(key, val);
            showLoading();
            makeNetworkRequest(AppConstant.BASE_URL_MS + "member/setting/notification", map, 2);
        }
    }

    /**
     * An EventBus payload carrying new status text to onEditStatusMessage; its field can be read
     * within the package only.
     */
    public static class StatusMessage {

        String status;

        public StatusMessage(String status) {
            this.status = status;
        }
    }
}
