/*
 * Wraps a dialog layout that has no children with ids, only its LinearLayout root. inflate creates
 * the tree and passes it to bind. Unlike layouts with required children, bind does no lookups and
 * only guards against a null root before casting it.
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

public final class FragmentDialogErrorConnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentDialogErrorConnectionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogErrorConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogErrorConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is added by hand below, and parent must not be null.
    View root = inflater.inflate(R.layout.fragment_dialog_error_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogErrorConnectionBinding bind(@NonNull View rootView) {
    // With no child ids to check, this null test is the only validation. A null root throws with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-LinearLayout root makes this cast throw ClassCastException.
    return new FragmentDialogErrorConnectionBinding((LinearLayout) rootView);
  }
}
