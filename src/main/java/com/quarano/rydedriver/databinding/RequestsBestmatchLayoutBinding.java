/*
 * Binds the requests_bestmatch_layout layout, giving typed access to a StickyListHeadersListView,
 * a SwipeRefreshLayout and a TabLayout under a LinearLayout root. Both inflate overloads end in
 * bind, which resolves the three IDs in order. It returns a binding only when all are present and
 * otherwise throws with the name of the first ID not found.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.quarano.rydedriver.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class RequestsBestmatchLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StickyListHeadersListView lvRideRequest;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TabLayout tabLayout;

  private RequestsBestmatchLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull StickyListHeadersListView lvRideRequest,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.lvRideRequest = lvRideRequest;
    this.swipeContainer = swipeContainer;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestsBestmatchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestsBestmatchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root pick up its layout params, while attachToRoot false keeps
    // the return value the inflated root. Attaching, when asked, happens just below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.requests_bestmatch_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestsBestmatchLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lvRideRequest;
      // A view under this ID that is not a StickyListHeadersListView fails the assignment's cast
      // with a ClassCastException.
      StickyListHeadersListView lvRideRequest = ViewBindings.findChildViewById(rootView, id);
      if (lvRideRequest == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast requires the root passed to bind to
      // be a LinearLayout.
      return new RequestsBestmatchLayoutBinding((LinearLayout) rootView, lvRideRequest,
          swipeContainer, tabLayout);
    }
    // id holds the first failing ID, for example R.id.lvRideRequest when the list is absent, and
    // is turned into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
