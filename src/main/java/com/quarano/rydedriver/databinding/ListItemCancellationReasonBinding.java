/*
 * Binds the list_item_cancellation_reason layout, a LinearLayout root with an ImageView (im_tick)
 * and a TextView (textview). Both inflate methods end in bind, which finds the two children in
 * that order and throws a NullPointerException naming the first missing one.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class ListItemCancellationReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imTick;

  @NonNull
  public final TextView textview;

  /**
   * Private, so bind is the only source of instances and every field is non-null.
   */
  private ListItemCancellationReasonBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imTick, @NonNull TextView textview) {
    this.rootView = rootView;
    this.imTick = imTick;
    this.textview = textview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCancellationReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCancellationReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root. The parent, if any, still sets
    // layout parameters, and attaching is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_cancellation_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCancellationReasonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.im_tick;
      ImageView imTick = ViewBindings.findChildViewById(rootView, id);
      if (imTick == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      // The cast throws a ClassCastException when the root is not a LinearLayout.
      return new ListItemCancellationReasonBinding((LinearLayout) rootView, imTick, textview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
