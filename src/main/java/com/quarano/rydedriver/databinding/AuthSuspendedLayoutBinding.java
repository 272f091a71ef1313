/*
 * Inflates or binds auth_suspended_layout and exposes its contact-support button and name label.
 * bind requires both children and a CoordinatorLayout root, and throws a NullPointerException
 * naming the first missing id rather than returning a partial binding.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class AuthSuspendedLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnContactSupport;

  @NonNull
  public final TextView tvName;

  private AuthSuspendedLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnContactSupport, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnContactSupport = btnContactSupport;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthSuspendedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthSuspendedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params are taken from parent, but the root joins it only via addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.auth_suspended_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthSuspendedLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // When btn_contact_support is missing the break happens at once: id still equals
    // R.id.btn_contact_support and tv_name is never looked up.
    missingId: {
      id = R.id.btn_contact_support;
      Button btnContactSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnContactSupport == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a CoordinatorLayout yields a
      // ClassCastException after both lookups pass.
      return new AuthSuspendedLayoutBinding((CoordinatorLayout) rootView, btnContactSupport, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
