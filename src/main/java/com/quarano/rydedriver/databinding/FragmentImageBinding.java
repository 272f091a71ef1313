/*
 * Binds fragment_image, a RelativeLayout root with an ImageView and a PhotoView from the
 * chrisbanes photoview library. inflate builds the tree and delegates to bind. bind checks that
 * both children exist before constructing the immutable holder, so the fields are non-null once an
 * instance is returned. A failed lookup is turned into an exception naming the missing id.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.quarano.rydedriver.R;

public final class FragmentImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final PhotoView imvImage;

  private FragmentImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull PhotoView imvImage) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imvImage = imvImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root as RelativeLayout, the type bind cast it to.
    return rootView;
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to addView below. A true
    // attachToParent with a null parent cannot be satisfied.
    View root = inflater.inflate(R.layout.fragment_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported by name.
    int id;
    // id is updated before each search, so after a break it holds the id that failed. If btn_close
    // is found but imv_image is not, the message names imv_image.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.imv_image;
      // The view under imv_image must be a PhotoView; the generic lookup returns it as that type,
      // and a different view class under this id fails on the assignment.
      PhotoView imvImage = ViewBindings.findChildViewById(rootView, id);
      if (imvImage == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; any other root class throws a ClassCastException.
      return new FragmentImageBinding((RelativeLayout) rootView, btnClose, imvImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
