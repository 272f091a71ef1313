/*
 * Binds fragment_not_allowed_to_drive: a LinearLayout root with two TextViews. The inflate
 * overloads create the tree and hand it to bind. bind finds both text views and returns a holder
 * whose fields are all non-null. A missing view aborts binding with an exception that includes its
 * resource name.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class FragmentNotAllowedToDriveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvSupport;

  private FragmentNotAllowedToDriveBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMsg, @NonNull TextView tvSupport) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
    this.tvSupport = tvSupport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentNotAllowedToDriveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotAllowedToDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only shapes layout params. The attach below is manual, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_not_allowed_to_drive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotAllowedToDriveBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported by name.
    int id;
    // tv_msg is searched before tv_support, and id tracks whichever is current. If tv_msg is
    // missing, the message names tv_msg even when tv_support is missing too.
    missingId: {
      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_support;
      TextView tvSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvSupport == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root class throws a
      // ClassCastException.
      return new FragmentNotAllowedToDriveBinding((LinearLayout) rootView, tvMsg, tvSupport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
