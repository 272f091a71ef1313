/*
 * Runs the second half of a driver sign-in, in which an email that already exists is linked to an
 * account and then a one-time code sent to that email is verified. onCreateView binds the views,
 * and onViewCreated fills the email and asks for the first code. The user types into a hidden PIN
 * field, which is mirrored into six boxes; a sixth digit posts the login request. The network
 * callbacks then chain calls in a fixed order: the code request, then login, then the member
 * details. The details response stores the encrypted user and opens the main screen. A Firebase
 * custom-token branch sends the user back to the auth screen whenever a step fails.
 */
package com.quarano.rydedriver.pages.AuthFragments;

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
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
import com.quarano.rydedriver.model.User;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;
import xyz.brimerix.commonLibs.common.fragment.BaseFragment;

/**
 * Acts as its own watcher for the hidden PIN field, its own focus listener for the six PIN boxes
 * and its own click listener for the button and back arrow, so each of these callbacks has to tell
 * its sources apart.
 */
public class AuthEmailExistFragment extends AbstractNetworkFragment implements TextWatcher, View.OnFocusChangeListener, View.OnClickListener {

    private ImageView imvBack;
    private EditText etEmail;
    private EditText etPinFirst;
    /**
     * Receives every keystroke of the code; the six visible boxes only display its characters.
     */
    private EditText etPinHidden;
    private EditText etPinSecond;
    private EditText etPinThird;
    private EditText etPinFourth;
    private EditText etPinFifth;
    private EditText etPinSixth;
    private Button btnGetOtp;
    private ProgressBar pbAuthLoading;
    /**
     * Set only by requestOTP, so a non-null value means at least one code request has been sent;
     * the login step checks this before posting.
     */
    private String email;
    /**
     * Comes from the fragment arguments at first and is replaced by the parsed login response,
     * whose token then authorizes the member detail call and is stored on the user.
     */
    private AuthUserModel authUserModel;
    private AuthOtpModel authOtpModel;
    /**
     * The full six-character code from the hidden field, captured when its length reaches six.
     */
    private String emailOtp;

    /**
     * Milliseconds: a 60 second resend lockout, ticking once per second.
     */
    static final int RESEND_COUNTDOWN = 60000;
    static final int RESEND_COUNTDOWN_INTERVAL = 1000;
    /**
     * Non-null only while a countdown is running; it is cleared on finish, on email edits and on
     * view destruction so that a stale timer never rewrites the button.
     */
    private CountDownTimer timer;
    /**
     * Kept so that later edits, new requests or a completed code can dismiss an error that is
     * shown indefinitely.
     */
    private Snackbar mSnackbar;

    public AuthEmailExistFragment() {
        // Required empty public constructor
    }

    /**
     * Callers should build the fragment here, because onViewCreated reads the model back from the
     * "authUserModel" argument and reads its email right away.
     */
    public static AuthEmailExistFragment newInstance(AuthUserModel authUserModel) {
        AuthEmailExistFragment fragment = new AuthEmailExistFragment();
        Bundle args = new Bundle();
        args.putSerializable("authUserModel", authUserModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The arguments must hold the model; when they are missing, authUserModel stays null and
        // the setText call below dereferences it.
        Bundle args = getArguments();
        if (null != args) {
            authUserModel = (AuthUserModel) args.getSerializable("authUserModel");
        }

        // Add Listener
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button works only while the email box is non-empty, so an empty email cannot
                // be sent.
                if((s.length() != 0)) {
                    btnGetOtp.setAlpha(1f);
                    btnGetOtp.setEnabled(true);
                } else {
                    btnGetOtp.setAlpha(0.5f);
                    btnGetOtp.setEnabled(false);
                }
                // If OTP already Triggered then reset Timer
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                // Editing the email voids any pending countdown, so the label goes back to "Get
                // OTP" even if a countdown or "Try Later" state was showing.
                btnGetOtp.setText("Get OTP");
                // Remove if Error Snackbar exists
                if (mSnackbar != null && mSnackbar.isShown()) {
                    mSnackbar.dismiss();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The keyboard's Next action sends a code request for a non-empty email and consumes the
        // event; any other action falls through to the default handling.
        etEmail.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                if (!(v.getText().length() == 0)) {
                    requestOTP();
                }
                return true;
            }
            return false;
        });

        btnGetOtp.setOnClickListener(this);
        imvBack.setOnClickListener(this);

        // The text listener is attached before this call, so filling in the prefilled email also
        // enables the button before the first code request goes out.
        etEmail.setText(authUserModel.email);

        // Set PIN
        setPINListeners();

        // Request OTP
        requestOTP();

        // Track Screen
        RydeApplication.trackAppScreen("LinkExistingEmail");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds every view that the listeners and network callbacks use; onViewCreated depends on
        // these being non-null.
        View view = inflater.inflate(R.layout.auth_email_exist_layout, container, false);
        this.imvBack = view.findViewById(R.id.imv_back);
        this.etEmail = view.findViewById(R.id.et_email);
        this.etPinHidden = view.findViewById(R.id.et_pin_hidden);
        this.etPinFirst = view.findViewById(R.id.et_pin_1);
        this.etPinSecond = view.findViewById(R.id.et_pin_2);
        this.etPinThird = view.findViewById(R.id.et_pin_3);
        this.etPinFourth = view.findViewById(R.id.et_pin_4);
        this.etPinFifth = view.findViewById(R.id.et_pin_5);
        this.etPinSixth = view.findViewById(R.id.et_pin_6);
        this.btnGetOtp = view.findViewById(R.id.btn_get_otp);
        this.pbAuthLoading = view.findViewById(R.id.pb_auth_loading);

        return view;
    }

    /**
     * Text goes only to the hidden field; the visible boxes get focus listeners that redirect the
     * keyboard to it.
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
     * Mirrors the hidden field into the boxes by its new length: typing "123" hits case 3, which
     * puts '3' in the third box and clears boxes four to six, while deleting back to "12" hits
     * case 2 and clears the third box.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        int i = s.length();

        // Each case writes the newest character into its box and blanks every later box, so
        // deletions are cleared out; a length above six matches no case.
        switch (i) {

            case 0:

                etPinFirst.setText("");
                etPinSecond.setText("");
                etPinThird.setText("");
                etPinFourth.setText("");
                etPinFifth.setText("");
                etPinSixth.setText("");
                break;

            case 1:

                etPinFirst.setText(String.valueOf(s.charAt(0)));
                etPinSecond.setText("");
                etPinThird.setText("");
                etPinFourth.setText("");
                etPinFifth.setText("");
                etPinSixth.setText("");
                break;

            case 2:

                etPinSecond.setText(String.valueOf(s.charAt(1)));
                etPinThird.setText("");
                etPinFourth.setText("");
                etPinFifth.setText("");
                etPinSixth.setText("");
                break;

            case 3:

                etPinThird.setText(String.valueOf(s.charAt(2)));
                etPinFourth.setText("");
                etPinFifth.setText("");
                etPinSixth.setText("");
                break;

            case 4:

                etPinFourth.setText(String.valueOf(s.charAt(3)));
                etPinFifth.setText("");
                etPinSixth.setText("");
                break;

            case 5:

                etPinFifth.setText(String.valueOf(s.charAt(4)));
                etPinSixth.setText("");
                break;

            case 6:

                etPinSixth.setText(String.valueOf(s.charAt(5)));
                break;

        }

        // A full six-character code sends the login request at once, with no separate submit
        // button.
        if(i == 6) {
            emailOtp = etPinHidden.getText().toString();

            // Hide Keyboard
            navigationActivity.hideKeyboard();

            // Hide Error Snacker
            if (mSnackbar != null && mSnackbar.isShown())
                mSnackbar.dismiss();

            // Login requires that a code request was already sent; the email sent here is the
            // current box text, not the stored email.
            if(email != null) {
                btnGetOtp.requestFocus();
                pbAuthLoading.setVisibility(View.VISIBLE);
                // Request Authenticate API
                HashMap<String, Object> fields = new HashMap<>();
                fields.put("email", etEmail.getText().toString());
                fields.put("code",  emailOtp);
                // The mobile number and its code from the earlier step go along with the email
                // code when the model is present.
                if (null != authUserModel) {
                    fields.put("mobileNumber", authUserModel.mobileNumber);
                    fields.put("mobileOtp", authUserModel.mobileOtp);
                }

                makeNetworkRequest(AppConstant.BASE_URL_MS + "member/login/email", fields, 1);
            }
        }

        // Keeps the cursor at the end of the hidden field so that the next digit is appended.
        etPinHidden.setSelection(i);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Any PIN box gaining focus shows the keyboard for the hidden field, so typing always lands in
     * the one field that onTextChanged watches.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        switch (v.getId()) {

            case R.id.et_pin_1:
            case R.id.et_pin_2:
            case R.id.et_pin_3:
            case R.id.et_pin_4:
            case R.id.et_pin_5:
            case R.id.et_pin_6:
                if (hasFocus)
                    showKeyboard(navigationActivity, etPinHidden);
                break;

        }
    }



    /**
     * Saves the current email text into the email field and posts it to the code endpoint;
     * onNetworkResponseSuccess or onNetworkResponseError handles the outcome.
     */
    private void requestOTP() {
        // Remove if Error Snackbar exists
        if (mSnackbar != null && mSnackbar.isShown()) {
            mSnackbar.dismiss();
        }
        // Request OTP API
        email = etEmail.getText().toString();
        HashMap<String, Object> fields = new HashMap<>();
        fields.put("email", email);
        makeNetworkRequest(AppConstant.BASE_URL_MS + "member/otp/email", fields, 1);
    }

    /**
     * The button sends a new code request and logs an analytics event first; the back arrow hands
     * off to the activity's back handling.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_otp:
                // Log Event
                RydeApplication.customLogEvents("continue_login_get_email_otp");
                // Request Get OTP API
                requestOTP();
                break;
            case R.id.imv_back:
                // Get Back to Previous Page
                navigationActivity.onBackPressed();
                break;
        }
    }

    /**
     * Callbacks pick a branch by URL; the code endpoint is matched exactly, while the Firebase
     * token endpoint is matched by prefix.
     */
    @Override
    public void onNetworkResponseError(String url, String title, String message, Object errorResponse) {
        // Hide Keyboard
        navigationActivity.hideKeyboard();
        // A failed code request locks the button as "Try Later" until the email text changes, and
        // the error snackbar below is shown as well.
        if (url.equals(AppConstant.BASE_URL_MS + "member/otp/email")) {
            // Disable Get OTP Button
            btnGetOtp.setText("Try Later");
            btnGetOtp.setAlpha(0.5f);
            btnGetOtp.setEnabled(false);
        }
        else if (url.contains(AppConstant.BASE_URL_MS + "config/auth/firebase/token")) {
            // Clear Facebook Session
            LoginManager.getInstance().logOut();
            // Clear User Data
            AppDatabase database = AppDatabase.getDatabase(RydeApplication.getContext());
            database.user().delete();

            // Back to Auth Page
            Bundle extras = new Bundle();
            // A Firebase token error logs out of Facebook, deletes the stored user and returns to
            // the auth screen.
            openActivity(AuthActivity.class, extras, false);

            // Leaving here skips the progress and snackbar steps, since the screen is being
            // replaced.
            return;
        }
        // Hide Progress
        pbAuthLoading.setVisibility(View.GONE);
        // Show Error Sncakbar
        mSnackbar = BaseFragment.showSnackbarError(navigationActivity, getView(), title, message, Snackbar.LENGTH_INDEFINITE);
        // Any other error, including a failed login or member detail call, hides the spinner and
        // shows an indefinite error with the server's title and message.
        mSnackbar.show();

    }

    /**
     * Static accessors that read and write this instance's private button, snackbar and timer
     * fields from outside the class.
     */
    public static Button getBtnGetOtp(AuthEmailExistFragment authEmailExistFragment) {
        return authEmailExistFragment.btnGetOtp;
    }

    public static Snackbar getSnackbar(AuthEmailExistFragment authEmailExistFragment) {
        return authEmailExistFragment.mSnackbar;
    }

    public static CountDownTimer getTimer(AuthEmailExistFragment authEmailExistFragment) {
        return authEmailExistFragment.timer;
    }

    public static void setTimer(AuthEmailExistFragment authEmailExistFragment, CountDownTimer countDownTimer) {
        authEmailExistFragment.timer = countDownTimer;
    }

    @Override
    public void onNetworkResponseSuccess(String url, Object response) {
        // Every branch treats the response as a JSONObject.
        JSONObject responseObject = (JSONObject) response;
        if (url.equals(AppConstant.BASE_URL_MS + "member/otp/email")) {
            // Save OTP
            authOtpModel = new Gson().fromJson(responseObject.toString(), AuthOtpModel.class);

            // Disable Get OTP Button
            btnGetOtp.setAlpha(0.5f);
            // The button stays disabled until the countdown below finishes.
            btnGetOtp.setEnabled(false);

            // Move to Input OTP
            etPinHidden.requestFocus();

            // Trigger OTP Count Down
            if (timer != null) {
                // Cancels a running countdown before starting a new one, so two timers never write
                // to the button at once.
                timer.cancel();
            }
            timer = new CountDownTimer(RESEND_COUNTDOWN, RESEND_COUNTDOWN_INTERVAL) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds modulo one minute, zero-padded: 42500 ms gives "42", and 5000
                    // ms gives "05 Secs".
                    String sDuration = String.format("%02d"
                            , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                    btnGetOtp.setText(sDuration + " Secs");
                }

                @Override
                public void onFinish() {
                    btnGetOtp.setAlpha(1f);
                    btnGetOtp.setEnabled(true);
                    btnGetOtp.setText("Resend");
                    // At the end the button reads "Resend" and the timer is cleared, so a later
                    // email edit has nothing to cancel.
                    timer = null;
                }
            }.start();
        }
        else if (url.equals(AppConstant.BASE_URL_MS + "member/login/email")) {
            // Log Event
            RydeApplication.customLogEvents("login_link_account");

            // Parse User Model
            authUserModel = new Gson().fromJson(responseObject.toString(), AuthUserModel.class);
            // Get MemberInfo from Token
            HashMap<String, Object> fields = new HashMap<>();
            // The member detail call is authorized with the token from the login response, plus a
            // MemberType header of 2.
            HashMap<String, Object> headers = new HashMap<>();
            headers.put("MemberType", 2);
            headers.put("Authorization", "Bearer " + authUserModel.token);
            makeNetworkRequest(AppConstant.BASE_URL_MS + "member/detail", fields, headers, 0);
            // Returns without touching the spinner, which stays visible until the details arrive
            // or an error hides it.
            return;
        }
        else if(url.contains(AppConstant.BASE_URL_MS + "member/detail")) {
            // Reads the user from the "MemberInfo" object of the details response; a missing key
            // lands in the catch block below.
            try {
                // Complete User Info
                User user = new Gson().fromJson(responseObject.getJSONObject("MemberInfo").toString(), User.class);
                // Every identifying field, including the token, is encrypted before insert, and
                // isEncrypted marks the row so readers know to decrypt.
                user.token = Utils.INSTANCE.encrypt(authUserModel.token);
                user.email = Utils.INSTANCE.encrypt(user.email);
                user.first_name = Utils.INSTANCE.encrypt(user.first_name);
                user.last_name = Utils.INSTANCE.encrypt(user.last_name);
                user.mobile_number = Utils.INSTANCE.encrypt(user.mobile_number);
                user.id = Utils.INSTANCE.encrypt(user.id);
                user.isEncrypted = true;

                // Save User Info
                AppDatabase database = AppDatabase.getDatabase(RydeApplication.getContext());
                // The stored user is saved before MainActivity opens, so that screen can find it
                // in the database.
                database.user().insert(user);

                // Open Main Activity
                openActivity(MainActivity.class, null, false);
            }
            catch (JSONException e) {
                e.printStackTrace();
                // On a parse failure the spinner is hidden and a generic retry message is shown,
                // and the user stays on this screen.
                pbAuthLoading.setVisibility(View.GONE);
                mSnackbar = BaseFragment.showSnackbarError(navigationActivity, getView(), "Something went wrong. Please try again.", "", Snackbar.LENGTH_INDEFINITE);
                mSnackbar.show();
            }
        }
        else if (url.contains(AppConstant.BASE_URL_MS + "config/auth/firebase/token")) {
            try {
                // The "token" string is required; without it the stored user is deleted and the
                // app returns to the auth screen.
                String firebaseToken = responseObject.getString("token");
                signInFirebaseWithCustomToken(firebaseToken);
            } catch (JSONException e) {
                e.printStackTrace();

                // Clear Facebook Session
                LoginManager.getInstance().logOut();
                // Clear User Data
                AppDatabase database = AppDatabase.getDatabase(RydeApplication.getContext());
                database.user().delete();

                // Back to Auth Page
                Bundle extras = new Bundle();
                openActivity(AuthActivity.class, extras, false);
            }
        }
    }

    /**
     * Cancels the countdown before the views go away, so onTick cannot write to a button that no
     * longer exists.
     */
    @Override
    public void onDestroyView() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }

    /**
     * Posts an empty body to the Firebase token endpoint; the matching branches in both network
     * callbacks handle its reply.
     */
    private void authorizeFirebaseToken() {
        HashMap<String, Object> fields = new HashMap<>();
        makeNetworkRequest(AppConstant.BASE_URL_MS + "config/auth/firebase/token", fields,0);
    }

    /**
     * Signs in to the secondary Firebase app with the server's custom token; a success opens the
     * main screen.
     */
    private void signInFirebaseWithCustomToken(String firebaseToken) {
        // Get Database
        AppDatabase database = AppDatabase.getDatabase(RydeApplication.getContext());

        // Firebase Signin with Custom Token
        FirebaseAuth.getInstance(RydeApplication.secondaryFirebaseApp)
                .signInWithCustomToken(firebaseToken)
                .addOnCompleteListener(navigationActivity,
                        new OnCompleteListener<AuthResult>() {
                            @Override
                            public void onComplete(@NonNull Task<AuthResult> task) {
                                // An unsuccessful task logs out of Facebook, deletes the stored
                                // user and returns to the auth screen.
                                if (task.isSuccessful()) {
                                    // Sign in success
                                    // Open Main Activity
                                    openActivity(MainActivity.class, null, false);
                                } else {
                                    // If sign in fails
                                    // Clear Facebook Session
                                    LoginManager.getInstance().logOut();
                                    database.user().delete();

                                    // Back to Auth Page
                                    Bundle extras = new Bundle();
                                    openActivity(AuthActivity.class, extras, false);
                                }
                            }
                        })
                .addOnFailureListener(navigationActivity, new OnFailureListener() {
                    // The failure listener also runs the same logout, delete and return steps.
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Clear Facebook Session
                        LoginManager.getInstance().logOut();
                        // Clear User Data
                        database.user().delete();
                        // Back to Auth Page
                        Bundle extras = new Bundle();
                        openActivity(AuthActivity.class, extras, false);
                    }
                });

    }
}
