/*
 * Binds the dashboard layout's views to typed, final fields so callers can reach each view without
 * repeated id lookups. A caller either inflates the layout through one of the inflate overloads or
 * hands an already inflated root to bind; both routes end in bind. bind looks up every required id
 * under the root in a fixed order and stops at the first one it can't find, reporting that id's
 * resource name in a NullPointerException. Only once every lookup succeeds does it call the
 * private constructor, so any instance that exists has all of its fields set to non-null views.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kenilt.loopingviewpager.widget.LoopingViewPager;
import com.quarano.rydedriver.R;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

/**
 * Immutable holder: every field is final and set once in the constructor, so the views a binding
 * refers to never change after bind returns. Holding a binding keeps strong references to all of
 * its views, so keeping it past the views' lifetime keeps them in memory.
 */
public final class DashboardLayoutBinding implements ViewBinding {
  /**
   * The layout's root, which is also the view that bind searched and that getRoot hands back. It
   * is typed LinearLayout because bind casts the supplied root to that type before building the
   * binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOpsViewProfile;

  @NonNull
  public final LinearLayout btnSetRoute;

  /**
   * Only the reference is stored here; nothing in this class connects this indicator to vpPromo,
   * so any pairing of the two has to be made by the code using the binding.
   */
  @NonNull
  public final WormDotsIndicator dotPromo;

  @NonNull
  public final ImageView imgOpsIcon;

  /**
   * Held without an adapter; this class never sets one, so the list shows nothing until a caller
   * supplies one.
   */
  @NonNull
  public final ListView listPrivateRequest;

  @NonNull
  public final LinearLayout lyActivity;

  @NonNull
  public final LinearLayout lyActivityBonus;

  @NonNull
  public final LinearLayout lyActivityEarnings;

  @NonNull
  public final LinearLayout lyActivityFooter;

  @NonNull
  public final LinearLayout lyActivitySecondary;

  @NonNull
  public final LinearLayout lyHomeIcons;

  @NonNull
  public final LinearLayout lyOpsMessage;

  @NonNull
  public final LinearLayout lyPingAvailability;

  @NonNull
  public final LinearLayout lyPrivateRequest;

  @NonNull
  public final LinearLayout lyPromoBanner;

  @NonNull
  public final LinearLayout lyTrips;

  @NonNull
  public final LinearLayout lyUpcomingPastTrips;

  @NonNull
  public final LinearLayout lyZeroComm;

  @NonNull
  public final ProgressBar pbActivityPrimary;

  @NonNull
  public final ProgressBar pbActivitySecondary;

  /**
   * Stored as found; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerDashboardIcons;

  @NonNull
  public final LinearLayout reminderTrip;

  @NonNull
  public final SwitchCompat swAvailability;

  /**
   * Found by searching under the root, so this refresh container is a descendant of the root
   * LinearLayout and never the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvActivityDescription;

  @NonNull
  public final TextView tvActivityEarning;

  @NonNull
  public final TextView tvActivityPbPrimary;

  @NonNull
  public final TextView tvActivityPbPrimaryDescription;

  @NonNull
  public final TextView tvActivityPbSecondary;

  @NonNull
  public final TextView tvActivityPbSecondaryDescription;

  @NonNull
  public final TextView tvActivityPickup;

  @NonNull
  public final TextView tvActivityTitle;

  @NonNull
  public final TextView tvActivityUnique;

  @NonNull
  public final TextView tvUpcomingPastTrips;

  @NonNull
  public final TextView tvZerocommDesc;

  @NonNull
  public final TextView tvZerocommTitle;

  @NonNull
  public final TextView txtAcceptedTripsCount;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtOpsMessage;

  @NonNull
  public final TextView txtOpsMessageTitle;

  @NonNull
  public final TextView txtPendingTripsCount;

  @NonNull
  public final TextView txtReminderContent;

  /**
   * Kept as a plain View because bind asks for no narrower type, so only View methods are
   * reachable through this field.
   */
  @NonNull
  public final View vActivitySeparator;

  @NonNull
  public final LoopingViewPager vpPromo;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has returned non-null. The parameter order must match the argument order of the call at
   * the end of bind exactly; many parameters share a type, so swapping two TextViews would still
   * compile but bind the wrong views.
   */
  private DashboardLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnOpsViewProfile,
      @NonNull LinearLayout btnSetRoute, @NonNull WormDotsIndicator dotPromo,
      @NonNull ImageView imgOpsIcon, @NonNull ListView listPrivateRequest,
      @NonNull LinearLayout lyActivity, @NonNull LinearLayout lyActivityBonus,
      @NonNull LinearLayout lyActivityEarnings, @NonNull LinearLayout lyActivityFooter,
      @NonNull LinearLayout lyActivitySecondary, @NonNull LinearLayout lyHomeIcons,
      @NonNull LinearLayout lyOpsMessage, @NonNull LinearLayout lyPingAvailability,
      @NonNull LinearLayout lyPrivateRequest, @NonNull LinearLayout lyPromoBanner,
      @NonNull LinearLayout lyTrips, @NonNull LinearLayout lyUpcomingPastTrips,
      @NonNull LinearLayout lyZeroComm, @NonNull ProgressBar pbActivityPrimary,
      @NonNull ProgressBar pbActivitySecondary, @NonNull RecyclerView recyclerDashboardIcons,
      @NonNull LinearLayout reminderTrip, @NonNull SwitchCompat swAvailability,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView tvActivityDescription,
      @NonNull TextView tvActivityEarning, @NonNull TextView tvActivityPbPrimary,
      @NonNull TextView tvActivityPbPrimaryDescription, @NonNull TextView tvActivityPbSecondary,
      @NonNull TextView tvActivityPbSecondaryDescription, @NonNull TextView tvActivityPickup,
      @NonNull TextView tvActivityTitle, @NonNull TextView tvActivityUnique,
      @NonNull TextView tvUpcomingPastTrips, @NonNull TextView tvZerocommDesc,
      @NonNull TextView tvZerocommTitle, @NonNull TextView txtAcceptedTripsCount,
      @NonNull TextView txtHeader, @NonNull TextView txtOpsMessage,
      @NonNull TextView txtOpsMessageTitle, @NonNull TextView txtPendingTripsCount,
      @NonNull TextView txtReminderContent, @NonNull View vActivitySeparator,
      @NonNull LoopingViewPager vpPromo) {
    this.rootView = rootView;
    this.btnOpsViewProfile = btnOpsViewProfile;
    this.btnSetRoute = btnSetRoute;
    this.dotPromo = dotPromo;
    this.imgOpsIcon = imgOpsIcon;
    this.listPrivateRequest = listPrivateRequest;
    this.lyActivity = lyActivity;
    this.lyActivityBonus = lyActivityBonus;
    this.lyActivityEarnings = lyActivityEarnings;
    this.lyActivityFooter = lyActivityFooter;
    this.lyActivitySecondary = lyActivitySecondary;
    this.lyHomeIcons = lyHomeIcons;
    this.lyOpsMessage = lyOpsMessage;
    this.lyPingAvailability = lyPingAvailability;
    this.lyPrivateRequest = lyPrivateRequest;
    this.lyPromoBanner = lyPromoBanner;
    this.lyTrips = lyTrips;
    this.lyUpcomingPastTrips = lyUpcomingPastTrips;
    this.lyZeroComm = lyZeroComm;
    this.pbActivityPrimary = pbActivityPrimary;
    this.pbActivitySecondary = pbActivitySecondary;
    this.recyclerDashboardIcons = recyclerDashboardIcons;
    this.reminderTrip = reminderTrip;
    this.swAvailability = swAvailability;
    this.swipeContainer = swipeContainer;
    this.tvActivityDescription = tvActivityDescription;
    this.tvActivityEarning = tvActivityEarning;
    this.tvActivityPbPrimary = tvActivityPbPrimary;
    this.tvActivityPbPrimaryDescription = tvActivityPbPrimaryDescription;
    this.tvActivityPbSecondary = tvActivityPbSecondary;
    this.tvActivityPbSecondaryDescription = tvActivityPbSecondaryDescription;
    this.tvActivityPickup = tvActivityPickup;
    this.tvActivityTitle = tvActivityTitle;
    this.tvActivityUnique = tvActivityUnique;
    this.tvUpcomingPastTrips = tvUpcomingPastTrips;
    this.tvZerocommDesc = tvZerocommDesc;
    this.tvZerocommTitle = tvZerocommTitle;
    this.txtAcceptedTripsCount = txtAcceptedTripsCount;
    this.txtHeader = txtHeader;
    this.txtOpsMessage = txtOpsMessage;
    this.txtOpsMessageTitle = txtOpsMessageTitle;
    this.txtPendingTripsCount = txtPendingTripsCount;
    this.txtReminderContent = txtReminderContent;
    this.vActivitySeparator = vActivitySeparator;
    this.vpPromo = vpPromo;
  }

  /**
   * Returns the same root that was passed to bind, narrowed to LinearLayout to satisfy the
   * ViewBinding contract with a more specific return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout attributes are not resolved against a parent. The result is not attached anywhere
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  /**
   * A null parent combined with attachToParent set to true reaches parent.addView and throws
   * NullPointerException. Passing a parent with attachToParent false gives correct layout params
   * without attaching the view.
   */
  @NonNull
  public static DashboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params that suit it, but attaching is
    // left off here. With attachToRoot set to true, LayoutInflater would return the parent rather
    // than the inflated layout, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.dashboard_layout, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation keeps root pointing at the inflated LinearLayout, which
      // is what bind expects.
      parent.addView(root);
    }
    // Whether or not the view was attached, binding happens on the inflated root, so a missing id
    // fails here even after the view has already been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any root, including one inflated elsewhere, but that root must be a LinearLayout and
   * must contain every id checked below; otherwise this throws instead of returning.
   */
  @NonNull
  public static DashboardLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // A labeled block used as a goto. Every break jumps straight past the return to the error code
    // after the block. Because id is reassigned just before each lookup, it still holds the id
    // that failed when control arrives there.
    missingId: {
      id = R.id.btn_ops_view_profile;
      // The generic return type is cast to the declared local type without any check. If a view
      // with this id exists but is not a Button, the failure is a ClassCastException at this line,
      // not the missing-view error.
      Button btnOpsViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnOpsViewProfile == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of field name, which decides the reported id when
      // several are absent. For example, with both dot_promo and vp_promo missing, the break at
      // the dot_promo check fires first, so the message names dot_promo and vp_promo is never
      // looked up.
      id = R.id.btn_set_route;
      LinearLayout btnSetRoute = ViewBindings.findChildViewById(rootView, id);
      if (btnSetRoute == null) {
        break missingId;
      }

      id = R.id.dot_promo;
      WormDotsIndicator dotPromo = ViewBindings.findChildViewById(rootView, id);
      if (dotPromo == null) {
        break missingId;
      }

      id = R.id.img_ops_icon;
      ImageView imgOpsIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgOpsIcon == null) {
        break missingId;
      }

      id = R.id.list_private_request;
      ListView listPrivateRequest = ViewBindings.findChildViewById(rootView, id);
      if (listPrivateRequest == null) {
        break missingId;
      }

      id = R.id.ly_activity;
      LinearLayout lyActivity = ViewBindings.findChildViewById(rootView, id);
      if (lyActivity == null) {
        break missingId;
      }

      id = R.id.ly_activity_bonus;
      LinearLayout lyActivityBonus = ViewBindings.findChildViewById(rootView, id);
      if (lyActivityBonus == null) {
        break missingId;
      }

      id = R.id.ly_activity_earnings;
      LinearLayout lyActivityEarnings = ViewBindings.findChildViewById(rootView, id);
      if (lyActivityEarnings == null) {
        break missingId;
      }

      id = R.id.ly_activity_footer;
      LinearLayout lyActivityFooter = ViewBindings.findChildViewById(rootView, id);
      if (lyActivityFooter == null) {
        break missingId;
      }

      id = R.id.ly_activity_secondary;
      LinearLayout lyActivitySecondary = ViewBindings.findChildViewById(rootView, id);
      if (lyActivitySecondary == null) {
        break missingId;
      }

      id = R.id.ly_home_icons;
      LinearLayout lyHomeIcons = ViewBindings.findChildViewById(rootView, id);
      if (lyHomeIcons == null) {
        break missingId;
      }

      id = R.id.ly_ops_message;
      LinearLayout lyOpsMessage = ViewBindings.findChildViewById(rootView, id);
      if (lyOpsMessage == null) {
        break missingId;
      }

      id = R.id.ly_ping_availability;
      LinearLayout lyPingAvailability = ViewBindings.findChildViewById(rootView, id);
      if (lyPingAvailability == null) {
        break missingId;
      }

      id = R.id.ly_private_request;
      LinearLayout lyPrivateRequest = ViewBindings.findChildViewById(rootView, id);
      if (lyPrivateRequest == null) {
        break missingId;
      }

      id = R.id.ly_promo_banner;
      LinearLayout lyPromoBanner = ViewBindings.findChildViewById(rootView, id);
      if (lyPromoBanner == null) {
        break missingId;
      }

      id = R.id.ly_trips;
      LinearLayout lyTrips = ViewBindings.findChildViewById(rootView, id);
      if (lyTrips == null) {
        break missingId;
      }

      id = R.id.ly_upcoming_past_trips;
      LinearLayout lyUpcomingPastTrips = ViewBindings.findChildViewById(rootView, id);
      if (lyUpcomingPastTrips == null) {
        break missingId;
      }

      id = R.id.ly_zero_comm;
      LinearLayout lyZeroComm = ViewBindings.findChildViewById(rootView, id);
      if (lyZeroComm == null) {
        break missingId;
      }

      id = R.id.pb_activity_primary;
      ProgressBar pbActivityPrimary = ViewBindings.findChildViewById(rootView, id);
      if (pbActivityPrimary == null) {
        break missingId;
      }

      id = R.id.pb_activity_secondary;
      ProgressBar pbActivitySecondary = ViewBindings.findChildViewById(rootView, id);
      if (pbActivitySecondary == null) {
        break missingId;
      }

      id = R.id.recycler_dashboard_icons;
      RecyclerView recyclerDashboardIcons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDashboardIcons == null) {
        break missingId;
      }

      id = R.id.reminder_trip;
      LinearLayout reminderTrip = ViewBindings.findChildViewById(rootView, id);
      if (reminderTrip == null) {
        break missingId;
      }

      id = R.id.sw_availability;
      // Declared as SwitchCompat, so a plain platform Switch carrying this id in the layout would
      // fail the cast rather than bind.
      SwitchCompat swAvailability = ViewBindings.findChildViewById(rootView, id);
      if (swAvailability == null) {
        break missingId;
      }

      // Spelled as this resource is named; the lookup works the same way as for the underscored
      // ids.
      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tv_activity_description;
      TextView tvActivityDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDescription == null) {
        break missingId;
      }

      id = R.id.tv_activity_earning;
      TextView tvActivityEarning = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityEarning == null) {
        break missingId;
      }

      id = R.id.tv_activity_pb_primary;
      TextView tvActivityPbPrimary = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityPbPrimary == null) {
        break missingId;
      }

      id = R.id.tv_activity_pb_primary_description;
      TextView tvActivityPbPrimaryDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityPbPrimaryDescription == null) {
        break missingId;
      }

      id = R.id.tv_activity_pb_secondary;
      TextView tvActivityPbSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityPbSecondary == null) {
        break missingId;
      }

      id = R.id.tv_activity_pb_secondary_description;
      TextView tvActivityPbSecondaryDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityPbSecondaryDescription == null) {
        break missingId;
      }

      id = R.id.tv_activity_pickup;
      TextView tvActivityPickup = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityPickup == null) {
        break missingId;
      }

      id = R.id.tv_activity_title;
      TextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      id = R.id.tv_activity_unique;
      TextView tvActivityUnique = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityUnique == null) {
        break missingId;
      }

      id = R.id.tv_upcoming_past_trips;
      TextView tvUpcomingPastTrips = ViewBindings.findChildViewById(rootView, id);
      if (tvUpcomingPastTrips == null) {
        break missingId;
      }

      id = R.id.tv_zerocomm_desc;
      TextView tvZerocommDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvZerocommDesc == null) {
        break missingId;
      }

      id = R.id.tv_zerocomm_title;
      TextView tvZerocommTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvZerocommTitle == null) {
        break missingId;
      }

      id = R.id.txt_accepted_trips_count;
      TextView txtAcceptedTripsCount = ViewBindings.findChildViewById(rootView, id);
      if (txtAcceptedTripsCount == null) {
        break missingId;
      }

      // A wrong id reference here would only surface at runtime as a missing-view or cast error,
      // because the field itself has no link to the layout.
      id = R.id.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txt_ops_message;
      TextView txtOpsMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtOpsMessage == null) {
        break missingId;
      }

      id = R.id.txt_ops_message_title;
      TextView txtOpsMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtOpsMessageTitle == null) {
        break missingId;
      }

      id = R.id.txt_pending_trips_count;
      TextView txtPendingTripsCount = ViewBindings.findChildViewById(rootView, id);
      if (txtPendingTripsCount == null) {
        break missingId;
      }

      id = R.id.txt_reminder_content;
      TextView txtReminderContent = ViewBindings.findChildViewById(rootView, id);
      if (txtReminderContent == null) {
        break missingId;
      }

      id = R.id.v_activity_separator;
      View vActivitySeparator = ViewBindings.findChildViewById(rootView, id);
      if (vActivitySeparator == null) {
        break missingId;
      }

      id = R.id.vp_promo;
      // Last lookup. If it succeeds, every local above is non-null and control falls through to
      // the constructor call.
      LoopingViewPager vpPromo = ViewBindings.findChildViewById(rootView, id);
      if (vpPromo == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here, after every child lookup has already succeeded.
      return new DashboardLayoutBinding((LinearLayout) rootView, btnOpsViewProfile, btnSetRoute,
          dotPromo, imgOpsIcon, listPrivateRequest, lyActivity, lyActivityBonus, lyActivityEarnings,
          lyActivityFooter, lyActivitySecondary, lyHomeIcons, lyOpsMessage, lyPingAvailability,
          lyPrivateRequest, lyPromoBanner, lyTrips, lyUpcomingPastTrips, lyZeroComm,
          pbActivityPrimary, pbActivitySecondary, recyclerDashboardIcons, reminderTrip,
          swAvailability, swipeContainer, tvActivityDescription, tvActivityEarning,
          tvActivityPbPrimary, tvActivityPbPrimaryDescription, tvActivityPbSecondary,
          tvActivityPbSecondaryDescription, tvActivityPickup, tvActivityTitle, tvActivityUnique,
          tvUpcomingPastTrips, tvZerocommDesc, tvZerocommTitle, txtAcceptedTripsCount, txtHeader,
          txtOpsMessage, txtOpsMessageTitle, txtPendingTripsCount, txtReminderContent,
          vActivitySeparator, vpPromo);
    }
    // Runs only after a break. getResourceName returns the full package:type/entry form, so a
    // missing vp_promo is reported as com.quarano.rydedriver:id/vp_promo.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the type thrown for a missing view, so callers that want to handle
    // an incomplete layout have to catch that type rather than a checked exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
