/*
 * Binds a toolbar layout with back and call icons and a title text inside a LinearLayout root. It
 * has the same shape as FragmentToolbarBinding but without the report text. inflate creates the
 * view and passes it to bind, which resolves the three children by id and treats the root as
 * layoutToolbar. The constructed binding holds these references for its lifetime.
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

public final class FragmentToolbarProfileBinding implements ViewBinding {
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

  private FragmentToolbarProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvBack,
      @NonNull ImageView imvCall, @NonNull LinearLayout layoutToolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.imvBack = imvBack;
    this.imvCall = imvCall;
    this.layoutToolbar = layoutToolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolbarProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolbarProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Only attachToParent true adds it, and in that
    // case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_toolbar_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolbarProfileBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the lookup that failed. For example, a layout lacking
    // toolbar_title reaches the throw with id equal to R.id.toolbar_title.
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

      // The root doubles as layoutToolbar, so it is cast rather than looked up. This step does not
      // change id.
      LinearLayout layoutToolbar = (LinearLayout) rootView;

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new FragmentToolbarProfileBinding((LinearLayout) rootView, imvBack, imvCall,
          layoutToolbar, toolbarTitle);
    }
    // getResourceName maps the failing id to its package:type/entry form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
