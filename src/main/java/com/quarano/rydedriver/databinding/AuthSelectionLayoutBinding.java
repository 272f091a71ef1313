/*
 * Inflates or binds auth_selection_layout, exposing three login buttons, a loading progress bar
 * and a help label as non-null fields. Both inflate overloads pass the inflated root to bind. bind
 * resolves the five children in declaration order and builds a binding only when every one is
 * found. The first missing child ends the search with a NullPointerException carrying that child's
 * resource name. The root must be a CoordinatorLayout, which getRoot returns.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class AuthSelectionLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnLoginFacebook;

  @NonNull
  public final Button btnLoginGoogle;

  @NonNull
  public final Button btnLoginMobile;

  @NonNull
  public final ProgressBar pbAuthLoading;

  @NonNull
  public final TextView tvHelp;

  /**
   * Private, so a binding can only come from bind, after every argument has been checked for null.
   */
  private AuthSelectionLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnLoginFacebook, @NonNull Button btnLoginGoogle,
      @NonNull Button btnLoginMobile, @NonNull ProgressBar pbAuthLoading, @NonNull TextView tvHelp) {
    this.rootView = rootView;
    this.btnLoginFacebook = btnLoginFacebook;
    this.btnLoginGoogle = btnLoginGoogle;
    this.btnLoginMobile = btnLoginMobile;
    this.pbAuthLoading = pbAuthLoading;
    this.tvHelp = tvHelp;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthSelectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true; addView below does the
    // attaching, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.auth_selection_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthSelectionLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // For example, if pb_auth_loading is missing, the three buttons are found, id is left at
    // R.id.pb_auth_loading, and tv_help is never searched.
    missingId: {
      id = R.id.btn_login_facebook;
      Button btnLoginFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginFacebook == null) {
        break missingId;
      }

      id = R.id.btn_login_google;
      Button btnLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginGoogle == null) {
        break missingId;
      }

      id = R.id.btn_login_mobile;
      Button btnLoginMobile = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginMobile == null) {
        break missingId;
      }

      id = R.id.pb_auth_loading;
      ProgressBar pbAuthLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbAuthLoading == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      return new AuthSelectionLayoutBinding((CoordinatorLayout) rootView, btnLoginFacebook,
          btnLoginGoogle, btnLoginMobile, pbAuthLoading, tvHelp);
    }
    // Converts the failed id to its package:type/entry name so the exception message identifies
    // which layout child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
