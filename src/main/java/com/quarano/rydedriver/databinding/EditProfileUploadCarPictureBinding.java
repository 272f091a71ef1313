/*
 * Binds the edit_profile_upload_car_picture layout, exposing its btn_photo button, img_placeholder
 * image and txt_upload_vehicle_text label next to the LinearLayout root. Either inflate overload
 * inflates the resource and passes the tree to bind. bind requires all three ids to resolve before
 * it builds the object.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class EditProfileUploadCarPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPhoto;

  @NonNull
  public final ImageView imgPlaceholder;

  @NonNull
  public final TextView txtUploadVehicleText;

  private EditProfileUploadCarPictureBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPhoto, @NonNull ImageView imgPlaceholder,
      @NonNull TextView txtUploadVehicleText) {
    this.rootView = rootView;
    this.btnPhoto = btnPhoto;
    this.imgPlaceholder = imgPlaceholder;
    this.txtUploadVehicleText = txtUploadVehicleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileUploadCarPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileUploadCarPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root rather than parent, which is
    // what bind needs; parent is still used for layout params.
    View root = inflater.inflate(R.layout.edit_profile_upload_car_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileUploadCarPictureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each search, so whichever view is missing first ends up in the message.
    // With btn_photo present and img_placeholder absent, the error names img_placeholder and
    // txt_upload_vehicle_text is never checked.
    missingId: {
      id = R.id.btn_photo;
      Button btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.img_placeholder;
      ImageView imgPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaceholder == null) {
        break missingId;
      }

      id = R.id.txt_upload_vehicle_text;
      TextView txtUploadVehicleText = ViewBindings.findChildViewById(rootView, id);
      if (txtUploadVehicleText == null) {
        break missingId;
      }

      // The explicit cast means the layout's top element must be a LinearLayout.
      return new EditProfileUploadCarPictureBinding((LinearLayout) rootView, btnPhoto,
          imgPlaceholder, txtUploadVehicleText);
    }
    // getResourceName turns the numeric id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
