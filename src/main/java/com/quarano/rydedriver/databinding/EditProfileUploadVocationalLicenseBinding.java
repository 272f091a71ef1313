/*
 * Binds the edit_profile_upload_vocational_license layout, a LinearLayout root holding a btn_photo
 * button, to a typed holder. Both inflate overloads finish by calling bind, which can also wrap a
 * view inflated elsewhere. bind returns a holder only when btn_photo is found and otherwise throws
 * a NullPointerException naming it.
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

public final class EditProfileUploadVocationalLicenseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPhoto;

  private EditProfileUploadVocationalLicenseBinding(@NonNull LinearLayout rootView,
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
  public static EditProfileUploadVocationalLicenseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileUploadVocationalLicenseBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps attachment under this method's control. The parent, when given,
    // is used only to build layout params for the root.
    View root = inflater.inflate(R.layout.edit_profile_upload_vocational_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileUploadVocationalLicenseBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up; it is reported when that view is missing.
    int id;
    missingId: {
      // ViewBindings.findChildViewById returns null rather than throwing when nothing matches,
      // which is why an explicit null check follows instead of a try block.
      id = R.id.btn_photo;
      Button btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, so a different root type fails here with
      // ClassCastException.
      return new EditProfileUploadVocationalLicenseBinding((LinearLayout) rootView, btnPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
