/*
 * Binds the views of the auth_gender_layout resource to typed fields. inflate builds the view tree
 * and passes the root to bind. bind looks up six required children, two ImageViews, a
 * LinearLayout, a ProgressBar and two RadioButtons, and hands them with the root to the private
 * constructor. Binding fails with a NullPointerException naming the first id it cannot find, and
 * with a ClassCastException if the root is not a CoordinatorLayout.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class AuthGenderLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final ImageView imvNext;

  @NonNull
  public final LinearLayout lyRegistration;

  @NonNull
  public final ProgressBar pbAuthLoading;

  /**
   * rdRegisterFemale and rdRegisterMale are bound as two separate RadioButton fields; the binding
   * itself places no rule on which one is checked.
   */
  @NonNull
  public final RadioButton rdRegisterFemale;

  @NonNull
  public final RadioButton rdRegisterMale;

  private AuthGenderLayoutBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView imvBack,
      @NonNull ImageView imvNext, @NonNull LinearLayout lyRegistration,
      @NonNull ProgressBar pbAuthLoading, @NonNull RadioButton rdRegisterFemale,
      @NonNull RadioButton rdRegisterMale) {
    this.rootView = rootView;
    this.imvBack = imvBack;
    this.imvNext = imvNext;
    this.lyRegistration = lyRegistration;
    this.pbAuthLoading = pbAuthLoading;
    this.rdRegisterFemale = rdRegisterFemale;
    this.rdRegisterMale = rdRegisterMale;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthGenderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root stays detached and gets no container layout parameters; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthGenderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; attachToParent set to true requires a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.auth_gender_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthGenderLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The first lookup that returns null ends the block, so the remaining ids go unchecked and
    // only that one id is reported.
    missingId: {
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

      id = R.id.rd_register_female;
      RadioButton rdRegisterFemale = ViewBindings.findChildViewById(rootView, id);
      if (rdRegisterFemale == null) {
        break missingId;
      }

      id = R.id.rd_register_male;
      RadioButton rdRegisterMale = ViewBindings.findChildViewById(rootView, id);
      if (rdRegisterMale == null) {
        break missingId;
      }

      return new AuthGenderLayoutBinding((CoordinatorLayout) rootView, imvBack, imvNext,
          lyRegistration, pbAuthLoading, rdRegisterFemale, rdRegisterMale);
    }
    // id is the last id tried, the one that was not found, converted to its full resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
