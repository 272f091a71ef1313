/*
 * Binds the fragment_country_code_with_flag layout, exposing an ImageView and two TextViews from
 * under a LinearLayout root. Inflation runs through inflate into bind, which resolves img_flag,
 * txt_code and txt_name in that order and throws a NullPointerException carrying the first missing
 * name. The binding is built only once all three exist.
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

public final class FragmentCountryCodeWithFlagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFlag;

  @NonNull
  public final TextView txtCode;

  @NonNull
  public final TextView txtName;

  private FragmentCountryCodeWithFlagBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgFlag, @NonNull TextView txtCode, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.imgFlag = imgFlag;
    this.txtCode = txtCode;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountryCodeWithFlagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountryCodeWithFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; the parent only shapes its
    // LayoutParams.
    View root = inflater.inflate(R.layout.fragment_country_code_with_flag, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountryCodeWithFlagBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.img_flag;
      ImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }

      // R.id.txt_code is one constant shared with other layouts that use the same id; the lookup
      // is scoped to this rootView, so it finds only this layout's view.
      id = R.id.txt_code;
      TextView txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Reached only after all three lookups returned views; the root must be a LinearLayout for
      // the cast to succeed.
      return new FragmentCountryCodeWithFlagBinding((LinearLayout) rootView, imgFlag, txtCode,
          txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
