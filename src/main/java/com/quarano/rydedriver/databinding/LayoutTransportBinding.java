/*
 * Turns the layout_transport layout into an object whose final fields hold its root LinearLayout
 * and six child views. inflate() builds the view tree and passes its root to bind(). bind() looks
 * up each required child by id and throws if one is missing, so every field of a returned binding
 * is set. bind() can also wrap a tree that was inflated elsewhere.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class LayoutTransportBinding implements ViewBinding {
  /**
   * The same view bind() searched, cast to LinearLayout there; getRoot() hands it out for the
   * caller to attach or display.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox chkTransport;

  @NonNull
  public final ImageView imvIcon;

  @NonNull
  public final LinearLayout lyTransport;

  @NonNull
  public final LinearLayout lyTransportDisabled;

  @NonNull
  public final TextView tvComingSoon;

  @NonNull
  public final TextView tvName;

  private LayoutTransportBinding(@NonNull LinearLayout rootView, @NonNull CheckBox chkTransport,
      @NonNull ImageView imvIcon, @NonNull LinearLayout lyTransport,
      @NonNull LinearLayout lyTransportDisabled, @NonNull TextView tvComingSoon,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.chkTransport = chkTransport;
    this.imvIcon = imvIcon;
    this.lyTransport = lyTransport;
    this.lyTransportDisabled = lyTransportDisabled;
    this.tvComingSoon = tvComingSoon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTransportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater drops the root element's layout_* attributes, so the caller's
    // container has to supply layout params when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTransportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from the
    // parent without attaching; attachToParent true then adds the view here, and a null parent in
    // that case throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_transport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTransportBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Checks run in this order, so with both imv_icon and tv_name absent the error names
      // imv_icon.
      id = R.id.chk_transport;
      CheckBox chkTransport = ViewBindings.findChildViewById(rootView, id);
      if (chkTransport == null) {
        break missingId;
      }

      id = R.id.imv_icon;
      ImageView imvIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvIcon == null) {
        break missingId;
      }

      id = R.id.ly_transport;
      LinearLayout lyTransport = ViewBindings.findChildViewById(rootView, id);
      if (lyTransport == null) {
        break missingId;
      }

      id = R.id.ly_transport_disabled;
      LinearLayout lyTransportDisabled = ViewBindings.findChildViewById(rootView, id);
      if (lyTransportDisabled == null) {
        break missingId;
      }

      id = R.id.tv_coming_soon;
      TextView tvComingSoon = ViewBindings.findChildViewById(rootView, id);
      if (tvComingSoon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind() is not a LinearLayout.
      return new LayoutTransportBinding((LinearLayout) rootView, chkTransport, imvIcon, lyTransport,
          lyTransportDisabled, tvComingSoon, tvName);
    }
    // getResourceName gives the full package:type/entry form, so a missing tv_name yields a
    // message ending in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
