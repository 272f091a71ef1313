/*
 * Wraps the private requests layout, a RelativeLayout root with a dots indicator, a swipe text, a
 * CustomViewPager and a plain view, as final fields. inflate builds
 * R.layout.layout_private_requests and hands the root to bind. bind requires all four children and
 * otherwise throws a NullPointerException naming the first missing id.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;
import com.quarano.rydedriver.kotlin.util.CustomViewPager;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public final class LayoutPrivateRequestsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WormDotsIndicator dotPr;

  @NonNull
  public final TextView tvSwipe;

  @NonNull
  public final CustomViewPager vpPrivateRequest;

  /**
   * Typed as plain View, so any view class under R.id.vw_empty satisfies bind; only its absence
   * makes bind fail.
   */
  @NonNull
  public final View vwEmpty;

  private LayoutPrivateRequestsBinding(@NonNull RelativeLayout rootView,
      @NonNull WormDotsIndicator dotPr, @NonNull TextView tvSwipe,
      @NonNull CustomViewPager vpPrivateRequest, @NonNull View vwEmpty) {
    this.rootView = rootView;
    this.dotPr = dotPr;
    this.tvSwipe = tvSwipe;
    this.vpPrivateRequest = vpPrivateRequest;
    this.vwEmpty = vwEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPrivateRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrivateRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent to get layout parameters but is never attached by the
    // inflater. addView below attaches it only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_private_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrivateRequestsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in the order dot_pr, tv_swipe, vp_private_request, vw_empty. The first null
    // breaks out with id left on that view, so only that one is reported.
    missingId: {
      id = R.id.dot_pr;
      WormDotsIndicator dotPr = ViewBindings.findChildViewById(rootView, id);
      if (dotPr == null) {
        break missingId;
      }

      id = R.id.tv_swipe;
      TextView tvSwipe = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipe == null) {
        break missingId;
      }

      id = R.id.vp_private_request;
      CustomViewPager vpPrivateRequest = ViewBindings.findChildViewById(rootView, id);
      if (vpPrivateRequest == null) {
        break missingId;
      }

      id = R.id.vw_empty;
      View vwEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vwEmpty == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast throws a ClassCastException if
      // rootView is not a RelativeLayout.
      return new LayoutPrivateRequestsBinding((RelativeLayout) rootView, dotPr, tvSwipe,
          vpPrivateRequest, vwEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
