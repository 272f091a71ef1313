/*
 * Exposes an image and four text views found inside a LinearLayout-rooted tree. Both inflate
 * overloads build the tree without attaching it, optionally add it to parent by hand, and pass it
 * to bind. bind resolves each child in turn and creates the binding only when none is missing. The
 * fields are fixed at construction, so a binding always refers to the views of the single tree it
 * was built from.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class VerificationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvEmailVerified;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvIdentifier;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVerificationStatus;

  private VerificationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvEmailVerified, @NonNull TextView tvBottom,
      @NonNull TextView tvIdentifier, @NonNull TextView tvTitle,
      @NonNull TextView tvVerificationStatus) {
    this.rootView = rootView;
    this.imvEmailVerified = imvEmailVerified;
    this.tvBottom = tvBottom;
    this.tvIdentifier = tvIdentifier;
    this.tvTitle = tvTitle;
    this.tvVerificationStatus = tvVerificationStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. The result must later be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the inflated root here because attachToRoot is false. parent, if given,
    // only supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.verification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerificationLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labelled block lets every lookup share one failure path. Breaking out skips the
    // constructor call and leaves id naming the absent view.
    missingId: {
      id = R.id.imv_email_verified;
      ImageView imvEmailVerified = ViewBindings.findChildViewById(rootView, id);
      if (imvEmailVerified == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_identifier;
      TextView tvIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentifier == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_verification_status;
      TextView tvVerificationStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationStatus == null) {
        break missingId;
      }

      // Casting a root that is not a LinearLayout fails with ClassCastException before any binding
      // exists.
      return new VerificationLayoutBinding((LinearLayout) rootView, imvEmailVerified, tvBottom,
          tvIdentifier, tvTitle, tvVerificationStatus);
    }
    // Resolves the numeric id back to its "package:id/entry" name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
