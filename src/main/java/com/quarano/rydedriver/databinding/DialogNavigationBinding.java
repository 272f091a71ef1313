/*
 * Binds the dialog_navigation layout, a LinearLayout holding a RecyclerView and a descriptive
 * TextView, to two public final fields. inflate creates the view tree and passes its root to bind,
 * and bind can also be used alone on an existing tree. An instance exists only if both children
 * were found.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class DialogNavigationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvNavigation;

  @NonNull
  public final TextView tvNavigationDesc;

  private DialogNavigationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvNavigation, @NonNull TextView tvNavigationDesc) {
    this.rootView = rootView;
    this.rvNavigation = rvNavigation;
    this.tvNavigationDesc = tvNavigationDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, not parent. The
    // parent, when given, only supplies layout params until addView attaches the root, and that
    // call needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNavigationBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its resource name.
    int id;
    // If rv_navigation is missing, the block is left at once with id still set to it, so
    // tv_navigation_desc is never looked up.
    missingId: {
      id = R.id.rv_navigation;
      RecyclerView rvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (rvNavigation == null) {
        break missingId;
      }

      id = R.id.tv_navigation_desc;
      TextView tvNavigationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigationDesc == null) {
        break missingId;
      }

      return new DialogNavigationBinding((LinearLayout) rootView, rvNavigation, tvNavigationDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
