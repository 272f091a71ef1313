/*
 * Binds the views of the edit_profile_vehicle_layout resource to typed fields, so callers reach
 * them without their own lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up ten required child views in a fixed order and throws a NullPointerException naming
 * the first absent id. It builds the binding only after all ten are found, so every public field
 * is set once and is never null. Instances hold nothing beyond these view references and the root
 * returned by getRoot.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class EditProfileVehicleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView imvVehicleMakeModelStatus;

  @NonNull
  public final ImageView imvVehicleNumberStatus;

  @NonNull
  public final ImageView imvVehiclePictureStatus;

  @NonNull
  public final LinearLayout lyRegistrationNumber;

  @NonNull
  public final LinearLayout lyVehicleMakeModel;

  @NonNull
  public final LinearLayout lyVehiclePicture;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvVehicleMakeModel;

  @NonNull
  public final TextView tvVehicleRegistrationNumber;

  /**
   * Private so that bind is the only way to create an instance, which means every argument was
   * found non-null before construction.
   */
  private EditProfileVehicleLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView background, @NonNull ImageView imvVehicleMakeModelStatus,
      @NonNull ImageView imvVehicleNumberStatus, @NonNull ImageView imvVehiclePictureStatus,
      @NonNull LinearLayout lyRegistrationNumber, @NonNull LinearLayout lyVehicleMakeModel,
      @NonNull LinearLayout lyVehiclePicture, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView tvVehicleMakeModel, @NonNull TextView tvVehicleRegistrationNumber) {
    this.rootView = rootView;
    this.background = background;
    this.imvVehicleMakeModelStatus = imvVehicleMakeModelStatus;
    this.imvVehicleNumberStatus = imvVehicleNumberStatus;
    this.imvVehiclePictureStatus = imvVehiclePictureStatus;
    this.lyRegistrationNumber = lyRegistrationNumber;
    this.lyVehicleMakeModel = lyVehicleMakeModel;
    this.lyVehiclePicture = lyVehiclePicture;
    this.swipeContainer = swipeContainer;
    this.tvVehicleMakeModel = tvVehicleMakeModel;
    this.tvVehicleRegistrationNumber = tvVehicleRegistrationNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileVehicleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes are not turned into LayoutParams and
    // the view is attached nowhere; the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileVehicleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so that LayoutInflater returns the
    // layout's own root rather than the parent; the parent is still used to build matching
    // LayoutParams, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.edit_profile_vehicle_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true a non-null parent is required; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileVehicleLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // Ids are checked in this order, so when several views are missing only the first of them is
      // reported.
      id = R.id.background;
      // findChildViewById searches the views below rootView; rootView itself is not matched.
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.imv_vehicle_make_model_status;
      ImageView imvVehicleMakeModelStatus = ViewBindings.findChildViewById(rootView, id);
      if (imvVehicleMakeModelStatus == null) {
        break missingId;
      }

      id = R.id.imv_vehicle_number_status;
      ImageView imvVehicleNumberStatus = ViewBindings.findChildViewById(rootView, id);
      if (imvVehicleNumberStatus == null) {
        break missingId;
      }

      id = R.id.imv_vehicle_picture_status;
      ImageView imvVehiclePictureStatus = ViewBindings.findChildViewById(rootView, id);
      if (imvVehiclePictureStatus == null) {
        break missingId;
      }

      id = R.id.ly_registration_number;
      LinearLayout lyRegistrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (lyRegistrationNumber == null) {
        break missingId;
      }

      id = R.id.ly_vehicle_make_model;
      LinearLayout lyVehicleMakeModel = ViewBindings.findChildViewById(rootView, id);
      if (lyVehicleMakeModel == null) {
        break missingId;
      }

      id = R.id.ly_vehicle_picture;
      LinearLayout lyVehiclePicture = ViewBindings.findChildViewById(rootView, id);
      if (lyVehiclePicture == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_make_model;
      TextView tvVehicleMakeModel = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleMakeModel == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_registrationNumber;
      TextView tvVehicleRegistrationNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleRegistrationNumber == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new EditProfileVehicleLayoutBinding((RelativeLayout) rootView, background,
          imvVehicleMakeModelStatus, imvVehicleNumberStatus, imvVehiclePictureStatus,
          lyRegistrationNumber, lyVehicleMakeModel, lyVehiclePicture, swipeContainer,
          tvVehicleMakeModel, tvVehicleRegistrationNumber);
    }
    // id still holds the last id tried, which is the missing one: if background and the three
    // status images are found but ly_registration_number is absent, id equals
    // R.id.ly_registration_number and the message carries that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
