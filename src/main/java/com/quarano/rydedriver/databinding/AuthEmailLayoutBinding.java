/*
 * Binds the views of the auth_email_layout resource to typed fields. inflate builds the view tree
 * and hands its root to bind. bind looks up seventeen required child views by id, reuses the root
 * itself as one more field, and passes everything to the private constructor. Any absent id stops
 * binding with a NullPointerException naming that id. The root must be a CoordinatorLayout,
 * because it is cast twice, once for the extra field and once for rootView.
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
 * Only bind can create instances; all public fields are final and are assigned once in the
 * constructor.
 */
public final class AuthEmailLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnGetOtp;

  @NonNull
  public final CoordinatorLayout coordinatorlyAuthemail;

  @NonNull
  public final EditText etEmail;

  /**
   * etPin1 to etPin6 are six separate EditText views with one id each; etPinHidden is a further
   * EditText with its own id.
   */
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
  public final ImageView imvNext;

  /**
   * lyEmailOtp and lyRegistration are both LinearLayouts that are required children like the
   * others, so the layout must contain both ids.
   */
  @NonNull
  public final LinearLayout lyEmailOtp;

  @NonNull
  public final LinearLayout lyRegistration;

  @NonNull
  public final ProgressBar pbAuthLoading;

  @NonNull
  public final TextView tvEmailOtp;

  @NonNull
  public final TextView tvEmailTerms;

  @NonNull
  public final TextView tvHelp;

  private AuthEmailLayoutBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnGetOtp,
      @NonNull CoordinatorLayout coordinatorlyAuthemail, @NonNull EditText etEmail,
      @NonNull EditText etPin1, @NonNull EditText etPin2, @NonNull EditText etPin3,
      @NonNull EditText etPin4, @NonNull EditText etPin5, @NonNull EditText etPin6,
      @NonNull EditText etPinHidden, @NonNull ImageView imvBack, @NonNull ImageView imvNext,
      @NonNull LinearLayout lyEmailOtp, @NonNull LinearLayout lyRegistration,
      @NonNull ProgressBar pbAuthLoading, @NonNull TextView tvEmailOtp,
      @NonNull TextView tvEmailTerms, @NonNull TextView tvHelp) {
    this.rootView = rootView;
    this.btnGetOtp = btnGetOtp;
    this.coordinatorlyAuthemail = coordinatorlyAuthemail;
    this.etEmail = etEmail;
    this.etPin1 = etPin1;
    this.etPin2 = etPin2;
    this.etPin3 = etPin3;
    this.etPin4 = etPin4;
    this.etPin5 = etPin5;
    this.etPin6 = etPin6;
    this.etPinHidden = etPinHidden;
    this.imvBack = imvBack;
    this.imvNext = imvNext;
    this.lyEmailOtp = lyEmailOtp;
    this.lyRegistration = lyRegistration;
    this.pbAuthLoading = pbAuthLoading;
    this.tvEmailOtp = tvEmailOtp;
    this.tvEmailTerms = tvEmailTerms;
    this.tvHelp = tvHelp;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthEmailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is not attached and gets no layout parameters from a
    // container; the caller places it afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthEmailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the inflater only uses parent for layout parameters; addView
    // below does the attaching, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.auth_email_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthEmailLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in field order and the first null exits the block, so an absent btn_get_otp is
    // reported even if later ids are missing too.
    missingId: {
      id = R.id.btn_get_otp;
      Button btnGetOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnGetOtp == null) {
        break missingId;
      }

      // No lookup is done here, so this field can never trigger the missing-id error; because this
      // cast comes after the btn_get_otp check, a missing btn_get_otp is reported before any
      // ClassCastException from a wrong root type.
      CoordinatorLayout coordinatorlyAuthemail = (CoordinatorLayout) rootView;

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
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

      id = R.id.imv_next;
      ImageView imvNext = ViewBindings.findChildViewById(rootView, id);
      if (imvNext == null) {
        break missingId;
      }

      id = R.id.ly_email_otp;
      LinearLayout lyEmailOtp = ViewBindings.findChildViewById(rootView, id);
      if (lyEmailOtp == null) {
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

      id = R.id.tv_email_otp;
      TextView tvEmailOtp = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailOtp == null) {
        break missingId;
      }

      id = R.id.tv_email_terms;
      TextView tvEmailTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTerms == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      // The root is cast again for rootView; since it was already cast successfully above, this
      // second cast cannot fail.
      return new AuthEmailLayoutBinding((CoordinatorLayout) rootView, btnGetOtp,
          coordinatorlyAuthemail, etEmail, etPin1, etPin2, etPin3, etPin4, etPin5, etPin6,
          etPinHidden, imvBack, imvNext, lyEmailOtp, lyRegistration, pbAuthLoading, tvEmailOtp,
          tvEmailTerms, tvHelp);
    }
    // id still holds the id whose lookup returned null, and getResourceName gives its full name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
