/*
 * Binds the trip-list layout and keeps typed references to its auto-refresh card, countdown bar
 * and texts, radio filter group, scroll container, swipe-refresh container and swipe-menu list.
 * The root is a CustomLinearLayout, and it is exposed both as getRoot() and as lyTripList. Callers
 * use either inflate overload, or call bind on a view that is already inflated. bind resolves
 * eight children in a fixed order and throws on the first absent id, so a returned instance never
 * holds a null view reference.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;
import com.quarano.rydedriver.kotlin.pages.triplist.CustomLinearLayout;
import com.quarano.rydedriver.kotlin.util.SwipeMenuRecyclerView;

public final class FragmentTriplistBinding implements ViewBinding {
  /**
   * Same instance as lyTripList, because bind assigns the one root view to both.
   */
  @NonNull
  private final CustomLinearLayout rootView;

  @NonNull
  public final CardView cvAutoRefresh;

  @NonNull
  public final CustomLinearLayout lyTripList;

  @NonNull
  public final ProgressBar pbAutoRefreshCountdown;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final SwipeMenuRecyclerView recyclerViewList;

  @NonNull
  public final HorizontalScrollView svFilter;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvAutoRefreshCountdown;

  @NonNull
  public final TextView tvRefreshNow;

  private FragmentTriplistBinding(@NonNull CustomLinearLayout rootView,
      @NonNull CardView cvAutoRefresh, @NonNull CustomLinearLayout lyTripList,
      @NonNull ProgressBar pbAutoRefreshCountdown, @NonNull RadioGroup radioGroup,
      @NonNull SwipeMenuRecyclerView recyclerViewList, @NonNull HorizontalScrollView svFilter,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView tvAutoRefreshCountdown,
      @NonNull TextView tvRefreshNow) {
    this.rootView = rootView;
    this.cvAutoRefresh = cvAutoRefresh;
    this.lyTripList = lyTripList;
    this.pbAutoRefreshCountdown = pbAutoRefreshCountdown;
    this.radioGroup = radioGroup;
    this.recyclerViewList = recyclerViewList;
    this.svFilter = svFilter;
    this.swipeContainer = swipeContainer;
    this.tvAutoRefreshCountdown = tvAutoRefreshCountdown;
    this.tvRefreshNow = tvRefreshNow;
  }

  @Override
  @NonNull
  public CustomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTriplistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTriplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is this layout's root, which is what
    // bind casts and searches.
    View root = inflater.inflate(R.layout.fragment_triplist, parent, false);
    // Manual attach; parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTriplistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The card lookup runs before the root cast. A layout without cv_auto_refresh therefore
      // reports that id, even if its root is not a CustomLinearLayout.
      id = R.id.cv_auto_refresh;
      CardView cvAutoRefresh = ViewBindings.findChildViewById(rootView, id);
      if (cvAutoRefresh == null) {
        break missingId;
      }

      // lyTripList is not a child lookup. It is the root cast to the custom type, and a root of
      // any other class throws ClassCastException here.
      CustomLinearLayout lyTripList = (CustomLinearLayout) rootView;

      id = R.id.pb_auto_refresh_countdown;
      ProgressBar pbAutoRefreshCountdown = ViewBindings.findChildViewById(rootView, id);
      if (pbAutoRefreshCountdown == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.recycler_view_list;
      // Assigning the generic lookup result to SwipeMenuRecyclerView casts it. A plain
      // RecyclerView with this id throws ClassCastException instead of the missing-view error.
      SwipeMenuRecyclerView recyclerViewList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewList == null) {
        break missingId;
      }

      id = R.id.sv_filter;
      HorizontalScrollView svFilter = ViewBindings.findChildViewById(rootView, id);
      if (svFilter == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tv_auto_refresh_countdown;
      TextView tvAutoRefreshCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoRefreshCountdown == null) {
        break missingId;
      }

      id = R.id.tv_refresh_now;
      TextView tvRefreshNow = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshNow == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so getRoot() and lyTripList return the
      // same object.
      return new FragmentTriplistBinding((CustomLinearLayout) rootView, cvAutoRefresh, lyTripList,
          pbAutoRefreshCountdown, radioGroup, recyclerViewList, svFilter, swipeContainer,
          tvAutoRefreshCountdown, tvRefreshNow);
    }
    // Reached only through a break. Example: if tv_refresh_now is the first absent view, id holds
    // R.id.tv_refresh_now, and its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
