/*
 * Holds the view tree of fragment_grouped_past_layout: a RelativeLayout root, a RecyclerView and
 * two TextViews, each kept as a final field. Both inflate overloads end in bind, which looks up
 * each required child once. Callers then read the fields instead of searching the tree again. If a
 * child is missing, bind throws rather than returning a partly filled object.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class FragmentGroupedPastLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewPast;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvPrice;

  private FragmentGroupedPastLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerViewPast, @NonNull TextView tvDistance,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.recyclerViewPast = recyclerViewPast;
    this.tvDistance = tvDistance;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that bind received, typed as RelativeLayout rather than plain View.
    return rootView;
  }

  @NonNull
  public static FragmentGroupedPastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupedPastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it, but attaching
    // is done by hand below. When attachToParent is true, a non-null parent is therefore required.
    View root = inflater.inflate(R.layout.fragment_grouped_past_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupedPastLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported by name.
    int id;
    // Each step stores its id before searching, so a break leaves id on the first child not found.
    // For example, if recycler_view_past is found but tv_distance is not, the message names
    // tv_distance and tv_price is never searched.
    missingId: {
      id = R.id.recycler_view_past;
      RecyclerView recyclerViewPast = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPast == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentGroupedPastLayoutBinding((RelativeLayout) rootView, recyclerViewPast,
          tvDistance, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
