/*
 * Wraps the upload-status layout, whose root is a LinearLayout, and exposes only that root; bind
 * looks up no children, so it cannot fail on a missing id, only on a null or wrongly typed root.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarano.rydedriver.R;

public final class FragmentUploadStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentUploadStatusBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root itself reaches bind. The parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_upload_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadStatusBinding bind(@NonNull View rootView) {
    // The annotation is not checked at runtime, so null is rejected explicitly here. A root that
    // is not a LinearLayout throws ClassCastException in the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentUploadStatusBinding((LinearLayout) rootView);
  }
}
