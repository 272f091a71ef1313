/*
 * Holds direct references to the twenty-one child views of the profile_layout layout, found once
 * so callers can work with them without searching the tree again. inflate builds the tree from
 * R.layout.profile_layout and delegates to bind, which can also be used on a root that is already
 * inflated. bind checks each ID in turn and either constructs the binding or throws, naming the
 * first absent view. The root must be a LinearLayout, and all fields are final, so each binding
 * belongs to exactly one tree.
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

public final class ProfileLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEditUpper;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final Button btnMessage;

  @NonNull
  public final Button btnPhone;

  @NonNull
  public final TextView carbonNumber;

  @NonNull
  public final TextView carbonNumberTitle;

  @NonNull
  public final CircularImageView circularImageProfileAvatar;

  @NonNull
  public final ImageView genderInfoImage;

  @NonNull
  public final ImageView imgCar;

  @NonNull
  public final ImageView imvBusiness;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout lnStatus;

  @NonNull
  public final TextView name;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout profileAvatarLayout;

  @NonNull
  public final LinearLayout profileContent;

  @NonNull
  public final TextView ratingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView totalReview;

  @NonNull
  public final TextView txtCarInfo;

  @NonNull
  public final TextView txtStatus;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so the non-null
   * annotations hold without checks here.
   */
  private ProfileLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnEditUpper,
      @NonNull Button btnLogout, @NonNull Button btnMessage, @NonNull Button btnPhone,
      @NonNull TextView carbonNumber, @NonNull TextView carbonNumberTitle,
      @NonNull CircularImageView circularImageProfileAvatar, @NonNull ImageView genderInfoImage,
      @NonNull ImageView imgCar, @NonNull ImageView imvBusiness, @NonNull LinearLayout llBottomBar,
      @NonNull LinearLayout lnStatus, @NonNull TextView name,
      @NonNull NestedScrollView nestedScrollView, @NonNull RelativeLayout profileAvatarLayout,
      @NonNull LinearLayout profileContent, @NonNull TextView ratingView,
      @NonNull RecyclerView recyclerView, @NonNull TextView totalReview,
      @NonNull TextView txtCarInfo, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnEditUpper = btnEditUpper;
    this.btnLogout = btnLogout;
    this.btnMessage = btnMessage;
    this.btnPhone = btnPhone;
    this.carbonNumber = carbonNumber;
    this.carbonNumberTitle = carbonNumberTitle;
    this.circularImageProfileAvatar = circularImageProfileAvatar;
    this.genderInfoImage = genderInfoImage;
    this.imgCar = imgCar;
    this.imvBusiness = imvBusiness;
    this.llBottomBar = llBottomBar;
    this.lnStatus = lnStatus;
    this.name = name;
    this.nestedScrollView = nestedScrollView;
    this.profileAvatarLayout = profileAvatarLayout;
    this.profileContent = profileContent;
    this.ratingView = ratingView;
    this.recyclerView = recyclerView;
    this.totalReview = totalReview;
    this.txtCarInfo = txtCarInfo;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same instance on every call; this is the view to add to a parent or set as
    // content.
    return rootView;
  }

  @NonNull
  public static ProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root gets no layout params from the
    // XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only to obtain layout params. attachToRoot stays false because
    // inflate would otherwise return the parent, while bind needs the layout's own root.
    View root = inflater.inflate(R.layout.profile_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which makes a non-null parent a precondition; a
      // null parent here throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Any null lookup leaves this labeled block early, skipping the constructor and reaching the
    // throw. The order decides what is reported. If nested_scroll_view is the first ID missing,
    // the thirteen lookups before it succeed and id stays R.id.nested_scroll_view. The later IDs
    // are never checked, so other missing views go unreported until this one is restored.
    missingId: {
      id = R.id.btnEditUpper;
      // The declared type fixes what the lookup returns; a view of another type under this ID
      // throws a ClassCastException instead of the missing-view error.
      Button btnEditUpper = ViewBindings.findChildViewById(rootView, id);
      if (btnEditUpper == null) {
        break missingId;
      }

      id = R.id.btnLogout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btnMessage;
      Button btnMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }

      id = R.id.btnPhone;
      Button btnPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.carbonNumber;
      TextView carbonNumber = ViewBindings.findChildViewById(rootView, id);
      if (carbonNumber == null) {
        break missingId;
      }

      id = R.id.carbonNumberTitle;
      TextView carbonNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (carbonNumberTitle == null) {
        break missingId;
      }

      id = R.id.circularImageProfileAvatar;
      CircularImageView circularImageProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (circularImageProfileAvatar == null) {
        break missingId;
      }

      id = R.id.genderInfoImage;
      ImageView genderInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (genderInfoImage == null) {
        break missingId;
      }

      id = R.id.imgCar;
      ImageView imgCar = ViewBindings.findChildViewById(rootView, id);
      if (imgCar == null) {
        break missingId;
      }

      id = R.id.imv_business;
      ImageView imvBusiness = ViewBindings.findChildViewById(rootView, id);
      if (imvBusiness == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar;
      LinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.lnStatus;
      LinearLayout lnStatus = ViewBindings.findChildViewById(rootView, id);
      if (lnStatus == null) {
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

      id = R.id.ratingView;
      TextView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.totalReview;
      TextView totalReview = ViewBindings.findChildViewById(rootView, id);
      if (totalReview == null) {
        break missingId;
      }

      id = R.id.txtCarInfo;
      TextView txtCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtCarInfo == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // Casting the root to LinearLayout is the last check; bind on a tree with a different root
      // type passes every lookup and then fails here.
      return new ProfileLayoutBinding((LinearLayout) rootView, btnEditUpper, btnLogout, btnMessage,
          btnPhone, carbonNumber, carbonNumberTitle, circularImageProfileAvatar, genderInfoImage,
          imgCar, imvBusiness, llBottomBar, lnStatus, name, nestedScrollView, profileAvatarLayout,
          profileContent, ratingView, recyclerView, totalReview, txtCarInfo, txtStatus);
    }
    // Reads the name of the failing ID from the root's resources, in the form package:id/entry, so
    // the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this throws, a ProfileLayoutBinding never exists with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
