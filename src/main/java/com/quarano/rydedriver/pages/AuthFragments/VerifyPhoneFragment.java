/*
 * Shows a four-box entry for a phone verification code, sends the code to the server, and on
 * success stores the returned member locally. One hidden EditText holds the typed code.
 * onTextChanged copies its characters into the four visible boxes, onKey handles deletion, and
 * focusing any box raises the keyboard for the hidden field. The tmpUser flag, set by whichever
 * newInstance overload was used, chooses the endpoints for both verifying and resending. The
 * temporary-member endpoints use MemberID, and the regular ones use country code and mobile
 * number. A 60-second CountDownTimer gates the resend link: while it runs a mm:ss countdown is
 * shown, and when it finishes the link appears.
 */
package com.quarano.rydedriver.pages.AuthFragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.quarano.rydedriver.MainActivity;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.kotlin.util.Utils;
import com.quarano.rydedriver.model.User;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;

public class VerifyPhoneFragment extends AbstractNetworkFragment
        implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener,
        View.OnKeyListener {
    /**
     * Resend wait of 60,000 ms, ticking every 1,000 ms, so the countdown label changes once per
     * second.
     */
    private static final int RESEND_COUNTDOWN = 60000;
    private static final int RESEND_COUNTDOWN_INTERVAL = 1000;
    private Button btnContinue;
    private EditText etPinHidden;
    private EditText etPinFirst;
    private EditText etPinSecond;
    private EditText etPinThird;
    private EditText etPinFourth;
    private TextView tvError;
    private TextView tvPhoneNumber;
    private TextView tvResend;
    private TextView tvResendCountdown;
    private User user;
    private CountDownTimer timer;
    private String mobileNumber;
    private AppDatabase database;
    /**
     * True only when created through the one-argument newInstance; it decides which verify and
     * resend endpoints are called.
     */
    private boolean isTmpMember;

    /**
     * Temporary-member variant: no mobileNumber is stored, so the phone label falls back to
     * user.mobile_number and requests are keyed by user.id.
     */
    public static VerifyPhoneFragment newInstance(User user) {

        Bundle args = new Bundle();
        args.putSerializable("user", user);
        args.putBoolean("tmpUser", true);

        VerifyPhoneFragment verifyPhoneFragment = new VerifyPhoneFragment();
        verifyPhoneFragment.setArguments(args);
        return verifyPhoneFragment;
    }

    /**
     * Regular variant: mobileNumber is both shown in the label and sent with the user's country
     * code in place of user.mobile_number.
     */
    public static VerifyPhoneFragment newInstance(User user, String mobileNumber) {

        Bundle args = new Bundle();
        args.putSerializable("user", user);
        args.putBoolean("tmpUser", false);
        args.putString("mobileNumber", mobileNumber);

        VerifyPhoneFragment verifyPhoneFragment = new VerifyPhoneFragment();
        verifyPhoneFragment.setArguments(args);
        return verifyPhoneFragment;
    }

    /**
     * Swaps the resend link back for the countdown and starts it again; it is called only after a
     * resend request succeeds.
     */
    private void restartTimer() {
        tvResend.setVisibility(View.GONE);
        tvResendCountdown.setVisibility(View.VISIBLE);
        timer.start();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_continue: {
                showLoading();
                HashMap<String, Object> params = new HashMap<>();
                // The code is read from the hidden field, not the boxes, and any lower-case
                // letters are sent upper-cased.
                params.put("MemberVerificationCode", etPinHidden.getText().toString().toUpperCase());
                if (isTmpMember) {
                    params.put("MemberID", user.id);
                    makeNetworkRequest(AppConstant.BASE_URL_API + "member/verifyCodeForTmpMember", params, 1);
                } else {
                    params.put("country_code", user.country_code);
                    params.put("mobile_number", mobileNumber);
                    makeNetworkRequest(AppConstant.BASE_URL_API + "member/verifyCode", params, 1);
                }
            }
            break;
            case R.id.tv_resend: {
                resendVerificationCode();
            }
            break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.auth_verification_code_layout, container, false);

        database = AppDatabase.getDatabase(RydeApplication.getContext());

        Bundle arguments = getArguments();
        // Each argument is read only when present; isTmpMember defaults to false when the key is
        // absent.
        if (arguments != null && arguments.getSerializable("user") != null) {
            user = (User) arguments.getSerializable("user");
        }
        if (arguments != null && arguments.getSerializable("mobileNumber") != null) {
            mobileNumber = arguments.getString("mobileNumber");
        }
        isTmpMember = arguments.getBoolean("tmpUser", false);

        tvResendCountdown = view.findViewById(R.id.tv_resend_countdown);
        tvResend = view.findViewById(R.id.tv_resend);
        etPinHidden = view.findViewById(R.id.et_pin_hidden);
        etPinFirst = view.findViewById(R.id.et_pin_first);
        etPinSecond = view.findViewById(R.id.et_pin_second);
        etPinThird = view.findViewById(R.id.et_pin_third);
        etPinFourth = view.findViewById(R.id.et_pin_fourth);
        btnContinue = view.findViewById(R.id.btn_continue);
        tvError = view.findViewById(R.id.txt_error);
        tvPhoneNumber = view.findViewById(R.id.tv_phone_number);

        // Built here but not started; onViewCreated and onResume start it, and onPause cancels it.
        timer = new CountDownTimer(RESEND_COUNTDOWN, RESEND_COUNTDOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Minutes and seconds are each taken modulo 60, e.g. 45,000 ms gives 0 and 45,
                // shown as "00:45", and 60,000 ms gives "01:00".
                String t = String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
                tvResendCountdown.setText(String.format("Request a new code in %s", t));
            }

            @Override
            public void onFinish() {
                // When the wait ends, the countdown label is replaced by the tappable resend link.
                tvResendCountdown.setVisibility(View.GONE);
                tvResend.setVisibility(View.VISIBLE);
            }
        };

        return view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Whichever visible box takes focus, the keyboard is opened for the hidden field, so typed
        // characters always land there.
        switch (v.getId()) {
            case R.id.et_pin_first:
                if (hasFocus) {
                    showKeyboard(mActivity, etPinHidden);
                }
                break;
            case R.id.et_pin_second:
                if (hasFocus) {
                    showKeyboard(mActivity, etPinHidden);
                }
                break;
            case R.id.et_pin_third:
                if (hasFocus) {
                    showKeyboard(mActivity, etPinHidden);
                }
                break;
            case R.id.et_pin_fourth:
                if (hasFocus) {
                    showKeyboard(mActivity, etPinHidden);
                }
                break;
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Only key-down is handled, so one press of delete removes one character rather than one
        // for the down event and one for the up event.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // The listener is also set on the four boxes, but only the hidden field's delete key
            // is handled; all other keys and views return false and keep their default behaviour.
            switch (v.getId()) {
                case R.id.et_pin_hidden:
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        // The length picks the box to clear, e.g. "AB3" has length 3, so the third
                        // box is emptied and the text is cut to "AB".
                        int pos = etPinHidden.getText().length();
                        if (pos == 4) {
                            etPinFourth.setText("");
                        } else if (pos == 3) {
                            etPinThird.setText("");
                        } else if (pos == 2) {
                            etPinSecond.setText("");
                        } else if (pos == 1) {
                            etPinFirst.setText("");
                        }
                        // The guard skips the cut on an empty field, where pos - 1 would be -1.
                        if (etPinHidden.length() > 0) {
                            etPinHidden.setText(etPinHidden.getText().subSequence(0, pos - 1));
                        }
                        // Returning true consumes the delete so the EditText does not also remove
                        // a character on its own.
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    @Override
    public void onNetworkResponseError(String tag, String title, String content, Object error) {
        hideLoading();
        // A null title shows the content alone; otherwise both are shown.
        if (title == null) {
            showMessageDialog(content);
        } else {
            showMessageDialog(title, content);
        }
    }

    @Override
    public void onNetworkResponseSuccess(String tag, Object response) {
        hideLoading();
        JSONObject jsonResponse = (JSONObject) response;
        if (tag.equals(AppConstant.BASE_URL_API + "member/verifyCodeForTmpMember")) {
            try {
                User user = new Gson().fromJson(jsonResponse.getJSONObject("MemberInfo").toString(), User.class);
                user.token = Utils.INSTANCE.encrypt(user.token);
                user.email = Utils.INSTANCE.encrypt(user.email);
                user.first_name = Utils.INSTANCE.encrypt(user.first_name);
                user.last_name = Utils.INSTANCE.encrypt(user.last_name);
                user.mobile_number = Utils.INSTANCE.encrypt(user.mobile_number);
                user.id = Utils.INSTANCE.encrypt(user.id);
                user.isEncrypted = true;
                // Unlike the verifyCode branch, which updates the existing row and goes back, this
                // branch calls delete() and then inserts before opening MainActivity.
                database.user().delete();
                database.user().insert(user);
                openActivity(MainActivity.class, new Bundle(), false);
            } catch (JSONException e) {
                showMessageDialog("There was an error retrieving your account.");
                e.printStackTrace();
            }
        } else if (tag.equals(AppConstant.BASE_URL_API + "member/verifyCode")) {
            try {
                User user = new Gson().fromJson(jsonResponse.getJSONObject("MemberInfo").toString(), User.class);
                user.token = Utils.INSTANCE.encrypt(user.token);
                user.email = Utils.INSTANCE.encrypt(user.email);
                user.first_name = Utils.INSTANCE.encrypt(user.first_name);
                user.last_name = Utils.INSTANCE.encrypt(user.last_name);
                user.mobile_number = Utils.INSTANCE.encrypt(user.mobile_number);
                user.id = Utils.INSTANCE.encrypt(user.id);
                user.isEncrypted = true;
                database.user().update(user);
                mActivity.onBackPressed();
            } catch (JSONException e) {
                showMessageDialog("There was an error retrieving your account.");
                e.printStackTrace();
            }
        } else if (tag.equals(AppConstant.BASE_URL_API + "member/reSendCodeForTmpMember") ||
                tag.equals(AppConstant.BASE_URL_CMS + "member/editMobileNumber")) {
            restartTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here stops ticks from updating the labels while the fragment is paused.
        timer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (timer != null) {
            // Starting again restarts the countdown from its full 60 seconds rather than resuming
            // where it stopped.
            timer.start();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Mirrors the hidden field into the boxes, e.g. "AB" fills the first two and clears the
        // last two; lengths above 4 match no branch and leave the boxes as they were.
        int length = s.length();
        if (length == 0) {
            etPinFirst.setText("");
        } else if (length == 1) {
            etPinFirst.setText(s.charAt(0) + "");
            etPinSecond.setText("");
            etPinThird.setText("");
            etPinFourth.setText("");
        } else if (length == 2) {
            etPinFirst.setText(s.charAt(0) + "");
            etPinSecond.setText(s.charAt(1) + "");
            etPinThird.setText("");
            etPinFourth.setText("");
        } else if (length == 3) {
            etPinFirst.setText(s.charAt(0) + "");
            etPinSecond.setText(s.charAt(1) + "");
            etPinThird.setText(s.charAt(2) + "");
            etPinFourth.setText("");
        } else if (length == 4) {
            etPinFirst.setText(s.charAt(0) + "");
            etPinSecond.setText(s.charAt(1) + "");
            etPinThird.setText(s.charAt(2) + "");
            etPinFourth.setText(s.charAt(3) + "");
        }
        // Continue is shown only at exactly four characters, so shorter or longer input hides it.
        if (length == 4) {
            btnContinue.setVisibility(View.VISIBLE);
        } else {
            btnContinue.setVisibility(View.GONE);
        }
        // Keeps the cursor at the end, so new characters append and delete acts on the last one.
        etPinHidden.setSelection(length);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        timer.start();

        // A number passed to newInstance takes precedence, e.g. country code "44" and number
        // "7000" show "+44 7000".
        if (mobileNumber != null) {
            tvPhoneNumber.setText(String.format("+%s %s", user.country_code, mobileNumber));
        } else {
            tvPhoneNumber.setText(String.format("+%s %s", user.country_code, user.mobile_number));
        }

        // The hidden field receives text changes and keys, and the four boxes only forward focus
        // and keys to this fragment.
        etPinHidden.addTextChangedListener(this);
        etPinFirst.setOnFocusChangeListener(this);
        etPinSecond.setOnFocusChangeListener(this);
        etPinThird.setOnFocusChangeListener(this);
        etPinFourth.setOnFocusChangeListener(this);
        etPinHidden.setOnKeyListener(this);
        etPinFirst.setOnKeyListener(this);
        etPinSecond.setOnKeyListener(this);
        etPinThird.setOnKeyListener(this);
        etPinFourth.setOnKeyListener(this);
        btnContinue.setOnClickListener(this);
        tvResend.setOnClickListener(this);
    }

    /**
     * Shows loading and asks for a new code; on success the handler restarts the countdown, and on
     * failure it shows an error dialog.
     */
    public void resendVerificationCode() {
        showLoading();
        HashMap<String, Object> params = new HashMap<>();
        if (isTmpMember) {
            params.put("MemberID", user.id);
            makeNetworkRequest(AppConstant.BASE_URL_API + "member/reSendCodeForTmpMember", params, 1);
        } else {
            params.put("country_code", user.country_code);
            params.put("mobile_number", mobileNumber);
            makeNetworkRequest(AppConstant.BASE_URL_CMS + "member/editMobileNumber", params, 1);
        }
    }
}
