/*
 * Binds fragment_items_list: a LinearLayout root with a RecyclerView, a SwipeRefreshLayout and an
 * appcompat SearchView. inflate creates the tree and passes it to bind. bind searches below the
 * root for each of the three ids and keeps them in final fields. The first id not found becomes
 * the message of the exception, so a layout missing any of them cannot be bound.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class FragmentItemsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView itemsListItemsList;

  @NonNull
  public final SwipeRefreshLayout itemsListSwipeRefreshLayout;

  @NonNull
  public final SearchView itemsSearch;

  private FragmentItemsListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView itemsListItemsList,
      @NonNull SwipeRefreshLayout itemsListSwipeRefreshLayout, @NonNull SearchView itemsSearch) {
    this.rootView = rootView;
    this.itemsListItemsList = itemsListItemsList;
    this.itemsListSwipeRefreshLayout = itemsListSwipeRefreshLayout;
    this.itemsSearch = itemsSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Gives back the root captured by bind; no new lookup happens here.
    return rootView;
  }

  @NonNull
  public static FragmentItemsListBinding inflate(@NonNull LayoutInflater inflater) {
    // This form inflates detached: the root gets no parent layout params, and the caller places
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from that container.
    // Passing false leaves the root detached until addView runs, which requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_items_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemsListBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported by name.
    int id;
    // The searches run in the order items_list_items_list, items_list_swipe_refresh_layout,
    // items_search, and the first failure stops the block. For example, if only items_search is
    // absent, the first two lookups succeed and the message names items_search.
    missingId: {
      id = R.id.items_list_items_list;
      RecyclerView itemsListItemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsListItemsList == null) {
        break missingId;
      }

      id = R.id.items_list_swipe_refresh_layout;
      // The lookup searches the whole tree below the root, so the SwipeRefreshLayout is found even
      // if it wraps the RecyclerView found above.
      SwipeRefreshLayout itemsListSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemsListSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.items_search;
      // This must be the androidx.appcompat SearchView class imported here; a view of another
      // class under this id fails on the assignment.
      SearchView itemsSearch = ViewBindings.findChildViewById(rootView, id);
      if (itemsSearch == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's root must be a LinearLayout.
      return new FragmentItemsListBinding((LinearLayout) rootView, itemsListItemsList,
          itemsListSwipeRefreshLayout, itemsSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
