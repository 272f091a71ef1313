/*
 * Gives typed access to the views of the edit_photo_layout resource: a save button, a crop image
 * view and two text views under a LinearLayout root. Both inflate overloads build the view tree
 * and pass it to bind, which either returns a binding holding every required view or throws naming
 * the first one not found.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.isseiaoki.simplecropview.CropImageView;
import com.quarano.rydedriver.R;

public final class EditPhotoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final CropImageView imvEditImage;

  @NonNull
  public final TextView tvFitImage;

  @NonNull
  public final TextView tvRotate;

  private EditPhotoLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull CropImageView imvEditImage, @NonNull TextView tvFitImage,
      @NonNull TextView tvRotate) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.imvEditImage = imvEditImage;
    this.tvFitImage = tvFitImage;
    this.tvRotate = tvRotate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout params and attaching is
    // done by hand below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.edit_photo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPhotoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block straight to the throw, with id still
    // holding the view that was not found; lookups run in field order, so only the first missing
    // one is reported.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.imv_edit_image;
      CropImageView imvEditImage = ViewBindings.findChildViewById(rootView, id);
      if (imvEditImage == null) {
        break missingId;
      }

      id = R.id.tv_fit_image;
      TextView tvFitImage = ViewBindings.findChildViewById(rootView, id);
      if (tvFitImage == null) {
        break missingId;
      }

      id = R.id.tv_rotate;
      TextView tvRotate = ViewBindings.findChildViewById(rootView, id);
      if (tvRotate == null) {
        break missingId;
      }

      return new EditPhotoLayoutBinding((LinearLayout) rootView, btnSave, imvEditImage, tvFitImage,
          tvRotate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
