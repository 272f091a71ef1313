/*
 * Gives typed access to five descendants of a LinearLayout-rooted tree: a button, an edit field,
 * an image and two text views. inflate builds the tree from the layout resource and passes it to
 * bind, and bind is the only place the private constructor is called. No binding is created unless
 * all five children are present; otherwise bind throws with the first missing view's name.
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

public final class VerificationEditMobileLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEditMobile;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final ImageView imvClearMobile;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvMobile;

  private VerificationEditMobileLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnEditMobile, @NonNull EditText etMobile, @NonNull ImageView imvClearMobile,
      @NonNull TextView tvCountryCode, @NonNull TextView tvMobile) {
    this.rootView = rootView;
    this.btnEditMobile = btnEditMobile;
    this.etMobile = etMobile;
    this.imvClearMobile = imvClearMobile;
    this.tvCountryCode = tvCountryCode;
    this.tvMobile = tvMobile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationEditMobileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_ attributes are not
    // applied until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationEditMobileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new root instead of parent.
    // Attaching is done by hand on the next line, which only works when parent is non-null.
    View root = inflater.inflate(R.layout.verification_edit_mobile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationEditMobileLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order, and the first null leaves the block. For example, if both
    // et_mobile and tv_mobile were absent, only et_mobile would be reported.
    missingId: {
      id = R.id.btn_edit_mobile;
      Button btnEditMobile = ViewBindings.findChildViewById(rootView, id);
      if (btnEditMobile == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.imv_clear_mobile;
      ImageView imvClearMobile = ViewBindings.findChildViewById(rootView, id);
      if (imvClearMobile == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new VerificationEditMobileLayoutBinding((LinearLayout) rootView, btnEditMobile,
          etMobile, imvClearMobile, tvCountryCode, tvMobile);
    }
    // Reached only through a break. At that point id is the identifier of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
