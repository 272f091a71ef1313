/*
 * Provides typed references to a layout with a tab bar, two separate recycler lists, a
 * swipe-refresh container and an empty-state group made of a container and two text views. The
 * inflate overloads create the view tree and hand it to bind. bind looks up seven children in
 * order and throws with the name of the first id it cannot find. The LinearLayout root is not
 * looked up; it is exposed only through getRoot().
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.quarano.rydedriver.R;

public final class FragmentUpcomingPastLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyNoTripFound;

  @NonNull
  public final RecyclerView recyclerViewPast;

  @NonNull
  public final RecyclerView recyclerViewUpcoming;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvNoTripDesc;

  @NonNull
  public final TextView tvNoTripFound;

  private FragmentUpcomingPastLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyNoTripFound, @NonNull RecyclerView recyclerViewPast,
      @NonNull RecyclerView recyclerViewUpcoming, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TabLayout tabLayout, @NonNull TextView tvNoTripDesc,
      @NonNull TextView tvNoTripFound) {
    this.rootView = rootView;
    this.lyNoTripFound = lyNoTripFound;
    this.recyclerViewPast = recyclerViewPast;
    this.recyclerViewUpcoming = recyclerViewUpcoming;
    this.swipeContainer = swipeContainer;
    this.tabLayout = tabLayout;
    this.tvNoTripDesc = tvNoTripDesc;
    this.tvNoTripFound = tvNoTripFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpcomingPastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpcomingPastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the layout root, not the parent. Any
    // attaching happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_upcoming_past_layout, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpcomingPastLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves it pointing at the view that was
      // missing.
      id = R.id.ly_no_trip_found;
      LinearLayout lyNoTripFound = ViewBindings.findChildViewById(rootView, id);
      if (lyNoTripFound == null) {
        break missingId;
      }

      id = R.id.recycler_view_past;
      // The past and upcoming lists are separate required views. A layout with only one of them
      // fails at the other's id.
      RecyclerView recyclerViewPast = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPast == null) {
        break missingId;
      }

      id = R.id.recycler_view_upcoming;
      RecyclerView recyclerViewUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUpcoming == null) {
        break missingId;
      }

      // This resource id is spelled swipeContainer in camelCase, unlike the snake_case ids around
      // it. The layout must declare exactly that name, or bind stops here.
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

      id = R.id.tv_no_trip_desc;
      TextView tvNoTripDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTripDesc == null) {
        break missingId;
      }

      id = R.id.tv_no_trip_found;
      TextView tvNoTripFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTripFound == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven lookups succeed. A root of the wrong
      // type therefore shows up as ClassCastException here, not as a missing-view error.
      return new FragmentUpcomingPastLayoutBinding((LinearLayout) rootView, lyNoTripFound,
          recyclerViewPast, recyclerViewUpcoming, swipeContainer, tabLayout, tvNoTripDesc,
          tvNoTripFound);
    }
    // Example: if tv_no_trip_desc is absent but the earlier views exist, the message names
    // tv_no_trip_desc by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
