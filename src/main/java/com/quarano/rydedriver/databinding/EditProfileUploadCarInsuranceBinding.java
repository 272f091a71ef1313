/*
 * Holds the LinearLayout root and btn_photo button of the edit_profile_upload_car_insurance
 * layout; bind builds it after either inflate overload creates the tree. bind fails with a
 * NullPointerException naming btn_photo when the tree has no such button.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class EditProfileUploadCarInsuranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPhoto;

  private EditProfileUploadCarInsuranceBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPhoto) {
    this.rootView = rootView;
    this.btnPhoto = btnPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileUploadCarInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileUploadCarInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view to parent afterwards keeps the layout's own root. Passing
    // true would return parent, which bind would then search and cast.
    View root = inflater.inflate(R.layout.edit_profile_upload_car_insurance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileUploadCarInsuranceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Holds one lookup; leaving it early means btn_photo was not found below rootView.
    missingId: {
      id = R.id.btn_photo;
      Button btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new EditProfileUploadCarInsuranceBinding((LinearLayout) rootView, btnPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
