/*
 * Binds the views of the auth_email_exist_layout resource to typed fields. inflate turns the
 * layout into a view tree and passes its root to bind. bind looks up twelve required child views
 * by id and hands them, with the root, to the private constructor. If any id is absent from the
 * tree, binding fails with a NullPointerException naming that id, so the layout and this class
 * must declare the same ids. The root must be a CoordinatorLayout, because bind casts it before
 * building the binding.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

/**
 * The constructor is private, so instances come only from bind; every public field is final and
 * set once, so a binding keeps pointing at the same view objects.
 */
public final class AuthEmailExistLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnGetOtp;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPin1;

  /**
   * etPin1 to etPin6 are six distinct EditText views, each found by its own id, and etPinHidden is
   * a seventh.
   */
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
  public final ProgressBar pbAuthLoading;

  @NonNull
  public final TextView tvEmailOtp;

  private AuthEmailExistLayoutBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnGetOtp,
      @NonNull EditText etEmail, @NonNull EditText etPin1, @NonNull EditText etPin2,
      @NonNull EditText etPin3, @NonNull EditText etPin4, @NonNull EditText etPin5,
      @NonNull EditText etPin6, @NonNull EditText etPinHidden, @NonNull ImageView imvBack,
      @NonNull ProgressBar pbAuthLoading, @NonNull TextView tvEmailOtp) {
    this.rootView = rootView;
    this.btnGetOtp = btnGetOtp;
    this.etEmail = etEmail;
    this.etPin1 = etPin1;
    this.etPin2 = etPin2;
    this.etPin3 = etPin3;
    this.etPin4 = etPin4;
    this.etPin5 = etPin5;
    this.etPin6 = etPin6;
    this.etPinHidden = etPinHidden;
    this.imvBack = imvBack;
    this.pbAuthLoading = pbAuthLoading;
    this.tvEmailOtp = tvEmailOtp;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthEmailExistLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout parameters, so the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthEmailExistLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters; attaching is
    // done separately below, and attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.auth_email_exist_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthEmailExistLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // break leaves the block at the first null lookup, so later ids are never searched and only
    // the first absent view is named; the return inside is reached only when all twelve views
    // exist.
    missingId: {
      id = R.id.btn_get_otp;
      Button btnGetOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnGetOtp == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException for any other root type; it runs after every lookup, so
      // a missing id is reported first.
      return new AuthEmailExistLayoutBinding((CoordinatorLayout) rootView, btnGetOtp, etEmail,
          etPin1, etPin2, etPin3, etPin4, etPin5, etPin6, etPinHidden, imvBack, pbAuthLoading,
          tvEmailOtp);
    }
    // The id always holds the last id tried, which is the missing one, and getResourceName turns
    // it into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
