/*
 * Wraps a row inflated from list_item_country_code, holding its root LinearLayout plus an
 * ImageView, a nested LinearLayout and two TextViews as final fields. inflate creates the tree and
 * forwards it to bind. bind resolves the four children in a fixed order and builds the binding
 * only when all four are found; otherwise it throws with the resource name of the first absent
 * one.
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

public final class ListItemCountryCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvFlag;

  @NonNull
  public final LinearLayout lyCountry;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvCountryName;

  private ListItemCountryCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvFlag,
      @NonNull LinearLayout lyCountry, @NonNull TextView tvCountryCode,
      @NonNull TextView tvCountryName) {
    this.rootView = rootView;
    this.imvFlag = imvFlag;
    this.lyCountry = lyCountry;
    this.tvCountryCode = tvCountryCode;
    this.tvCountryName = tvCountryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the row rather than the parent, while parent still supplies
    // layout params. The manual addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCountryCodeBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource ID.
    int id;
    // Lookups run imv_flag, ly_country, tv_country_code, then tv_country_name. If the flag and
    // ly_country exist but tv_country_code does not, tv_country_name is never searched and the
    // exception names tv_country_code.
    missingId: {
      id = R.id.imv_flag;
      ImageView imvFlag = ViewBindings.findChildViewById(rootView, id);
      if (imvFlag == null) {
        break missingId;
      }

      id = R.id.ly_country;
      // The result is checked against LinearLayout on assignment. A view with this ID of another
      // type throws ClassCastException instead of taking the missing-ID path.
      LinearLayout lyCountry = ViewBindings.findChildViewById(rootView, id);
      if (lyCountry == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_country_name;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root cast throws ClassCastException if the
      // row's root is not a LinearLayout.
      return new ListItemCountryCodeBinding((LinearLayout) rootView, imvFlag, lyCountry,
          tvCountryCode, tvCountryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
