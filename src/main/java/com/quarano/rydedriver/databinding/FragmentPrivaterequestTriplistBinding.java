/*
 * Binds the fragment_privaterequest_triplist layout, whose LinearLayout root doubles as the trip
 * list container, to a refreshable swipe-menu list. inflate builds the tree and delegates to bind,
 * which casts the root and then looks up the two required children, failing with a
 * NullPointerException that names the first ID not found.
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

import com.quarano.rydedriver.R;
import com.quarano.rydedriver.kotlin.util.SwipeMenuRecyclerView;

public final class FragmentPrivaterequestTriplistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so getRoot and this field are interchangeable.
   */
  @NonNull
  public final LinearLayout lyTripList;

  @NonNull
  public final SwipeMenuRecyclerView recyclerViewList;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private FragmentPrivaterequestTriplistBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyTripList, @NonNull SwipeMenuRecyclerView recyclerViewList,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.lyTripList = lyTripList;
    this.recyclerViewList = recyclerViewList;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivaterequestTriplistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivaterequestTriplistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only supplies layout parameters, and the tree is added to it below
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_privaterequest_triplist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivaterequestTriplistBinding bind(@NonNull View rootView) {
    // The root layout itself is the trip list container.
    LinearLayout lyTripList = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.recycler_view_list;
      SwipeMenuRecyclerView recyclerViewList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewList == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      return new FragmentPrivaterequestTriplistBinding((LinearLayout) rootView, lyTripList,
          recyclerViewList, swipeContainer);
    }
    // Only reached when a lookup fails; id then holds that lookup's ID, which getResourceName
    // turns into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
