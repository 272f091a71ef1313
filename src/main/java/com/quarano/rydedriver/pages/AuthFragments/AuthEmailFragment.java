/*
 * Runs the email step of both login and registration: the user types an address, asks for a
 * six-digit one-time code, and types it into a hidden field whose characters are mirrored into six
 * display boxes. The "register" argument picks the mode. In registration the next arrow validates
 * the address and routes to the email-exists or name screen. In login the finished code goes to
 * the login or verify endpoint, chosen by the flags that came back with the code. Every server
 * reply arrives in onNetworkResponseSuccess or onNetworkResponseError, which branch on the
 * endpoint URL; a successful login fetches member details, encrypts and stores them locally, then
 * opens the main screen.
 */
package com.quarano.rydedriver.pages.AuthFragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.quarano.rydedriver.kotlin.util.Utils;
import com.quarano.rydedriver.model.AuthOtpModel;
import com.quarano.rydedriver.model.AuthUserModel;
import com.quarano.rydedriver.model.AuthVerifyEmailModel;
import com.quarano.rydedriver.model.User;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;
import xyz.brimerix.commonLibs.common.fragment.BaseFragment;

public class AuthEmailFragment extends AbstractNetworkFragment implements TextWatcher, View.OnFocusChangeListener, View.OnClickListener {
    /**
     * The resend lock lasts 60,000 ms after a code is sent, and the countdown ticks every 1,000 ms
     * to relabel the button.
     */
    static final int RESEND_COUNTDOWN = 60 * 1000; // 1 min
    static final int RESEND_COUNTDOWN_INTERVAL = 1000; // 1 sec

    private View view;

    private ImageView imvBack;
    private ImageView imvNext;
    /**
     * email is captured when a code or validation request is sent, and the verify and validation
     * success branches read it from here. emailOtp holds the six characters once the hidden field
     * is complete.
     */
    private String email, emailOtp;
    private EditText etEmail;
    /**
     * Only etPinHidden receives keyboard input; the six numbered boxes display its characters and
     * hand focus back to it.
     */
    private EditText etPinHidden, etPinFirst, etPinSecond, etPinThird, etPinFourth, etPinFifth, etPinSixth;
    private Button btnGetOtp;
    private LinearLayout lyEmailOtp, lyRegistration;
    private ProgressBar pbAuthLoading;
    private TextView tvEmailOtp, tvEmailTerms, tvHelp;
    private CoordinatorLayout coordinatorly_authemail;
    /**
     * Non-null only while a resend countdown runs; it is cleared when the countdown finishes, when
     * the address is edited in login mode, and in onDestroyView.
     */
    private CountDownTimer timer;

    private boolean register;
    /**
     * Starts as the model passed in the arguments and gathers email and code for later screens; a
     * successful login reply replaces it entirely.
     */
    private AuthUserModel authUserModel;
    /**
     * Parsed reply to the code request. Until a code request succeeds it stays null, and a
     * complete code is then not submitted; its login and register flags pick the endpoint.
     */
    private AuthOtpModel authOtpModel;

    /**
     * The last error snackbar, kept so that a new request, an address edit or a complete code can
     * dismiss it.
     */
    private Snackbar mSnackbar;

    /**
     * Asks the backend for a Firebase custom token. The success handler matches this URL with
     * contains and passes the "token" field to signInFirebaseWithCustomToken; an error logs out
     * and returns to the auth screen.
     */
    private void authorizeFirebaseToken() {
        HashMap<String, Object> params = new HashMap<>();
        String url = AppConstant.BASE_URL_MS + "config/auth/firebase/token";
        this.makeNetworkRequest(url, params, 0);
    }

    public AuthEmailFragment () {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment AuthEmailFragment.
     */
    public static AuthEmailFragment newInstance(boolean register, AuthUserModel authUser) {
        AuthEmailFragment fragment = new AuthEmailFragment();
        // These keys must match the ones read back in onViewCreated, or the fragment falls back to
        // login mode with no model.
        Bundle args = new Bundle();
        args.putBoolean("register", register);
        args.putSerializable("authUserModel", authUser);
        fragment.setArguments(args);
        return fragment;
    }

    private void requestOTP() {
        // An old error would otherwise stay on screen above the new request, because error
        // snackbars are indefinite.
        if (mSnackbar != null && mSnackbar.isShown())
            mSnackbar.dismiss();
        // The button is disabled before sending so a second tap can't issue another request;
        // success keeps it disabled for the countdown, and an error relabels it "Try Later".
        btnGetOtp.setAlpha(0.5f);
        btnGetOtp.setEnabled(false);
        email = etEmail.getText().toString();
        HashMap<String, Object> params = new HashMap<>();
        params.put("email", email);
        String url = AppConstant.BASE_URL_MS + "member/otp/email";
        this.makeNetworkRequest(url, params, 1);
    }

    /**
     * The boxes get focus listeners rather than text watchers, so tapping any box reopens the
     * keyboard on the hidden field and all typing lands in one buffer.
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
     * Signs into the secondary Firebase app with the backend's custom token. Success opens the
     * main screen; an unsuccessful task or a failure logs out of Facebook, deletes the stored user
     * and reopens the auth screen. Both listeners are bound to navigationActivity, so the Tasks
     * API removes them when that activity stops.
     */
    private void signInFirebaseWithCustomToken(String token) {
        final AppDatabase db = AppDatabase.getDatabase(RydeApplication.getContext());
        FirebaseAuth secondaryAuth = FirebaseAuth.getInstance(RydeApplication.secondaryFirebaseApp);
        secondaryAuth.signInWithCustomToken(token)
                .addOnCompleteListener(navigationActivity, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            openActivity(MainActivity.class, null, false);
                        } else {
                            // Logging out and deleting the local user row makes the auth screen
                            // start with no signed-in session.
                            LoginManager.getInstance().logOut();
                            db.user().delete();
                            openActivity(AuthActivity.class, new Bundle(), false);
                        }
                    }
                })
                .addOnFailureListener(navigationActivity, new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        LoginManager.getInstance().logOut();
                        db.user().delete();
                        openActivity(AuthActivity.class, new Bundle(), false);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops onTick from writing to a button whose view is being destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        // One listener serves four controls and dispatches on the view ID.
        switch (view.getId()) {
            case R.id.btn_get_otp:
                RydeApplication.customLogEvents("continue_login_get_email_otp");
                requestOTP();
                break;
            case R.id.imv_back:
                navigationActivity.onBackPressed();
                break;
            case R.id.imv_next:
                // The arrow is swapped for the progress bar until the validation reply; the error
                // handler restores both.
                imvNext.setVisibility(View.GONE);
                pbAuthLoading.setVisibility(View.VISIBLE);
                email = etEmail.getText().toString();
                HashMap<String, Object> params = new HashMap<>();
                params.put("email", email);
                RydeApplication.customLogEvents("start_register_input_email");
                String url = AppConstant.BASE_URL_MS + "member/registration/validation/email";
                // The reply is handled in the validation branch of onNetworkResponseSuccess, which
                // routes on the existence flag.
                this.makeNetworkRequest(url, params, 1);
                break;
            case R.id.tv_help:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://help.support.example/hc/en-us/requests/new"));
                startActivity(intent);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only binds views here; listeners and mode-dependent visibility are set in onViewCreated,
        // after the arguments are read.
        view = inflater.inflate(R.layout.auth_email_layout, container, false);
        imvBack = view.findViewById(R.id.imv_back);
        imvNext = view.findViewById(R.id.imv_next);
        lyRegistration = view.findViewById(R.id.ly_registration);
        lyEmailOtp = view.findViewById(R.id.ly_email_otp);
        tvEmailOtp = view.findViewById(R.id.tv_email_otp);
        tvEmailTerms = view.findViewById(R.id.tv_email_terms);
        etEmail = view.findViewById(R.id.et_email);
        etPinHidden = view.findViewById(R.id.et_pin_hidden);
        etPinFirst = view.findViewById(R.id.et_pin_1);
        etPinSecond = view.findViewById(R.id.et_pin_2);
        etPinThird = view.findViewById(R.id.et_pin_3);
        etPinFourth = view.findViewById(R.id.et_pin_4);
        etPinFifth = view.findViewById(R.id.et_pin_5);
        etPinSixth = view.findViewById(R.id.et_pin_6);
        btnGetOtp = view.findViewById(R.id.btn_get_otp);
        pbAuthLoading = view.findViewById(R.id.pb_auth_loading);
        coordinatorly_authemail = view.findViewById(R.id.coordinatorly_authemail);
        tvHelp = view.findViewById(R.id.tv_help);
        return view;
    }

    @Override
    public void onFocusChange(View view, boolean isFocused) {
        switch (view.getId()) {
            case R.id.et_pin_1:
            case R.id.et_pin_2:
            case R.id.et_pin_3:
            case R.id.et_pin_4:
            case R.id.et_pin_5:
            case R.id.et_pin_6:
                // Focus alone triggers the keyboard; losing focus does nothing, so the keyboard is
                // hidden only by explicit hideKeyboard calls.
                if (isFocused)
                    showKeyboard(navigationActivity, etPinHidden);
                break;
        }
    }

    @Override
    public void onNetworkResponseError(String endpoint, String responseHeader, String responseMessage, Object responseData) {
        // The cast assumes the error payload is a JSONObject. A missing "msg" key throws
        // JSONException, which is caught and falls through to the generic snackbar below.
        JSONObject jresponse = (JSONObject) responseData;
        String url = AppConstant.BASE_URL_MS + "member/login/email";
        // A suspended account on the login endpoint opens the suspended screen and returns early,
        // skipping the snackbar.
        if (endpoint.equals(url)) {
            try {
                if (jresponse.getString("msg").equals("suspended-account")) {
                    openFragment(AuthSuspendedFragment.newInstance());
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (endpoint.contains(AppConstant.BASE_URL_MS + "config/auth/firebase/token")) {
            LoginManager.getInstance().logOut();
            AppDatabase db = AppDatabase.getDatabase(RydeApplication.getContext());
            db.user().delete();
            openActivity(AuthActivity.class, new Bundle(), false);
            return;
        }

        navigationActivity.hideKeyboard();
        url = AppConstant.BASE_URL_MS + "member/otp/email";
        // After a failed code request the button stays disabled and reads "Try Later" until the
        // address is edited, which resets it to "Get OTP".
        if (endpoint.equals(url)) {
            btnGetOtp.setText("Try Later");
            btnGetOtp.setAlpha(0.5f);
            btnGetOtp.setEnabled(false);
        }
        // Device-token errors stop here with no snackbar and no change to the arrow or progress
        // bar.
        if (endpoint.contains(AppConstant.BASE_URL_MS + "member/device/token")) return;
        imvNext.setVisibility(View.VISIBLE);
        pbAuthLoading.setVisibility(View.GONE);
        // The snackbar is indefinite, so it stays until a new request, an address edit or a
        // complete code dismisses it.
        mSnackbar = BaseFragment.showSnackbarError(navigationActivity, coordinatorly_authemail, responseHeader, responseMessage, Snackbar.LENGTH_INDEFINITE);
        mSnackbar.show();
    }

    @Override
    public void onNetworkResponseSuccess(String endpoint, Object responseData) {
        JSONObject jresponse = (JSONObject) responseData;
        String url = AppConstant.BASE_URL_MS + "member/otp/email";
        if (endpoint.equals(url)) {
            // The reply's login and register flags are kept for onTextChanged, which uses them to
            // choose where the finished code is sent.
            authOtpModel = new Gson().fromJson(jresponse.toString(), AuthOtpModel.class);
            btnGetOtp.setAlpha(0.5f);
            btnGetOtp.setEnabled(false);
            etPinHidden.requestFocus();
            // Example tick: with 42,300 ms left, toSeconds truncates to 42, modulo 60 keeps 42,
            // and the label reads "42 Secs"; with 5,800 ms it reads "05 Secs".
            timer = new CountDownTimer(RESEND_COUNTDOWN, RESEND_COUNTDOWN_INTERVAL) {
                @Override
                public void onTick(long millisUntilFinished) {
                    String text = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    btnGetOtp.setText(text + " Secs");
                }

                @Override
                public void onFinish() {
                    btnGetOtp.setAlpha(1f);
                    btnGetOtp.setEnabled(true);
                    btnGetOtp.setText("Resend");
                    // Nulling the field lets the address watcher and onDestroyView skip cancelling
                    // a finished timer.
                    timer = null;
                }
            }.start();
        }
        else if (endpoint.equals(AppConstant.BASE_URL_MS + "member/otp/verify")) {
            // Clearing the hidden field runs onTextChanged with length zero, which empties all six
            // boxes before the next screen opens.
            etPinHidden.setText("");
            if (authUserModel == null)
                authUserModel = new AuthUserModel();
            authUserModel.email = email;
            authUserModel.emailOtp = emailOtp;
            openFragment(AuthMobileFragment.newInstance(RydeApplication.getCurrentCountryCode(), true, authUserModel));
        }
        else if (endpoint.equals(AppConstant.BASE_URL_MS + "member/registration/validation/email")) {
            AuthVerifyEmailModel authVerifyEmail = new Gson().fromJson(jresponse.toString(), AuthVerifyEmailModel.class);
            if (authUserModel == null)
                authUserModel = new AuthUserModel();
            authUserModel.email = email;
            // The existence flag decides whether the address goes to the already-registered screen
            // or on to name entry.
            if (authVerifyEmail.existence)
                openFragment(AuthEmailExistFragment.newInstance(authUserModel));
            else
                openFragment(AuthNameFragment.newInstance(authUserModel));
        }
        else if (endpoint.equals(AppConstant.BASE_URL_MS + "member/login/email")) {
            // The login reply replaces authUserModel; its token is sent as the bearer credential
            // here and read again by the member-detail branch.
            authUserModel = new Gson().fromJson(jresponse.toString(), AuthUserModel.class);
            HashMap<String, Object> headers = new HashMap<>();
            headers.put("MemberType", 2);
            headers.put("Authorization", "Bearer " + authUserModel.token);
            this.makeNetworkRequest(AppConstant.BASE_URL_MS + "member/detail", new HashMap<String, Object>(), headers, 0);
        }
        else if (endpoint.contains(AppConstant.BASE_URL_MS + "member/detail")) {
            try {
                RydeApplication.customLogEvents("login_success");
                // Only the "MemberInfo" object is mapped to a User. If that key is missing,
                // JSONException leads to the catch block, which hides progress and shows a generic
                // error.
                User emailUser = new Gson().fromJson(jresponse.getJSONObject("MemberInfo").toString(), User.class);
                Utils utils = Utils.INSTANCE;
                // Token, email, names, mobile number and id are all encrypted before the insert,
                // and isEncrypted records that these fields hold encrypted values.
                emailUser.token = utils.encrypt(authUserModel.token);
                emailUser.email = utils.encrypt(emailUser.email);
                emailUser.first_name = utils.encrypt(emailUser.first_name);
                emailUser.last_name = utils.encrypt(emailUser.last_name);
                emailUser.mobile_number = utils.encrypt(emailUser.mobile_number);
                emailUser.id = utils.encrypt(emailUser.id);
                emailUser.isEncrypted = true;
                AppDatabase db = AppDatabase.getDatabase(RydeApplication.getContext());
                db.user().insert(emailUser);
                openActivity(MainActivity.class, null, false);
            } catch (JSONException e) {
                e.printStackTrace();
                pbAuthLoading.setVisibility(View.GONE);
                mSnackbar = BaseFragment.showSnackbarError(navigationActivity, coordinatorly_authemail, "Something went wrong. Please try again.", "", Snackbar.LENGTH_INDEFINITE);
                mSnackbar.show();
            }
        } else if (endpoint.contains(AppConstant.BASE_URL_MS + "config/auth/firebase/token")) {
            try {
                // A reply without a "token" field throws and takes the same logout and reset path
                // as a failed sign-in.
                String token = jresponse.getString("token");
                signInFirebaseWithCustomToken(token);
            } catch (JSONException e) {
                e.printStackTrace();
                LoginManager.getInstance().logOut();
                AppDatabase db = AppDatabase.getDatabase(RydeApplication.getContext());
                db.user().delete();
                openActivity(AuthActivity.class, new Bundle(), false);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int count, int after) {
        int pinLength = charSequence.length();

        if (pinLength == 0) {
            etPinFirst.setText("");
            etPinSecond.setText("");
            etPinThird.setText("");
            etPinFourth.setText("");
            etPinFifth.setText("");
            etPinSixth.setText("");
        } else if (pinLength == 1) {
            etPinFirst.setText(String.valueOf(charSequence.charAt(0)));
            etPinSecond.setText("");
            etPinThird.setText("");
            etPinFourth.setText("");
            etPinFifth.setText("");
            etPinSixth.setText("");
        } else if (pinLength == 2) {
            etPinSecond.setText(String.valueOf(charSequence.charAt(1)));
            etPinThird.setText("");
            etPinFourth.setText("");
            etPinFifth.setText("");
            etPinSixth.setText("");
        } else if (pinLength == 3) {
            etPinThird.setText(String.valueOf(charSequence.charAt(2)));
            etPinFourth.setText("");
            etPinFifth.setText("");
            etPinSixth.setText("");
        } else if (pinLength == 4) {
            etPinFourth.setText(String.valueOf(charSequence.charAt(3)));
            etPinFifth.setText("");
            etPinSixth.setText("");
        } else if (pinLength == 5) {
            etPinFifth.setText(String.valueOf(charSequence.charAt(4)));
            etPinSixth.setText("");
        } else if (pinLength == 6) {
            etPinFirst.setText(String.valueOf(charSequence.charAt(0)));
            etPinSecond.setText(String.valueOf(charSequence.charAt(1)));
            etPinThird.setText(String.valueOf(charSequence.charAt(2)));
            etPinFourth.setText(String.valueOf(charSequence.charAt(3)));
            etPinFifth.setText(String.valueOf(charSequence.charAt(4)));
            etPinSixth.setText(String.valueOf(charSequence.charAt(5)));
        }

        // A complete code is recorded, the keyboard is hidden and any error snackbar is dismissed
        // before submission.
        if (pinLength == 6) {
            RydeApplication.customLogEvents("start_registration_get_mobile_otp");
            emailOtp = etPinHidden.getText().toString();
            navigationActivity.hideKeyboard();
            if (mSnackbar != null && mSnackbar.isShown())
                mSnackbar.dismiss();
            // Submission also needs a captured address and a successful code request; without them
            // the six characters just stay in the boxes.
            if (email != null && authOtpModel != null) {
                // Moving focus to the button takes it off the hidden field while the request runs.
                btnGetOtp.requestFocus();
                pbAuthLoading.setVisibility(View.VISIBLE);
               // A login-only reply sends the code to the login endpoint with the address from the
               // field, plus any mobile number and mobile code carried in from an earlier screen.
               // A register-only reply sends it to verify. When both flags are equal, no request
               // is sent.
               if (authOtpModel.login && !authOtpModel.register) {
                   HashMap<String, Object> params = new HashMap<>();
                   params.put("email", etEmail.getText().toString());
                   params.put("code", emailOtp);
                   if (authUserModel != null) {
                       params.put("mobileNumber", authUserModel.mobileNumber);
                       params.put("mobileOtp", authUserModel.mobileOtp);
                   }
                   String url = AppConstant.BASE_URL_MS + "member/login/email";
                   this.makeNetworkRequest(url, params, 1);
                }
                else if (!authOtpModel.login && authOtpModel.register) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("email", email);
                    params.put("code", emailOtp);
                    String url = AppConstant.BASE_URL_MS + "member/otp/verify";
                    this.makeNetworkRequest(url, params, 1);
                }
            }
        }
        // Keeps the caret at the end so the next keystroke appends; pinLength equals the text
        // length, so the index is in range.
        etPinHidden.setSelection(pinLength);
    }

    @Override
    public void afterTextChanged(Editable charSequence) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // read the arguments passed to newInstance
        Bundle args = this.getArguments();
        if (args != null) {
            register = args.getBoolean("register");
            authUserModel = (AuthUserModel) args.getSerializable("authUserModel");
        }

        // Registration shows the registration block and the next arrow and hides the code block
        // and its label; login mode keeps the layout's own visibility.
        if (register) {
            lyRegistration.setVisibility(View.VISIBLE);
            lyEmailOtp.setVisibility(View.GONE);
            tvEmailOtp.setVisibility(View.GONE);
            tvEmailTerms.setVisibility(View.VISIBLE);
            imvNext.setVisibility(View.VISIBLE);
        }
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // In login mode, any edit enables "Get OTP" only for a non-empty address. It also
                // cancels a running countdown and resets the label, so a changed address can
                // request a code at once.
                if (!register) {
                    if (charSequence.length() != 0) {
                        btnGetOtp.setAlpha(1f);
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
                    if (mSnackbar != null && mSnackbar.isShown())
                        mSnackbar.dismiss();
                } else {
                    // In registration the arrow is clickable only while the address is non-empty;
                    // its alpha shows that state.
                    if (charSequence.length() != 0) {
                        imvNext.setAlpha(1f);
                        imvNext.setClickable(true);
                    } else {
                        imvNext.setAlpha(0.5f);
                        imvNext.setClickable(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable charSequence) {

            }
        });
        // Keyboard "next" performs the same action as the visible control, but only for a
        // non-empty address and, in login mode, an enabled button. Returning true consumes the
        // action either way.
        etEmail.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_NEXT) {
                if (textView.getText().length() != 0) {
                    if (register) {
                        navigationActivity.hideKeyboard();
                        imvNext.performClick();
                    } else if (btnGetOtp.isEnabled()) requestOTP();
                }
                return true;
            }
            return false;
        });
        // These are registered only after the views are bound in onCreateView and the mode is
        // known.
        btnGetOtp.setOnClickListener(this);
        imvBack.setOnClickListener(this);
        imvNext.setOnClickListener(this);
        tvHelp.setOnClickListener(this);
        // Box focus and hidden-field typing are wired last, so mirroring starts only once the
        // whole screen is set up.
        setPINListeners();

        RydeApplication.trackAppScreen("EmailSignup");
    }

}
