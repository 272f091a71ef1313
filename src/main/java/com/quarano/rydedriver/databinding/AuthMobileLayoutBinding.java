/*
 * Inflates or binds the auth_mobile_layout view tree and holds typed, non-null references to its
 * phone field, six pin fields, hidden pin field, buttons, labels, progress bar and layouts. Both
 * inflate overloads end in bind. bind looks up each required child by resource id in a fixed order
 * and builds an instance only once every lookup has succeeded. A missing child aborts the whole
 * bind with a NullPointerException naming the first missing id, so callers get either a fully
 * populated binding or none. The root view must be a CoordinatorLayout; it is returned by getRoot
 * and also stored as coordinatorlyAuthmobile.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

/**
 * The constructor is private, so instances come only from bind, and every public field is set once
 * to a checked, non-null view.
 */
public final class AuthMobileLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, returned by getRoot; it is the same object stored in
   * coordinatorlyAuthmobile.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnGetOtp;

  /**
   * Not looked up by id: bind fills it with the root view itself cast to CoordinatorLayout, so it
   * and getRoot() refer to one view.
   */
  @NonNull
  public final CoordinatorLayout coordinatorlyAuthmobile;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPin1;

  @NonNull
  public final EditText etPin2;

  @NonNull
  public final EditText etPin3;

  @NonNull
  public final EditText etPin4;

  @NonNull
  public final EditText etPin5;

  @NonNull
  public final EditText etPin6;

  @NonNull
  public final EditText etPinHidden;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final LinearLayout lyContinueEmail;

  @NonNull
  public final LinearLayout lyRegistration;

  @NonNull
  public final ProgressBar pbAuthLoading;

  @NonNull
  public final TextView tvContinueEmail;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvRegisterStep;

  private AuthMobileLayoutBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnGetOtp,
      @NonNull CoordinatorLayout coordinatorlyAuthmobile, @NonNull EditText etPhone,
      @NonNull EditText etPin1, @NonNull EditText etPin2, @NonNull EditText etPin3,
      @NonNull EditText etPin4, @NonNull EditText etPin5, @NonNull EditText etPin6,
      @NonNull EditText etPinHidden, @NonNull ImageView imvBack,
      @NonNull LinearLayout lyContinueEmail, @NonNull LinearLayout lyRegistration,
      @NonNull ProgressBar pbAuthLoading, @NonNull TextView tvContinueEmail,
      @NonNull TextView tvCountryCode, @NonNull TextView tvHelp, @NonNull TextView tvRegisterStep) {
    this.rootView = rootView;
    this.btnGetOtp = btnGetOtp;
    this.coordinatorlyAuthmobile = coordinatorlyAuthmobile;
    this.etPhone = etPhone;
    this.etPin1 = etPin1;
    this.etPin2 = etPin2;
    this.etPin3 = etPin3;
    this.etPin4 = etPin4;
    this.etPin5 = etPin5;
    this.etPin6 = etPin6;
    this.etPinHidden = etPinHidden;
    this.imvBack = imvBack;
    this.lyContinueEmail = lyContinueEmail;
    this.lyRegistration = lyRegistration;
    this.pbAuthLoading = pbAuthLoading;
    this.tvContinueEmail = tvContinueEmail;
    this.tvCountryCode = tvCountryCode;
    this.tvHelp = tvHelp;
    this.tvRegisterStep = tvRegisterStep;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container supplies layout params for the root and it is not
   * attached anywhere.
   */
  @NonNull
  public static AuthMobileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthMobileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the root's layout params are created for
    // that parent, while attaching is left to the explicit addView below; with attachToParent
    // true, parent must not be null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.auth_mobile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static AuthMobileLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so when a break leaves this block id holds
    // the resource that was not found; for example, if et_pin_3 is absent, the lookups for
    // btn_get_otp through et_pin_2 succeed and the error names et_pin_3.
    missingId: {
      id = R.id.btn_get_otp;
      Button btnGetOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnGetOtp == null) {
        break missingId;
      }

      // The root is cast here, right after the first lookup succeeds, so a root that is not a
      // CoordinatorLayout fails with a ClassCastException before the remaining children are
      // searched.
      CoordinatorLayout coordinatorlyAuthmobile = (CoordinatorLayout) rootView;

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_pin_1;
      EditText etPin1 = ViewBindings.findChildViewById(rootView, id);
      if (etPin1 == null) {
        break missingId;
      }

      id = R.id.et_pin_2;
      EditText etPin2 = ViewBindings.findChildViewById(rootView, id);
      if (etPin2 == null) {
        break missingId;
      }

      id = R.id.et_pin_3;
      EditText etPin3 = ViewBindings.findChildViewById(rootView, id);
      if (etPin3 == null) {
        break missingId;
      }

      id = R.id.et_pin_4;
      EditText etPin4 = ViewBindings.findChildViewById(rootView, id);
      if (etPin4 == null) {
        break missingId;
      }

      id = R.id.et_pin_5;
      EditText etPin5 = ViewBindings.findChildViewById(rootView, id);
      if (etPin5 == null) {
        break missingId;
      }

      id = R.id.et_pin_6;
      EditText etPin6 = ViewBindings.findChildViewById(rootView, id);
      if (etPin6 == null) {
        break missingId;
      }

      id = R.id.et_pin_hidden;
      EditText etPinHidden = ViewBindings.findChildViewById(rootView, id);
      if (etPinHidden == null) {
        break missingId;
      }

      id = R.id.imv_back;
      ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
      if (imvBack == null) {
        break missingId;
      }

      id = R.id.ly_continue_email;
      LinearLayout lyContinueEmail = ViewBindings.findChildViewById(rootView, id);
      if (lyContinueEmail == null) {
        break missingId;
      }

      id = R.id.ly_registration;
      LinearLayout lyRegistration = ViewBindings.findChildViewById(rootView, id);
      if (lyRegistration == null) {
        break missingId;
      }

      id = R.id.pb_auth_loading;
      ProgressBar pbAuthLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbAuthLoading == null) {
        break missingId;
      }

      id = R.id.tv_continue_email;
      TextView tvContinueEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueEmail == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_register_step;
      TextView tvRegisterStep = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterStep == null) {
        break missingId;
      }

      // Reached only when all seventeen child lookups succeeded; the root is passed twice, once as
      // rootView and once as coordinatorlyAuthmobile.
      return new AuthMobileLayoutBinding((CoordinatorLayout) rootView, btnGetOtp,
          coordinatorlyAuthmobile, etPhone, etPin1, etPin2, etPin3, etPin4, etPin5, etPin6,
          etPinHidden, imvBack, lyContinueEmail, lyRegistration, pbAuthLoading, tvContinueEmail,
          tvCountryCode, tvHelp, tvRegisterStep);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // throwing instead of returning null keeps the @NonNull return contract.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
