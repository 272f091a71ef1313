/*
 * Holds the views of the verification-code layout in final fields so that callers can reach them
 * without repeated lookups. The layout has a continue button, four visible PIN fields plus a
 * hidden one, and texts for the phone number, resend, countdown and errors. Both inflate overloads
 * end in bind, which finds every child by id under the inflated LinearLayout root and builds the
 * object only when all of them are present. A single missing child stops construction with an
 * exception that names its id.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class AuthVerificationCodeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final EditText etPinFirst;

  @NonNull
  public final EditText etPinFourth;

  @NonNull
  public final EditText etPinHidden;

  @NonNull
  public final EditText etPinSecond;

  @NonNull
  public final EditText etPinThird;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvResendCountdown;

  @NonNull
  public final TextView txtError;

  /**
   * Private, so instances come only from bind, which passes a view it has already found for each
   * argument; no field can therefore be null after construction.
   */
  private AuthVerificationCodeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnContinue, @NonNull EditText etPinFirst, @NonNull EditText etPinFourth,
      @NonNull EditText etPinHidden, @NonNull EditText etPinSecond, @NonNull EditText etPinThird,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvResend,
      @NonNull TextView tvResendCountdown, @NonNull TextView txtError) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.etPinFirst = etPinFirst;
    this.etPinFourth = etPinFourth;
    this.etPinHidden = etPinHidden;
    this.etPinSecond = etPinSecond;
    this.etPinThird = etPinThird;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvResend = tvResend;
    this.tvResendCountdown = tvResendCountdown;
    this.txtError = txtError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from one and is attached to
   * nothing.
   */
  @NonNull
  public static AuthVerificationCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthVerificationCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can take layout params from it. Attaching is always
    // done by hand below, so when attachToParent is true the parent must not be null or addView
    // fails.
    View root = inflater.inflate(R.layout.auth_verification_code_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthVerificationCodeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be named in the error.
    int id;
    // Labeled block: any null lookup jumps past the constructor call to the error code below, with
    // id still holding the id that failed. The block is left normally only through its return.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.et_pin_first;
      EditText etPinFirst = ViewBindings.findChildViewById(rootView, id);
      if (etPinFirst == null) {
        break missingId;
      }

      id = R.id.et_pin_fourth;
      EditText etPinFourth = ViewBindings.findChildViewById(rootView, id);
      if (etPinFourth == null) {
        break missingId;
      }

      id = R.id.et_pin_hidden;
      EditText etPinHidden = ViewBindings.findChildViewById(rootView, id);
      if (etPinHidden == null) {
        break missingId;
      }

      id = R.id.et_pin_second;
      EditText etPinSecond = ViewBindings.findChildViewById(rootView, id);
      if (etPinSecond == null) {
        break missingId;
      }

      id = R.id.et_pin_third;
      EditText etPinThird = ViewBindings.findChildViewById(rootView, id);
      if (etPinThird == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_resend;
      TextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tv_resend_countdown;
      TextView tvResendCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvResendCountdown == null) {
        break missingId;
      }

      id = R.id.txt_error;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      return new AuthVerificationCodeLayoutBinding((LinearLayout) rootView, btnContinue,
          etPinFirst, etPinFourth, etPinHidden, etPinSecond, etPinThird, tvPhoneNumber, tvResend,
          tvResendCountdown, txtError);
    }
    // Example: if et_pin_second is absent, the lookups for btn_continue, et_pin_first,
    // et_pin_fourth and et_pin_hidden succeed and id stays at R.id.et_pin_second. The later
    // lookups never run, and the message ends with that id's full resource name, of the form
    // package:id/et_pin_second.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
