/*
 * Turns the layout_trip_card_full layout into an object whose final fields hold its root
 * FrameLayout and 26 child views: images, text views, linear layouts, a Lottie animation view and
 * a SwipeItemLayout. inflate() creates the view tree from that layout and passes the root to
 * bind(), which looks up each child by id in a fixed order. The first id that cannot be found ends
 * the lookups, and bind() throws a NullPointerException naming it. Callers therefore either get a
 * binding with every field set or an exception, never a partly filled one. getRoot() exposes the
 * root for attaching to a container or returning from a view-creation callback.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.kotlin.util.SwipeItemLayout;

public final class LayoutTripCardFullBinding implements ViewBinding {
  /**
   * The view passed to bind(), cast to FrameLayout; the 26 child fields below all come from
   * searching under it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flCard;

  @NonNull
  public final ImageView imvDottedLine;

  @NonNull
  public final ImageView imvEndLocation;

  @NonNull
  public final ImageView imvSeparator;

  @NonNull
  public final ImageView imvSlideGesture;

  @NonNull
  public final ImageView imvTime;

  /**
   * A LottieAnimationView from the Lottie library, found by id like the plain views.
   */
  @NonNull
  public final LottieAnimationView ltSurge;

  @NonNull
  public final LinearLayout lyRequestDestination;

  @NonNull
  public final LinearLayout lyTooltip;

  @NonNull
  public final LinearLayout lyTripTiming;

  @NonNull
  public final TextView rightMenu;

  /**
   * Typed as the app's own SwipeItemLayout, so the layout must declare a view of that class under
   * swipe_layout or the lookup in bind() fails.
   */
  @NonNull
  public final SwipeItemLayout swipeLayout;

  @NonNull
  public final TextView textviewActivitysaveSpeedSegmentMain;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceMetric;

  @NonNull
  public final TextView tvEndPlace;

  @NonNull
  public final TextView tvPassenger;

  @NonNull
  public final TextView tvPaymentType;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceType;

  @NonNull
  public final TextView tvRydeHireDuration;

  @NonNull
  public final TextView tvSpecialRequest;

  @NonNull
  public final TextView tvStartPlace;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTripDistance;

  /**
   * Private, so bind() is the only way to get an instance, and it reaches this call only after all
   * 26 lookups returned non-null views.
   */
  private LayoutTripCardFullBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flCard,
      @NonNull ImageView imvDottedLine, @NonNull ImageView imvEndLocation,
      @NonNull ImageView imvSeparator, @NonNull ImageView imvSlideGesture,
      @NonNull ImageView imvTime, @NonNull LottieAnimationView ltSurge,
      @NonNull LinearLayout lyRequestDestination, @NonNull LinearLayout lyTooltip,
      @NonNull LinearLayout lyTripTiming, @NonNull TextView rightMenu,
      @NonNull SwipeItemLayout swipeLayout, @NonNull TextView textviewActivitysaveSpeedSegmentMain,
      @NonNull TextView tvCurrency, @NonNull TextView tvDistance,
      @NonNull TextView tvDistanceMetric, @NonNull TextView tvEndPlace,
      @NonNull TextView tvPassenger, @NonNull TextView tvPaymentType, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceType, @NonNull TextView tvRydeHireDuration,
      @NonNull TextView tvSpecialRequest, @NonNull TextView tvStartPlace, @NonNull TextView tvTime,
      @NonNull TextView tvTripDistance) {
    this.rootView = rootView;
    this.flCard = flCard;
    this.imvDottedLine = imvDottedLine;
    this.imvEndLocation = imvEndLocation;
    this.imvSeparator = imvSeparator;
    this.imvSlideGesture = imvSlideGesture;
    this.imvTime = imvTime;
    this.ltSurge = ltSurge;
    this.lyRequestDestination = lyRequestDestination;
    this.lyTooltip = lyTooltip;
    this.lyTripTiming = lyTripTiming;
    this.rightMenu = rightMenu;
    this.swipeLayout = swipeLayout;
    this.textviewActivitysaveSpeedSegmentMain = textviewActivitysaveSpeedSegmentMain;
    this.tvCurrency = tvCurrency;
    this.tvDistance = tvDistance;
    this.tvDistanceMetric = tvDistanceMetric;
    this.tvEndPlace = tvEndPlace;
    this.tvPassenger = tvPassenger;
    this.tvPaymentType = tvPaymentType;
    this.tvPrice = tvPrice;
    this.tvPriceType = tvPriceType;
    this.tvRydeHireDuration = tvRydeHireDuration;
    this.tvSpecialRequest = tvSpecialRequest;
    this.tvStartPlace = tvStartPlace;
    this.tvTime = tvTime;
    this.tvTripDistance = tvTripDistance;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root as FrameLayout rather than plain View, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static LayoutTripCardFullBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means LayoutInflater ignores the root element's layout_* attributes; the
    // caller has to give layout params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTripCardFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given: the parent only supplies layout params
    // here, and attaching is done by the addView call below when asked.
    View root = inflater.inflate(R.layout.layout_trip_card_full, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws NullPointerException
      // before bind() runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTripCardFullBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup sets id first and breaks out of this labelled block on a null result, so the
    // code after the block always sees the id that failed and the return inside the block is
    // reached only when none did.
    missingId: {
      // The order of these lookups is the order in which missing views are reported; only the
      // first absent one is named even if several are missing.
      id = R.id.fl_card;
      FrameLayout flCard = ViewBindings.findChildViewById(rootView, id);
      if (flCard == null) {
        break missingId;
      }

      id = R.id.imv_dotted_line;
      ImageView imvDottedLine = ViewBindings.findChildViewById(rootView, id);
      if (imvDottedLine == null) {
        break missingId;
      }

      // This id is spelled imvEndLocation in the layout, unlike its snake_case neighbours; the
      // field name is the same either way.
      id = R.id.imvEndLocation;
      ImageView imvEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (imvEndLocation == null) {
        break missingId;
      }

      id = R.id.imv_separator;
      ImageView imvSeparator = ViewBindings.findChildViewById(rootView, id);
      if (imvSeparator == null) {
        break missingId;
      }

      id = R.id.imv_slide_gesture;
      ImageView imvSlideGesture = ViewBindings.findChildViewById(rootView, id);
      if (imvSlideGesture == null) {
        break missingId;
      }

      id = R.id.imv_time;
      ImageView imvTime = ViewBindings.findChildViewById(rootView, id);
      if (imvTime == null) {
        break missingId;
      }

      id = R.id.lt_surge;
      // findChildViewById is generic, so the declared type fixes what is expected; a view with
      // this id of another class fails with ClassCastException rather than the missing-view error
      // below.
      LottieAnimationView ltSurge = ViewBindings.findChildViewById(rootView, id);
      if (ltSurge == null) {
        break missingId;
      }

      id = R.id.ly_request_destination;
      LinearLayout lyRequestDestination = ViewBindings.findChildViewById(rootView, id);
      if (lyRequestDestination == null) {
        break missingId;
      }

      id = R.id.ly_tooltip;
      LinearLayout lyTooltip = ViewBindings.findChildViewById(rootView, id);
      if (lyTooltip == null) {
        break missingId;
      }

      id = R.id.ly_trip_timing;
      LinearLayout lyTripTiming = ViewBindings.findChildViewById(rootView, id);
      if (lyTripTiming == null) {
        break missingId;
      }

      id = R.id.right_menu;
      TextView rightMenu = ViewBindings.findChildViewById(rootView, id);
      if (rightMenu == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      // Found with the same id lookup as the framework views; only its declared class differs.
      SwipeItemLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.textview_activitysave_speed_segment_main;
      TextView textviewActivitysaveSpeedSegmentMain = ViewBindings.findChildViewById(rootView, id);
      if (textviewActivitysaveSpeedSegmentMain == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_distance_metric;
      TextView tvDistanceMetric = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceMetric == null) {
        break missingId;
      }

      // Ids here mix snake_case and camelCase, such as tv_endPlace, and each field name is the
      // camelCase form of its id.
      id = R.id.tv_endPlace;
      TextView tvEndPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvEndPlace == null) {
        break missingId;
      }

      id = R.id.tv_passenger;
      TextView tvPassenger = ViewBindings.findChildViewById(rootView, id);
      if (tvPassenger == null) {
        break missingId;
      }

      id = R.id.tv_paymentType;
      TextView tvPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentType == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_priceType;
      TextView tvPriceType = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceType == null) {
        break missingId;
      }

      id = R.id.tv_rydeHireDuration;
      TextView tvRydeHireDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvRydeHireDuration == null) {
        break missingId;
      }

      id = R.id.tv_special_request;
      TextView tvSpecialRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialRequest == null) {
        break missingId;
      }

      id = R.id.tv_startPlace;
      TextView tvStartPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPlace == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_trip_distance;
      TextView tvTripDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTripDistance == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every child was found; a root of another
      // class throws ClassCastException instead of building the binding.
      return new LayoutTripCardFullBinding((FrameLayout) rootView, flCard, imvDottedLine,
          imvEndLocation, imvSeparator, imvSlideGesture, imvTime, ltSurge, lyRequestDestination,
          lyTooltip, lyTripTiming, rightMenu, swipeLayout, textviewActivitysaveSpeedSegmentMain,
          tvCurrency, tvDistance, tvDistanceMetric, tvEndPlace, tvPassenger, tvPaymentType, tvPrice,
          tvPriceType, tvRydeHireDuration, tvSpecialRequest, tvStartPlace, tvTime, tvTripDistance);
    }
    // Reached only through a break, so id still holds the failed lookup; getResourceName gives the
    // package:type/entry form, for example ending in id/tv_price when tv_price is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so every @NonNull field of a
    // binding that is handed back is set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
