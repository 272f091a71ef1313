/*
 * Binds the thirteen child views of R.layout.rider_profile_layout to typed final fields under a
 * RelativeLayout root. The two inflate overloads inflate the layout, optionally add it to a
 * parent, and then call bind. bind finds each child by id in a fixed order. It either builds a
 * complete binding or throws, naming the first id it could not find. Callers use the public fields
 * directly, and getRoot returns the root for display.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.quarano.rydedriver.R;

/**
 * Holds no state beyond the references set at construction, and none of them can change
 * afterwards.
 */
public final class RiderProfileLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPhone;

  @NonNull
  public final ImageView gender;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final TextView name;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout profileAvatarLayout;

  @NonNull
  public final LinearLayout profileContent;

  @NonNull
  public final CircularImageView profilePicture;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancellation;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvReviewTitle;

  @NonNull
  public final TextView tvTotalReview;

  /**
   * Callers reach this only through bind. Several parameters share a type (five TextViews, two
   * ImageViews), so the argument order in bind must match this list exactly. Swapping two views of
   * the same type would still compile but would bind the wrong view.
   */
  private RiderProfileLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button btnPhone,
      @NonNull ImageView gender, @NonNull ImageView imgHeader, @NonNull TextView name,
      @NonNull NestedScrollView nestedScrollView, @NonNull RelativeLayout profileAvatarLayout,
      @NonNull LinearLayout profileContent, @NonNull CircularImageView profilePicture,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCancellation,
      @NonNull TextView tvRating, @NonNull TextView tvReviewTitle, @NonNull TextView tvTotalReview) {
    this.rootView = rootView;
    this.btnPhone = btnPhone;
    this.gender = gender;
    this.imgHeader = imgHeader;
    this.name = name;
    this.nestedScrollView = nestedScrollView;
    this.profileAvatarLayout = profileAvatarLayout;
    this.profileContent = profileContent;
    this.profilePicture = profilePicture;
    this.recyclerView = recyclerView;
    this.tvCancellation = tvCancellation;
    this.tvRating = tvRating;
    this.tvReviewTitle = tvReviewTitle;
    this.tvTotalReview = tvTotalReview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The return type narrows ViewBinding's View to RelativeLayout, matching the cast made in
    // bind.
    return rootView;
  }

  @NonNull
  public static RiderProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RiderProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Adding to
    // the parent happens separately, and only when attachToParent is true, in which case parent
    // must not be null.
    View root = inflater.inflate(R.layout.rider_profile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RiderProfileLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks out to the exception below, skipping the return. The
    // lookup order only decides which id is reported when several views are missing.
    missingId: {
      id = R.id.btn_phone;
      // findChildViewById searches below rootView, so a view is matched only if it sits inside the
      // root, not on the root itself.
      Button btnPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.gender;
      ImageView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.img_header;
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.profile_avatar_layout;
      RelativeLayout profileAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatarLayout == null) {
        break missingId;
      }

      id = R.id.profile_content;
      LinearLayout profileContent = ViewBindings.findChildViewById(rootView, id);
      if (profileContent == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      CircularImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancellation;
      TextView tvCancellation = ViewBindings.findChildViewById(rootView, id);
      if (tvCancellation == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_review_title;
      TextView tvReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_review;
      TextView tvTotalReview = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalReview == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, even when all thirteen
      // children were found.
      return new RiderProfileLayoutBinding((RelativeLayout) rootView, btnPhone, gender, imgHeader,
          name, nestedScrollView, profileAvatarLayout, profileContent, profilePicture, recyclerView,
          tvCancellation, tvRating, tvReviewTitle, tvTotalReview);
    }
    // At this point id still holds the id of the failed lookup. If tv_rating were absent, the
    // first ten lookups succeed and the message ends with the resource name of tv_rating.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
