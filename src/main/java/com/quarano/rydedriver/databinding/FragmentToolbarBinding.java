/*
 * Binds a toolbar layout: back and call icons, a title text and a report text inside a
 * LinearLayout root. inflate builds the view tree, and bind collects the four children by id in
 * field order, plus the root itself as layoutToolbar. The binding keeps these references unchanged
 * afterward.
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

public final class FragmentToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvBack;

  @NonNull
  public final ImageView imvCall;

  @NonNull
  public final LinearLayout layoutToolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvReport;

  private FragmentToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvBack,
      @NonNull ImageView imvCall, @NonNull LinearLayout layoutToolbar,
      @NonNull TextView toolbarTitle, @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.imvBack = imvBack;
    this.imvCall = imvCall;
    this.layoutToolbar = layoutToolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater uses parent only for layout parameters. Attaching
    // is done by hand and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.fragment_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its lookup, so the first absent child decides the message. If
    // imv_call and tv_report are both missing, only imv_call is named.
    missingId: {
      id = R.id.imv_back;
      ImageView imvBack = ViewBindings.findChildViewById(rootView, id);
      if (imvBack == null) {
        break missingId;
      }

      id = R.id.imv_call;
      ImageView imvCall = ViewBindings.findChildViewById(rootView, id);
      if (imvCall == null) {
        break missingId;
      }

      // layoutToolbar is the root, not a child, so no lookup or id update happens here. A
      // non-LinearLayout root throws ClassCastException instead of the missing-view exception.
      LinearLayout layoutToolbar = (LinearLayout) rootView;

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      return new FragmentToolbarBinding((LinearLayout) rootView, imvBack, imvCall, layoutToolbar,
          toolbarTitle, tvReport);
    }
    // Reached only via a break. The resource name of the last id assigned, e.g.
    // package:id/tv_report, is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
