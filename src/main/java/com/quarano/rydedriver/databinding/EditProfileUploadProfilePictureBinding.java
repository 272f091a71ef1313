/*
 * Binds the edit_profile_upload_profile_picture layout, a LinearLayout root, to a holder with two
 * required children: the btn_photo button and the img_placeholder image view. Both inflate
 * overloads delegate to bind, which looks the two up in order. It returns a holder only when both
 * exist and throws a NullPointerException for the first one missing.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class EditProfileUploadProfilePictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPhoto;

  @NonNull
  public final ImageView imgPlaceholder;

  private EditProfileUploadProfilePictureBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPhoto, @NonNull ImageView imgPlaceholder) {
    this.rootView = rootView;
    this.btnPhoto = btnPhoto;
    this.imgPlaceholder = imgPlaceholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileUploadProfilePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileUploadProfilePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the next lines, while a non-null parent still supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.edit_profile_upload_profile_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileUploadProfilePictureBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up; it is reported when that view is missing.
    int id;
    missingId: {
      // btn_photo is checked first, so a layout lacking both views reports btn_photo, and
      // img_placeholder is named only when the button is present.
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

      // The cast ties the binding to a LinearLayout root. Both child lookups succeed before this
      // point, so a different root type shows up as a ClassCastException rather than the
      // missing-view message.
      return new EditProfileUploadProfilePictureBinding((LinearLayout) rootView, btnPhoto,
          imgPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
