/*
 * Binds the help_image_details_layout layout, whose root is itself the photo ImageView, so there
 * are no children to look up and bind only checks for null and casts.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarano.rydedriver.R;

public final class HelpImageDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imvPhoto;

  private HelpImageDetailsLayoutBinding(@NonNull ImageView rootView, @NonNull ImageView imvPhoto) {
    this.rootView = rootView;
    this.imvPhoto = imvPhoto;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpImageDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpImageDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.help_image_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpImageDetailsLayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what stops a binding whose views are
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // imvPhoto and rootView end up as the same object, so getRoot and imvPhoto give one view; a
    // root that is not an ImageView throws ClassCastException.
    ImageView imvPhoto = (ImageView) rootView;

    return new HelpImageDetailsLayoutBinding((ImageView) rootView, imvPhoto);
  }
}
