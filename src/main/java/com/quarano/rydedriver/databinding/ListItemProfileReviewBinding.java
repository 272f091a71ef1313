/*
 * Wraps a row inflated from list_item_profile_review, holding its root LinearLayout, a
 * CircularImageView, a CustomRatingBarProfile and four TextViews as final fields. inflate builds
 * the view tree and passes it to bind. bind looks up six children in a fixed order, creating the
 * binding only when every one is found and otherwise throwing with the resource name of the first
 * missing ID. Two field types come from outside the platform, so the layout must declare those
 * exact view classes.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.quarano.rydedriver.R;

import xyz.brimerix.commonLibs.utils.ui.CustomRatingBarProfile;

public final class ListItemProfileReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImageView imgProfile;

  @NonNull
  public final CustomRatingBarProfile ratingBar;

  @NonNull
  public final TextView txtCancelled;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtName;

  private ListItemProfileReviewBinding(@NonNull LinearLayout rootView,
      @NonNull CircularImageView imgProfile, @NonNull CustomRatingBarProfile ratingBar,
      @NonNull TextView txtCancelled, @NonNull TextView txtDate, @NonNull TextView txtDesc,
      @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgProfile = imgProfile;
    this.ratingBar = ratingBar;
    this.txtCancelled = txtCancelled;
    this.txtDate = txtDate;
    this.txtDesc = txtDesc;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemProfileReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemProfileReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the row itself while parent still provides layout params. When attachToParent
    // is true, a non-null parent is required for the manual addView.
    View root = inflater.inflate(R.layout.list_item_profile_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemProfileReviewBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource ID.
    int id;
    // Six lookups run in order: img_profile, rating_bar, txtCancelled, txt_date, txt_desc,
    // txt_name. If txt_date is missing, the first three succeed, the last two are never tried, and
    // the message names txt_date.
    missingId: {
      id = R.id.img_profile;
      // Assignment checks the found view against CircularImageView. A plain ImageView with this ID
      // would throw ClassCastException rather than report a missing view.
      CircularImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      CustomRatingBarProfile ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // Unlike the other IDs this one is spelled in camel case, and the layout must use exactly
      // that spelling or the row fails here.
      id = R.id.txtCancelled;
      TextView txtCancelled = ViewBindings.findChildViewById(rootView, id);
      if (txtCancelled == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_desc;
      TextView txtDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Reached only after all six children are found. The root cast throws ClassCastException if
      // the row's root is not a LinearLayout.
      return new ListItemProfileReviewBinding((LinearLayout) rootView, imgProfile, ratingBar,
          txtCancelled, txtDate, txtDesc, txtName);
    }
    // The failing id is turned into its full resource name so the exception shows which of the six
    // views was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
