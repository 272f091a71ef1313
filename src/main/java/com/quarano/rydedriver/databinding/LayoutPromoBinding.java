/*
 * Wraps the promo layout, a LinearLayout root holding one ImageView, R.id.imv_promo_banner, as a
 * final field. inflate passes its root to bind, which throws a NullPointerException naming the
 * banner id when that view is absent.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class LayoutPromoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvPromoBanner;

  private LayoutPromoBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvPromoBanner) {
    this.rootView = rootView;
    this.imvPromoBanner = imvPromoBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the root is attached by addView below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPromoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imv_promo_banner;
      ImageView imvPromoBanner = ViewBindings.findChildViewById(rootView, id);
      if (imvPromoBanner == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast, unlike the ping card, private requests and
      // slide-to-act bindings, whose roots are RelativeLayouts.
      return new LayoutPromoBinding((LinearLayout) rootView, imvPromoBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
