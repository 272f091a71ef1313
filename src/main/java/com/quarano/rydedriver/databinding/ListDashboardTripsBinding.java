/*
 * Binds the list_dashboard_trips layout: a LinearLayout root holding trip text fields, a separator
 * view, and a best-matches bar with a RecyclerView and an empty-message text. Callers inflate
 * through either inflate method, both of which end in bind, or call bind on an existing view. bind
 * resolves ten children by id in a fixed order and exposes the root twice, through getRoot and as
 * listDashboardTripId. A missing child stops the lookups and raises a NullPointerException naming
 * it.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class ListDashboardTripsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView jobInfoName;

  /**
   * The same object as rootView: bind assigns the root here instead of searching for it.
   */
  @NonNull
  public final LinearLayout listDashboardTripId;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View lySeparator;

  @NonNull
  public final RelativeLayout tripBestMatchesBar;

  @NonNull
  public final TextView tripBestMatchesEmptyMessage;

  /**
   * Only the view is bound here; this class sets neither an adapter nor a layout manager on it.
   */
  @NonNull
  public final RecyclerView tripBestMatchesMembers;

  @NonNull
  public final TextView tripBestMatchesTitle;

  @NonNull
  public final TextView tvEndLocation;

  @NonNull
  public final TextView tvRecurringDays;

  @NonNull
  public final TextView tvStartLocation;

  @NonNull
  public final TextView tvTripTime;

  private ListDashboardTripsBinding(@NonNull LinearLayout rootView, @NonNull TextView jobInfoName,
      @NonNull LinearLayout listDashboardTripId, @NonNull View lySeparator,
      @NonNull RelativeLayout tripBestMatchesBar,
      @NonNull TextView tripBestMatchesEmptyMessage, @NonNull RecyclerView tripBestMatchesMembers,
      @NonNull TextView tripBestMatchesTitle, @NonNull TextView tvEndLocation,
      @NonNull TextView tvRecurringDays, @NonNull TextView tvStartLocation,
      @NonNull TextView tvTripTime) {
    this.rootView = rootView;
    this.jobInfoName = jobInfoName;
    this.listDashboardTripId = listDashboardTripId;
    this.lySeparator = lySeparator;
    this.tripBestMatchesBar = tripBestMatchesBar;
    this.tripBestMatchesEmptyMessage = tripBestMatchesEmptyMessage;
    this.tripBestMatchesMembers = tripBestMatchesMembers;
    this.tripBestMatchesTitle = tripBestMatchesTitle;
    this.tvEndLocation = tvEndLocation;
    this.tvRecurringDays = tvRecurringDays;
    this.tvStartLocation = tvStartLocation;
    this.tvTripTime = tvTripTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to produce parameters
   * from and are not applied.
   */
  @NonNull
  public static ListDashboardTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDashboardTripsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so inflate returns the layout's own root, which bind needs. The
    // parent still supplies layout parameters, and addView below does the attaching, so it
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.list_dashboard_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Creates no views, only looks up existing ones, so it can be called on an already inflated view
   * instead of inflate.
   */
  @NonNull
  public static ListDashboardTripsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.jobInfoName;
      TextView jobInfoName = ViewBindings.findChildViewById(rootView, id);
      if (jobInfoName == null) {
        break missingId;
      }

      // No lookup is made, so id still holds R.id.jobInfoName here. The cast throws a
      // ClassCastException when the root is not a LinearLayout, before any later child is checked.
      LinearLayout listDashboardTripId = (LinearLayout) rootView;

      id = R.id.ly_separator;
      View lySeparator = ViewBindings.findChildViewById(rootView, id);
      if (lySeparator == null) {
        break missingId;
      }

      id = R.id.trip_best_matches_bar;
      RelativeLayout tripBestMatchesBar = ViewBindings.findChildViewById(rootView, id);
      if (tripBestMatchesBar == null) {
        break missingId;
      }

      id = R.id.trip_best_matches_empty_message;
      TextView tripBestMatchesEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tripBestMatchesEmptyMessage == null) {
        break missingId;
      }

      id = R.id.trip_best_matches_members;
      RecyclerView tripBestMatchesMembers = ViewBindings.findChildViewById(rootView, id);
      if (tripBestMatchesMembers == null) {
        break missingId;
      }

      id = R.id.trip_best_matches_title;
      TextView tripBestMatchesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tripBestMatchesTitle == null) {
        break missingId;
      }

      id = R.id.tvEndLocation;
      TextView tvEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvEndLocation == null) {
        break missingId;
      }

      id = R.id.tvRecurringDays;
      TextView tvRecurringDays = ViewBindings.findChildViewById(rootView, id);
      if (tvRecurringDays == null) {
        break missingId;
      }

      id = R.id.tvStartLocation;
      TextView tvStartLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLocation == null) {
        break missingId;
      }

      id = R.id.tv_trip_time;
      TextView tvTripTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTripTime == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new ListDashboardTripsBinding((LinearLayout) rootView, jobInfoName,
          listDashboardTripId, lySeparator, tripBestMatchesBar, tripBestMatchesEmptyMessage,
          tripBestMatchesMembers, tripBestMatchesTitle, tvEndLocation, tvRecurringDays,
          tvStartLocation, tvTripTime);
    }
    // For example, a missing tv_trip_time yields the message "Missing required view with ID:
    // com.quarano.rydedriver:id/tv_trip_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
