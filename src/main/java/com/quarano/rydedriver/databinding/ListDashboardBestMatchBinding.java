/*
 * Binds the list_dashboard_best_match layout, whose root is a RelativeLayout holding a
 * CircularImageView and a TextView. The inflate methods produce the tree and pass it to bind. bind
 * looks up the two children in order and throws a NullPointerException naming the first one it
 * cannot find. getRoot returns the RelativeLayout itself.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.quarano.rydedriver.R;

public final class ListDashboardBestMatchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularImageView memberBestMatchPhoto;

  @NonNull
  public final TextView memberBestMatchRemaining;

  private ListDashboardBestMatchBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularImageView memberBestMatchPhoto,
      @NonNull TextView memberBestMatchRemaining) {
    this.rootView = rootView;
    this.memberBestMatchPhoto = memberBestMatchPhoto;
    this.memberBestMatchRemaining = memberBestMatchRemaining;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDashboardBestMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDashboardBestMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns this layout's root rather than the parent; addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_dashboard_best_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDashboardBestMatchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If both views are missing, only member_best_match_photo is reported, because its lookup
    // comes first and stops the block.
    missingId: {
      id = R.id.member_best_match_photo;
      CircularImageView memberBestMatchPhoto = ViewBindings.findChildViewById(rootView, id);
      if (memberBestMatchPhoto == null) {
        break missingId;
      }

      id = R.id.member_best_match_remaining;
      TextView memberBestMatchRemaining = ViewBindings.findChildViewById(rootView, id);
      if (memberBestMatchRemaining == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws a ClassCastException for any other root type.
      return new ListDashboardBestMatchBinding((RelativeLayout) rootView, memberBestMatchPhoto,
          memberBestMatchRemaining);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
