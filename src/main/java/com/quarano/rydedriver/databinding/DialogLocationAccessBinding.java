/*
 * Gives typed, non-null access to the six child views of the dialog_location_access layout: two
 * ImageViews, one Button and three TextViews under a LinearLayout root. inflate builds the layout
 * and delegates to bind, and bind can also be called on a root inflated elsewhere. The lookups in
 * bind run in a fixed order and stop at the first id with no matching view, so no partly filled
 * object is ever built.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class DialogLocationAccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnPermission;

  @NonNull
  public final ImageView imvSetting;

  @NonNull
  public final TextView tvDescription1;

  @NonNull
  public final TextView tvDescription4;

  @NonNull
  public final TextView tvDescription5;

  private DialogLocationAccessBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull Button btnPermission, @NonNull ImageView imvSetting, @NonNull TextView tvDescription1,
      @NonNull TextView tvDescription4, @NonNull TextView tvDescription5) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnPermission = btnPermission;
    this.imvSetting = imvSetting;
    this.tvDescription1 = tvDescription1;
    this.tvDescription4 = tvDescription4;
    this.tvDescription5 = tvDescription5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given parent but told not to attach, so the result is the layout root itself
    // rather than parent. The addView call afterwards does the attaching and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_location_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationAccessBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the failing id.
    // For example, if imv_setting is absent, the btn_close and btn_permission lookups succeed, id
    // is left as R.id.imv_setting, and the exception names that resource.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_permission;
      Button btnPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnPermission == null) {
        break missingId;
      }

      id = R.id.imv_setting;
      ImageView imvSetting = ViewBindings.findChildViewById(rootView, id);
      if (imvSetting == null) {
        break missingId;
      }

      id = R.id.tv_description_1;
      TextView tvDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription1 == null) {
        break missingId;
      }

      id = R.id.tv_description_4;
      TextView tvDescription4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription4 == null) {
        break missingId;
      }

      id = R.id.tv_description_5;
      TextView tvDescription5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription5 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type raises
      // ClassCastException here.
      return new DialogLocationAccessBinding((LinearLayout) rootView, btnClose, btnPermission,
          imvSetting, tvDescription1, tvDescription4, tvDescription5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
