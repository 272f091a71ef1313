/*
 * Inflates or binds auth_name_layout and exposes its first and last name fields, back and next
 * images and registration layout as non-null fields. Both inflate overloads finish in bind. bind
 * resolves the five children in a fixed order and constructs the binding only if all of them are
 * present; otherwise it throws a NullPointerException that names the first missing id. The root
 * must be a CoordinatorLayout and is returned by getRoot.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class AuthNameLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final ImageView imvNext;

  @NonNull
  public final LinearLayout lyRegistration;

  private AuthNameLayoutBinding(@NonNull CoordinatorLayout rootView, @NonNull EditText etFirstName,
      @NonNull EditText etLastName, @NonNull ImageView imvBack, @NonNull ImageView imvNext,
      @NonNull LinearLayout lyRegistration) {
    this.rootView = rootView;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.imvBack = imvBack;
    this.imvNext = imvNext;
    this.lyRegistration = lyRegistration;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with a null parent and no attaching.
   */
  @NonNull
  public static AuthNameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, while attaching waits for addView; attachToParent true with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.auth_name_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthNameLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup, so after a break it names the missing child: with
    // imv_next absent, the two name fields and imv_back are found and the message names imv_next.
    missingId: {
      id = R.id.et_first_name;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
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

      id = R.id.ly_registration;
      LinearLayout lyRegistration = ViewBindings.findChildViewById(rootView, id);
      if (lyRegistration == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, so a root that is not a
      // CoordinatorLayout throws ClassCastException here.
      return new AuthNameLayoutBinding((CoordinatorLayout) rootView, etFirstName, etLastName,
          imvBack, imvNext, lyRegistration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
