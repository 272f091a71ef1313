/*
 * Drives phone-number sign-in and registration: the user picks a country, enters a number,
 * requests an OTP, then types or receives by SMS a six-digit code. Each request goes out through
 * makeNetworkRequest, and its result comes back to onNetworkResponseSuccess or
 * onNetworkResponseError, which pick the next step by comparing the URL tag. A successful OTP
 * request starts a resend countdown and SMS retrieval. A full code triggers either the login or
 * the verify request, depending on flags in the OTP response. Login then fetches member details
 * and stores an encrypted User before MainActivity opens, while verify, or a "user does not exist"
 * login error, hands the collected phone data to the registration fragments.
 */
package com.quarano.rydedriver.pages.AuthFragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.quarano.rydedriver.AuthActivity;
import com.quarano.rydedriver.MainActivity;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.helpers.OpenCountryCodeDialog;
import com.quarano.rydedriver.kotlin.util.Utils;
import com.quarano.rydedriver.model.AuthOtpModel;
import com.quarano.rydedriver.model.AuthUserModel;
import com.quarano.rydedriver.model.CountryModel;
import com.quarano.rydedriver.model.User;
import com.quarano.rydedriver.receivers.SMSBroadcastReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;
import xyz.brimerix.commonLibs.common.fragment.BaseFragment;
import xyz.brimerix.commonLibs.utils.LocaleHelper;

public class AuthMobileFragment extends AbstractNetworkFragment implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener, SMSBroadcastReceiver.SMSListener {

    /**
     * Tick interval of the resend countdown in milliseconds, so the button label changes once per
     * second.
     */
    static final int RESEND_COUNTDOWN_INTERVAL = 1000;
    private ImageView imvBack;
    /**
     * etPinHidden holds the real code the user types. The six visible boxes only mirror its
     * characters in onTextChanged.
     */
    private EditText etPhone, etPinHidden, etPinFirst, etPinSecond, etPinThird, etPinFourth, etPinFifth, etPinSixth;
    private TextView tvCountryCode, tvContinueEmail, tvRegisterStep, tvHelp;
    private Button btnGetOtp;
    private LinearLayout lyRegistration, lyContinueEmail;
    private ProgressBar pbAuthLoading;
    private CoordinatorLayout coordinatorly_authmobile;
    /**
     * Root view of the inflated layout, used as the anchor for error snackbars.
     */
    private View view;
    /**
     * Read from the arguments. It shows the registration layout and selects which analytics event
     * the Get OTP click logs.
     */
    private boolean register;
    /**
     * Kept so later actions (a new request, a phone edit, a full code) can dismiss an indefinite
     * error snackbar.
     */
    private Snackbar mSnackbar;
    private SMSBroadcastReceiver smsReceiver;
    private ArrayList<CountryModel> listCountries;
    private String letterCountryCode;
    private CountDownTimer timer;
    /**
     * Either passed in through the arguments, for example after a third-party sign-up, or replaced
     * by the parsed login response. redirectRegister fills it and hands it to the next
     * registration screen.
     */
    private AuthUserModel authUserModel;
    /**
     * Stays null until an OTP response arrives. onTextChanged refuses to submit a code while it is
     * null, and reads its login/register flags and timerDuration.
     */
    private AuthOtpModel authOtpModel;

    /**
     * These three are captured in requestOTP and reused by the login and verify requests and by
     * redirectRegister. Later edits to the phone field do not change them until a new OTP is
     * requested.
     */
    private String mobileNumber;
    private int countryCode;
    private int nationalId;

    /**
     * Set from the hidden field once it holds six characters.
     */
    private String mobileOtp;

    /**
     * The response carries the tag that onNetworkResponseSuccess matches, which passes the
     * returned token to signInFirebaseWithCustomToken. An error for this tag logs the user out.
     */
    private void authorizeFirebaseToken() {

        String URL = AppConstant.BASE_URL_MS + "config/auth/firebase/token";
        makeNetworkRequest(URL, new HashMap<>(), 0);
    }

    /**
     * Looks up the config's app settings keyed by the calling code as a string (84 becomes "84")
     * and returns their nationalId.
     */
    private int getNationalIdByCountryCode(int countryCode) {
        return AppDatabase.getDatabase(RydeApplication.getContext()).config().get().getAppSettings(String.valueOf(countryCode)).nationalId;
    }

    /**
     * The argument keys here must match the ones onViewCreated reads back.
     */
    public static AuthMobileFragment newInstance(String letterCountryCode, boolean register, AuthUserModel authUserModel) {
        AuthMobileFragment fragment = new AuthMobileFragment();
        Bundle args = new Bundle();
        args.putString("letterCountryCode", letterCountryCode);
        args.putBoolean("register", register);
        args.putSerializable("authUserModel", authUserModel);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies the phone number, code and nationalId into authUserModel and opens the next
     * registration step. A nonzero thirdPartyType goes to third-party details. Otherwise a model
     * that already has both email and emailOtp skips to the name step, and anything else goes to
     * email entry.
     */
    private void redirectRegister() {
        // Emptying the field runs onTextChanged with length 0, which clears all six boxes.
        etPinHidden.setText("");
        if (authUserModel == null) {
            authUserModel = new AuthUserModel();
        }

        // The number is taken from mobileNumber, the one the OTP was requested for.
        authUserModel.mobileNumber = mobileNumber;
        authUserModel.mobileOtp = mobileOtp;
        authUserModel.nationalId = nationalId;

        if (authUserModel.thirdPartyType != 0) {
            openFragment(AuthThirdPartyDetailsFragment.newInstance(authUserModel));

        } else {
            if (authUserModel.email != null && authUserModel.emailOtp != null) {
                openFragment(AuthNameFragment.newInstance(authUserModel));

            } else {
                openFragment(AuthEmailFragment.newInstance(true, authUserModel));
            }
        }
    }


    /**
     * Disables the button so it cannot send duplicate requests. After a success it stays disabled
     * until the countdown finishes, and after an error it stays disabled until the phone number is
     * edited.
     */
    private void requestOTP() {
        if (mSnackbar != null) {
            if (mSnackbar.isShown()) {
                mSnackbar.dismiss();
            }
        }

        btnGetOtp.setAlpha(0.5f);
        btnGetOtp.setEnabled(false);

        mobileNumber = etPhone.getText().toString();
        // The tag holds the numeric calling code that updateCountryCode stored, for example "84"
        // becomes 84.
        countryCode = Integer.parseInt(tvCountryCode.getTag().toString());
        nationalId = getNationalIdByCountryCode(countryCode);

        HashMap<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("nationalId", nationalId);
        jsonParams.put("countryCode", countryCode);
        jsonParams.put("mobileNumber", mobileNumber);

        String URL = AppConstant.BASE_URL_MS + "member/otp/mobile";
        makeNetworkRequest(URL, jsonParams, 1);
    }

    /**
     * One TextWatcher on the hidden field drives every box. Focusing any box opens the keyboard
     * for the hidden field, so digits always go there.
     */
    private void setPINListeners() {
        etPinHidden.addTextChangedListener(this);

        etPinFirst.setOnFocusChangeListener(this);
        etPinSecond.setOnFocusChangeListener(this);
        etPinThird.setOnFocusChangeListener(this);
        etPinFourth.setOnFocusChangeListener(this);
        etPinFifth.setOnFocusChangeListener(this);
        etPinSixth.setOnFocusChangeListener(this);
    }

    /**
     * Does nothing when the secondary Firebase app is absent. A successful sign-in opens
     * MainActivity. An unsuccessful completion or a failure logs out of the social login manager
     * and the app, then returns to AuthActivity.
     */
    private void signInFirebaseWithCustomToken(String token) {

        if (RydeApplication.secondaryFirebaseApp!=null){

            AppDatabase.getDatabase(RydeApplication.getContext());

            FirebaseAuth mAuth = FirebaseAuth.getInstance(RydeApplication.secondaryFirebaseApp);
            mAuth.signInWithCustomToken(token)
                    .addOnCompleteListener(navigationActivity, new OnCompleteListener<AuthResult>() {

                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            if (task.isSuccessful()) {
                                // Sign in success, continue to the main screen
                                openActivity(MainActivity.class, null, false);

                            } else {

                                Log.e("firebasetoken ","isFailed");

                                LoginManager.getInstance().logOut();
                                RydeApplication.logout();
                                openActivity(AuthActivity.class, new Bundle(), false);


                            }
                        }
                    }).addOnFailureListener(navigationActivity, new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    LoginManager.getInstance().logOut();
                    RydeApplication.logout();
                    openActivity(AuthActivity.class, new Bundle(), false);
                }
            });

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled, so a dialog closed without a selection keeps the
        // current country.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code SELECT_COUNTRY_CODE matches the target request code set when the
                // country dialog is opened.
                case AppConstant.RequestCode.SELECT_COUNTRY_CODE: {
                    // The country dialog returns the chosen CountryModel in the "country" extra.
                    CountryModel countryModel = (CountryModel) data.getSerializableExtra("country");
                    updateCountryCode(countryModel);
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_back:
                navigationActivity.onBackPressed();
                break;
            case R.id.tv_country_code: {
                // The dialog cannot be dismissed by tapping outside it. Its target fragment is
                // this one, so the selection comes back through onActivityResult under the same
                // request code.
                final OpenCountryCodeDialog openCountryCodeDialog = OpenCountryCodeDialog.newInstance(listCountries);
                openCountryCodeDialog.setCancelable(false);
                openCountryCodeDialog.setTargetFragment(AuthMobileFragment.this, AppConstant.RequestCode.SELECT_COUNTRY_CODE);
                openCountryCodeDialog.show(getFragmentManager(), "info");
                break;
            }
            case R.id.tv_continue_email: {
                RydeApplication.customLogEvents("continue_login_input_email");
                // Switches to email login, passing false and no user model.
                openFragment(AuthEmailFragment.newInstance(false, null));
                break;
            }
            case R.id.btn_get_otp:

                // Only the analytics event name differs between registration and login. requestOTP
                // runs either way.
                if (register){
                    RydeApplication.customLogEvents("start_registration_get_mobile_otp");
                }else {
                    RydeApplication.customLogEvents("continue_login_get_mobile_otp");
                }


                requestOTP();
                break;
            case R.id.tv_help: {
                // Opens the help request page in the browser.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://help.app.example/hc/en-us/requests/new"));
                startActivity(browserIntent);
                break;
            }
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only binds views here. Listeners and arguments are applied in onViewCreated.
        view = inflater.inflate(R.layout.auth_mobile_layout, container, false);

        imvBack = view.findViewById(R.id.imv_back);
        lyRegistration = view.findViewById(R.id.ly_registration);
        lyContinueEmail = view.findViewById(R.id.ly_continue_email);
        tvRegisterStep = view.findViewById(R.id.tv_register_step);
        tvCountryCode = view.findViewById(R.id.tv_country_code);
        etPhone = view.findViewById(R.id.et_phone);
        etPinHidden = view.findViewById(R.id.et_pin_hidden);
        etPinFirst = view.findViewById(R.id.et_pin_1);
        etPinSecond = view.findViewById(R.id.et_pin_2);
        etPinThird = view.findViewById(R.id.et_pin_3);
        etPinFourth = view.findViewById(R.id.et_pin_4);
        etPinFifth = view.findViewById(R.id.et_pin_5);
        etPinSixth = view.findViewById(R.id.et_pin_6);
        btnGetOtp = view.findViewById(R.id.btn_get_otp);
        tvContinueEmail = view.findViewById(R.id.tv_continue_email);
        pbAuthLoading = view.findViewById(R.id.pb_auth_loading);
        coordinatorly_authmobile = view.findViewById(R.id.coordinatorly_authmobile);
        tvHelp = view.findViewById(R.id.tv_help);

        return view;
    }

    @Override
    public void onDestroyView() {
        if (smsReceiver != null) {
            // The receiver is only registered on Android O and later, so it is only unregistered
            // under the same condition.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                navigationActivity.unregisterReceiver(smsReceiver);
            }
            smsReceiver = null;
        }
        // Cancelling stops onTick and onFinish from touching the button after the view is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.et_pin_1:
            case R.id.et_pin_2:
            case R.id.et_pin_3:
            case R.id.et_pin_4:
            case R.id.et_pin_5:
            case R.id.et_pin_6:
                // Any box gaining focus raises the keyboard for the hidden field, which then
                // receives the input.
                if (hasFocus) {
                    showKeyboard(navigationActivity, etPinHidden);
                }
                break;
        }
    }

    @Override
    public void onMessageReceive(String message) {
        // Routes whatever text the SMS receiver delivers through onTextChanged. Only a
        // six-character text fills every box and submits the code.
        etPinHidden.setText(message);
    }

    /**
     * Handles login and Firebase-token errors first, inside the try block. Any other tag, or a
     * JSONException there, falls through to the generic handling below. For example, a login error
     * body without "msg" throws at getString, so its "code" is never checked and only the snackbar
     * appears.
     */
    @Override
    public void onNetworkResponseError(String tag, String title, String message, Object response) {
        JSONObject responseObject = (JSONObject) response;
        try {

            if (tag.equals(AppConstant.BASE_URL_MS + "member/login/mobile")) {


                // A suspended account takes priority over the user-does-not-exist code. Either
                // case returns before the snackbar is shown.
                if (responseObject.getString("msg").equals("suspended-account")) {
                    openFragment(AuthSuspendedFragment.newInstance());
                    return;
                }else {
                    if (responseObject.getInt("code") == AppConstant.USER_DOES_NOT_EXIST) {
                        redirectRegister();
                        return;
                    }
                }
            }else if(tag.contains(AppConstant.BASE_URL_MS + "config/auth/firebase/token")){

                // A failed Firebase token request signs the user out everywhere and restarts
                // authentication.
                LoginManager.getInstance().logOut();
                RydeApplication.logout();
                openActivity(AuthActivity.class, new Bundle(), false);

                return;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        navigationActivity.hideKeyboard();


        // An OTP request failure leaves the button disabled with a "Try Later" label. The phone
        // field's watcher re-enables it and resets the label once the number is edited.
        if (tag.equals(AppConstant.BASE_URL_MS + "member/otp/mobile")) {
            btnGetOtp.setText("Try Later");
            btnGetOtp.setAlpha(0.5f);
            btnGetOtp.setEnabled(false);
        }

        // Errors from member/device/token end here without hiding the spinner or showing a
        // snackbar.
        if (tag.contains(AppConstant.BASE_URL_MS + "member/detail")) {
            pbAuthLoading.setVisibility(View.GONE);
        }

        if (tag.contains(AppConstant.BASE_URL_MS + "member/device/token")) {
            return;
        }



        // The snackbar is indefinite and stored in mSnackbar, so it stays until a later action
        // dismisses it.
        pbAuthLoading.setVisibility(View.GONE);

        mSnackbar = BaseFragment.showSnackbarError(navigationActivity, view, title, message, Snackbar.LENGTH_INDEFINITE);
        mSnackbar.show();
    }

    @Override
    public void onNetworkResponseSuccess(String tag, Object response) {
        JSONObject responseObject = (JSONObject) response;
        // Each branch is matched by the request URL used as the tag.
        if (tag.equals(AppConstant.BASE_URL_MS + "member/otp/mobile")) {

            // The parsed model supplies the countdown length and the login/register flags that
            // onTextChanged checks.
            authOtpModel = new Gson().fromJson(responseObject.toString(), AuthOtpModel.class);

            btnGetOtp.setAlpha(0.5f);
            btnGetOtp.setEnabled(false);

            // Moving focus to the hidden field lets the user type the code straight away.
            etPinHidden.requestFocus();

            // timerDuration is in seconds. The label shows only the seconds within the current
            // minute: with 89 500 ms left, toSeconds gives 89, and 89 % 60 = 29, so the label
            // reads "29 Secs".
            timer = new CountDownTimer(authOtpModel.timerDuration * 1000, RESEND_COUNTDOWN_INTERVAL) {

                public void onTick(long millisUntilFinished) {
                    String text = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    btnGetOtp.setText(text + " Secs");
                }

                // Re-enables the button as "Resend" and clears the field, so the phone watcher and
                // onDestroyView see no running timer.
                public void onFinish() {
                    btnGetOtp.setAlpha(1.0f);
                    btnGetOtp.setEnabled(true);
                    btnGetOtp.setText("Resend");
                    timer = null;
                }
            }.start();

            // SMS retrieval is only started when Play Services are present. A retrieved message
            // arrives through the receiver registered in onViewCreated.
            if(RydeApplication.isGooglePlayServicesAvailable(getContext()))
            {
                SmsRetrieverClient client = SmsRetriever.getClient(navigationActivity);
                client.startSmsRetriever();
            }


        } else if (tag.equals(AppConstant.BASE_URL_MS + "member/otp/verify")) {
            // A verified code for a new number continues to registration.
            redirectRegister();
        } else if (tag.equals(AppConstant.BASE_URL_MS + "member/login/mobile")) {
            // The login response replaces authUserModel. Its token authorises the member detail
            // request, which is sent with a MemberType header of 2.
            authUserModel = new Gson().fromJson(responseObject.toString(), AuthUserModel.class);

            HashMap<String, Object> jsonParams = new HashMap<>();

            HashMap<String, Object> headerParams = new HashMap<>();
            headerParams.put("MemberType", 2);
            headerParams.put("Authorization", "Bearer " + authUserModel.token);


            makeNetworkRequest(AppConstant.BASE_URL_MS + "member/detail", jsonParams, headerParams, 0);
        } else if (tag.contains(AppConstant.BASE_URL_MS + "member/detail")) {
            try {

                RydeApplication.customLogEvents("login_success");


                // Builds the User from the "MemberInfo" object and stores the login token with it.
                // The token and the personal fields are encrypted through Utils before the insert,
                // and isEncrypted marks the record as encrypted.
                User user = new Gson().fromJson(responseObject.getJSONObject("MemberInfo").toString(), User.class);
                user.token = Utils.INSTANCE.encrypt(authUserModel.token);
                user.email = Utils.INSTANCE.encrypt(user.email);
                user.first_name = Utils.INSTANCE.encrypt(user.first_name);
                user.last_name = Utils.INSTANCE.encrypt(user.last_name);
                user.mobile_number = Utils.INSTANCE.encrypt(user.mobile_number);
                user.id = Utils.INSTANCE.encrypt(user.id);
                user.isEncrypted = true;

                AppDatabase db = AppDatabase.getDatabase(RydeApplication.getContext());
                db.user().insert(user);

                openActivity(MainActivity.class, null, false);

            } catch (JSONException e) {
                // A detail response without "MemberInfo" hides the spinner and shows a generic
                // error instead of opening the main screen.
                e.printStackTrace();
                pbAuthLoading.setVisibility(View.GONE);
                mSnackbar = BaseFragment.showSnackbarError(navigationActivity, view, "Something went wrong. Please try again.", "", Snackbar.LENGTH_INDEFINITE);
                mSnackbar.show();
            }
        } else if(tag.contains(AppConstant.BASE_URL_MS + "config/auth/firebase/token")){

            try {

                // A response without "token" throws, and the catch then logs out and returns to
                // AuthActivity.
                String firebaseCustomToken = responseObject.getString("token");
                signInFirebaseWithCustomToken(firebaseCustomToken);

            } catch (JSONException e) {

                e.printStackTrace();

                LoginManager.getInstance().logOut();
                RydeApplication.logout();
                openActivity(AuthActivity.class, new Bundle(), false);
            }
        }
    }

    /**
     * Mirrors the hidden field into the boxes. Lengths 1 to 5 write only the newest character and
     * clear the boxes after it. Length 6 rewrites all six, so a pasted or SMS-filled code fills
     * every box. For example, going from "12" to "123" sets box three to '3' and clears boxes four
     * to six, and deleting back to "12" rewrites box two and clears box three onward.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int length = s.length();
        if (length == 0) {
            etPinFirst.setText("");
            etPinSecond.setText("");
            etPinThird.setText("");
            etPinFourth.setText("");
            etPinFifth.setText("");
            etPinSixth.setText("");
        } else if (length == 1) {
            etPinFirst.setText(String.valueOf(s.charAt(0)));
            etPinSecond.setText("");
            etPinThird.setText("");
            etPinFourth.setText("");
            etPinFifth.setText("");
            etPinSixth.setText("");
        } else if (length == 2) {
            etPinSecond.setText(String.valueOf(s.charAt(1)));
            etPinThird.setText("");
            etPinFourth.setText("");
            etPinFifth.setText("");
            etPinSixth.setText("");
        } else if (length == 3) {
            etPinThird.setText(String.valueOf(s.charAt(2)));
            etPinFourth.setText("");
            etPinFifth.setText("");
            etPinSixth.setText("");
        } else if (length == 4) {
            etPinFourth.setText(String.valueOf(s.charAt(3)));
            etPinFifth.setText("");
            etPinSixth.setText("");
        } else if (length == 5) {
            etPinFifth.setText(String.valueOf(s.charAt(4)));
            etPinSixth.setText("");
        } else if (length == 6) {
            etPinFirst.setText(String.valueOf(s.charAt(0)));
            etPinSecond.setText(String.valueOf(s.charAt(1)));
            etPinThird.setText(String.valueOf(s.charAt(2)));
            etPinFourth.setText(String.valueOf(s.charAt(3)));
            etPinFifth.setText(String.valueOf(s.charAt(4)));
            etPinSixth.setText(String.valueOf(s.charAt(5)));
        }

        // A full code saves mobileOtp, hides the keyboard and clears any old error before deciding
        // what to send.
        if (length == 6) {
            this.mobileOtp = etPinHidden.getText().toString();

            navigationActivity.hideKeyboard();
            if (mSnackbar != null) {
                if (mSnackbar.isShown()) {
                    mSnackbar.dismiss();
                }
            }

            // Without an OTP response there are no login/register flags to follow, so a warning is
            // shown and nothing is sent.
            if (authOtpModel == null) {

                navigationActivity.hideKeyboard();

                mSnackbar = BaseFragment.showSnackbarError(navigationActivity, coordinatorly_authmobile, "OTP Not Requested", "Please request for an OTP", Snackbar.LENGTH_INDEFINITE);
                mSnackbar.show();

                return;
            }

            // Moving focus off the hidden field stops more input while the spinner shows the
            // request is running.
            btnGetOtp.requestFocus();
            pbAuthLoading.setVisibility(View.VISIBLE);


            // Only the two exclusive flag combinations send anything: login-only calls
            // member/login/mobile, register-only calls member/otp/verify, and any other
            // combination sends nothing. Login includes countryCode and, for thirdPartyType 1 or
            // 2, the third-party token under its own key. Verify omits countryCode.
            if (authOtpModel.login && !authOtpModel.register) {

                HashMap<String, Object> jsonParams = new HashMap<>();
                jsonParams.put("nationalId", nationalId);
                jsonParams.put("countryCode", countryCode);
                jsonParams.put("mobileNumber", mobileNumber);
                jsonParams.put("code", mobileOtp);

                if(authUserModel != null){
                    if(authUserModel.thirdPartyType == 1){
                        jsonParams.put("fbAccessToken", authUserModel.thirdPartyToken);
                    } else if(authUserModel.thirdPartyType == 2){
                        jsonParams.put("ggAccessToken", authUserModel.thirdPartyToken);
                    }
                }

                String URL = AppConstant.BASE_URL_MS + "member/login/mobile";
                makeNetworkRequest(URL, jsonParams, 1);
            } else if (!authOtpModel.login && authOtpModel.register) {
                HashMap<String, Object> jsonParams = new HashMap<>();
                jsonParams.put("nationalId", nationalId);
                jsonParams.put("mobileNumber", mobileNumber);
                jsonParams.put("code", mobileOtp);

                String URL = AppConstant.BASE_URL_MS + "member/otp/verify";
                makeNetworkRequest(URL, jsonParams, 1);
            }
        }
        // Keeps the cursor at the end so the next typed digit is appended.
        etPinHidden.setSelection(length);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reads the values stored by newInstance. When a third-party token came with the user
        // model, the step label changes to "1/2".
        Bundle args = getArguments();
        if (args != null) {
            register = args.getBoolean("register");
            letterCountryCode = args.getString("letterCountryCode");
            if (args.getSerializable("authUserModel") != null) {
                authUserModel = (AuthUserModel) args.getSerializable("authUserModel");
                if (authUserModel.thirdPartyToken != null) {
                    tvRegisterStep.setText("1/2");
                }
            }
        }

        // In registration mode the registration layout is shown and the continue-with-email option
        // is hidden.
        if (register) {
            lyRegistration.setVisibility(View.VISIBLE);
            lyContinueEmail.setVisibility(View.GONE);
        }

        // Editing the number enables the button only when the field is non-empty. It also cancels
        // any running countdown and restores the "Get OTP" label, so a new OTP can be requested at
        // once.
        etPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() != 0) {
                    btnGetOtp.setAlpha(1.0f);
                    btnGetOtp.setEnabled(true);
                } else {
                    btnGetOtp.setAlpha(0.5f);
                    btnGetOtp.setEnabled(false);
                }

                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }

                btnGetOtp.setText("Get OTP");

                if (mSnackbar != null) {
                    if (mSnackbar.isShown()) {
                        mSnackbar.dismiss();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPhone.setOnEditorActionListener((v, actionId, event) -> {
            // The Next action is always consumed. An empty number or a disabled button sends no
            // request.
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                if (v.getText().length() != 0 && btnGetOtp.isEnabled()) {
                    requestOTP();
                }
                return true;
            }
            return false;
        });


        imvBack.setOnClickListener(this);
        btnGetOtp.setOnClickListener(this);
        tvContinueEmail.setOnClickListener(this);
        tvCountryCode.setOnClickListener(this);
        tvHelp.setOnClickListener(this);

        setPINListeners();

        // The receiver forwards retrieved SMS text to onMessageReceive. Registering with
        // SmsRetriever.SEND_PERMISSION limits delivery to senders that hold that permission.
        smsReceiver = new SMSBroadcastReceiver();
        smsReceiver.setListener(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            navigationActivity.registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
        }

        // Countries load asynchronously. Once they arrive, the initial country is chosen from
        // letterCountryCode, and until then the country code view has no tag for requestOTP to
        // parse.
        LocaleHelper.requestCountries(RydeApplication.getContext(), responseCountries -> {
            listCountries = responseCountries;

            updateCountryCode(letterCountryCode);
        });

        RydeApplication.trackAppScreen("MobileLogin");

    }

    /**
     * Stores the numeric code as the tag, which requestOTP parses, and shows it with a plus sign.
     */
    private void updateCountryCode(CountryModel countryModel) {
        tvCountryCode.setTag(countryModel.getPostCode());
        tvCountryCode.setText(countryModel.getPostCodeWithPlus());
    }

    /**
     * The first country whose post code or letter code matches case-insensitively wins, so both
     * "vn" and "84" can select the same entry. Without a match the view stays unchanged.
     */
    private void updateCountryCode(String letterCountryCode) {
        for (CountryModel countryModel : listCountries) {
            // letter country code(VN) / country code(+84)
            if (countryModel.getPostCode().equalsIgnoreCase(letterCountryCode) || countryModel.getCode().equalsIgnoreCase(letterCountryCode)) {
                tvCountryCode.setTag(countryModel.getPostCode());
                tvCountryCode.setText(countryModel.getPostCodeWithPlus());
                break;
            }
        }
    }
}
