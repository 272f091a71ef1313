/*
 * Wraps the layout_lost_found_card layout, exposing a CardView, an ImageView, a nested
 * LinearLayout and two TextViews under a LinearLayout root. Either inflate overload ends in bind,
 * which finds the five children in declaration order and builds the binding only if none is null.
 * The first missing child stops the lookup and is reported by name in a NullPointerException.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class LayoutLostFoundCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView imvUnread;

  @NonNull
  public final LinearLayout lyMessage;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so bind is the single path to an instance and every field is known to be non-null.
   */
  private LayoutLostFoundCardBinding(@NonNull LinearLayout rootView, @NonNull CardView cv,
      @NonNull ImageView imvUnread, @NonNull LinearLayout lyMessage, @NonNull TextView tvMessage,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cv = cv;
    this.imvUnread = imvUnread;
    this.lyMessage = lyMessage;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLostFoundCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLostFoundCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind receives the layout root. parent, if given,
    // only lends layout params until the addView below.
    View root = inflater.inflate(R.layout.layout_lost_found_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLostFoundCardBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after any break, it still identifies the view
    // that was not found.
    missingId: {
      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.imv_unread;
      ImageView imvUnread = ViewBindings.findChildViewById(rootView, id);
      if (imvUnread == null) {
        break missingId;
      }

      id = R.id.ly_message;
      LinearLayout lyMessage = ViewBindings.findChildViewById(rootView, id);
      if (lyMessage == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new LayoutLostFoundCardBinding((LinearLayout) rootView, cv, imvUnread, lyMessage,
          tvMessage, tvName);
    }
    // Builds the message from the resource name of the failing ID, such as the tv_name entry when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
