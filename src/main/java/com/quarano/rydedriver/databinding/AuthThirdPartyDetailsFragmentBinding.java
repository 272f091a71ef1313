/*
 * Inflates or binds auth_third_party_details_fragment and holds its email and name fields, back,
 * clear-name and next images, registration layout and loading progress bar. Each inflate path ends
 * in bind. bind resolves the seven children in a fixed order and constructs the binding only if
 * all of them are found. Any missing child stops the search with a NullPointerException naming its
 * resource, so no binding is ever built with a null child. The root has to be a CoordinatorLayout,
 * and getRoot returns it.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class AuthThirdPartyDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final ImageView imvClearName;

  @NonNull
  public final ImageView imvNext;

  @NonNull
  public final LinearLayout lyRegistration;

  @NonNull
  public final ProgressBar pbAuthLoading;

  private AuthThirdPartyDetailsFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText etEmail, @NonNull EditText etName, @NonNull ImageView imvBack,
      @NonNull ImageView imvClearName, @NonNull ImageView imvNext,
      @NonNull LinearLayout lyRegistration, @NonNull ProgressBar pbAuthLoading) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etName = etName;
    this.imvBack = imvBack;
    this.imvClearName = imvClearName;
    this.imvNext = imvNext;
    this.lyRegistration = lyRegistration;
    this.pbAuthLoading = pbAuthLoading;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so no container sets the root's layout params.
   */
  @NonNull
  public static AuthThirdPartyDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthThirdPartyDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params for that parent, while
    // the addView below decides attachment; attachToParent true with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.auth_third_party_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthThirdPartyDetailsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the id most recently searched. For example, with imv_clear_name missing, et_email,
    // et_name and imv_back are found, the break leaves id at R.id.imv_clear_name, and the message
    // names it.
    missingId: {
      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.imv_back;
      ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
      if (imvBack == null) {
        break missingId;
      }

      id = R.id.imv_clear_name;
      ImageView imvClearName = ViewBindings.findChildViewById(rootView, id);
      if (imvClearName == null) {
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

      // The cast comes after all seven lookups, so a root that is not a CoordinatorLayout fails
      // here with a ClassCastException rather than earlier.
      return new AuthThirdPartyDetailsFragmentBinding((CoordinatorLayout) rootView, etEmail, etName,
          imvBack, imvClearName, imvNext, lyRegistration, pbAuthLoading);
    }
    // Reached only by a break; the message carries the full resource name, and if inflate already
    // added the root to parent it stays attached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
