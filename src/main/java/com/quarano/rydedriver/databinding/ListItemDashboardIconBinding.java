/*
 * Wraps a row inflated from list_item_dashboard_icon, holding its root LinearLayout and an
 * ImageView, a nested LinearLayout and a TextView as final fields. inflate builds the tree and
 * hands it to bind. bind searches for the three children in a fixed order and constructs the
 * binding, or throws naming the first ID it could not find.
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

public final class ListItemDashboardIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvDashboardIcon;

  @NonNull
  public final LinearLayout lyDashboardIcon;

  @NonNull
  public final TextView tvDashboardIcon;

  private ListItemDashboardIconBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvDashboardIcon, @NonNull LinearLayout lyDashboardIcon,
      @NonNull TextView tvDashboardIcon) {
    this.rootView = rootView;
    this.imvDashboardIcon = imvDashboardIcon;
    this.lyDashboardIcon = lyDashboardIcon;
    this.tvDashboardIcon = tvDashboardIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDashboardIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDashboardIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only, so the inflated row is what comes back. Attaching is
    // done manually and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_dashboard_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDashboardIconBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource ID.
    int id;
    // Search order is imv_dashboard_icon, ly_dashboard_icon, tv_dashboard_icon. With the image
    // missing, the block is left at once and the message names imv_dashboard_icon even if the
    // other two exist.
    missingId: {
      id = R.id.imv_dashboard_icon;
      ImageView imvDashboardIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvDashboardIcon == null) {
        break missingId;
      }

      id = R.id.ly_dashboard_icon;
      // The result is cast to LinearLayout on assignment. A view with this ID of a different type
      // raises ClassCastException, not the missing-view exception.
      LinearLayout lyDashboardIcon = ViewBindings.findChildViewById(rootView, id);
      if (lyDashboardIcon == null) {
        break missingId;
      }

      id = R.id.tv_dashboard_icon;
      TextView tvDashboardIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvDashboardIcon == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ListItemDashboardIconBinding((LinearLayout) rootView, imvDashboardIcon,
          lyDashboardIcon, tvDashboardIcon);
    }
    // id holds the last ID assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
