/*
 * Binds the three views of the business-email verification layout, a button, an email field and a
 * clear icon, under a LinearLayout root. The inflate methods inflate
 * R.layout.verification_add_business_layout and pass the root to bind, which looks each child up
 * by id and builds the binding only when all three are found.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class VerificationAddBusinessLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEditBusinessEmail;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView imvClearEmail;

  /**
   * Private, so bind's null checks are the only path to an instance and every field is set.
   */
  private VerificationAddBusinessLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnEditBusinessEmail, @NonNull EditText etEmail,
      @NonNull ImageView imvClearEmail) {
    this.rootView = rootView;
    this.btnEditBusinessEmail = btnEditBusinessEmail;
    this.etEmail = etEmail;
    this.imvClearEmail = imvClearEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationAddBusinessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root stays detached and the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationAddBusinessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout's root; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.verification_add_business_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationAddBusinessLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // A break keeps id pointing at the lookup that returned null; for example a missing et_email
    // leaves id equal to R.id.et_email.
    missingId: {
      id = R.id.btn_edit_business_email;
      Button btnEditBusinessEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEditBusinessEmail == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.imv_clear_email;
      ImageView imvClearEmail = ViewBindings.findChildViewById(rootView, id);
      if (imvClearEmail == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top-level view is not a LinearLayout.
      return new VerificationAddBusinessLayoutBinding((LinearLayout) rootView, btnEditBusinessEmail,
          etEmail, imvClearEmail);
    }
    // getResourceName turns the failing id into its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
