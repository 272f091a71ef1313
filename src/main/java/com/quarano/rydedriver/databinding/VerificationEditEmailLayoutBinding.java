/*
 * Inflates or wraps a view tree whose root is a LinearLayout and exposes five of its descendants
 * (a button, an edit field, an image and two text views) as final fields. Both inflate overloads
 * end in bind, so every instance comes from bind, and bind only builds one after all five lookups
 * succeed. Callers either inflate a new tree or bind one that already exists, then use getRoot to
 * place it on screen.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class VerificationEditEmailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnVerifyEmail;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView imvClearEmail;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvTitle;

  private VerificationEditEmailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnVerifyEmail, @NonNull EditText etEmail, @NonNull ImageView imvClearEmail,
      @NonNull TextView tvEmail, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnVerifyEmail = btnVerifyEmail;
    this.etEmail = etEmail;
    this.imvClearEmail = imvClearEmail;
    this.tvEmail = tvEmail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationEditEmailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, so its
    // layout_ attributes are dropped; use the three-argument overload when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationEditEmailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, and attachToRoot false makes
    // the call return the inflated root rather than parent. A true attachToParent needs a non-null
    // parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.verification_edit_email_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationEditEmailLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still holding the view it was looking for.
    // The code after the block reads id to build the message.
    missingId: {
      id = R.id.btn_verify_email;
      Button btnVerifyEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyEmail == null) {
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

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new VerificationEditEmailLayoutBinding((LinearLayout) rootView, btnVerifyEmail,
          etEmail, imvClearEmail, tvEmail, tvTitle);
    }
    // getResourceName gives the full "package:id/entry" form, so the message names the exact view
    // missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
