/*
 * Binds the views of the list_past_trip layout to typed final fields, so callers reach each child
 * without looking it up again. A binding comes from one of the two inflate methods, which both end
 * in bind, or from calling bind directly on a view that is already inflated. bind looks up all
 * twenty required child ids in a fixed order. It builds the binding only when every one is found,
 * and the first missing id ends the call with a NullPointerException that names that resource. The
 * private constructor sets the fields once, and nothing reassigns them.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

import xyz.brimerix.commonLibs.utils.ui.CustomRatingBarSmall;

/**
 * Only holds references to the views; nothing here sets text, images or listeners, so callers fill
 * the views after binding.
 */
public final class ListPastTripBinding implements ViewBinding {
  /**
   * Root of the inflated row; it stays private and is reached through getRoot, which narrows the
   * return type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvBack;

  @NonNull
  public final CardView cvMain;

  @NonNull
  public final ImageView imvEndLocation;

  @NonNull
  public final ImageView imvStart;

  @NonNull
  public final LinearLayout lyBottomBar;

  @NonNull
  public final LinearLayout lyRatingBar;

  @NonNull
  public final LinearLayout lyRequestDestination;

  /**
   * The field type is assigned from findChildViewById's generic result, so if the view under this
   * id is not a CustomRatingBarSmall, bind throws ClassCastException at that assignment.
   */
  @NonNull
  public final CustomRatingBarSmall myRatingBar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvEndPlace;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvPaymentType;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceType;

  @NonNull
  public final TextView tvRateLabel;

  @NonNull
  public final TextView tvRateThisTrip;

  @NonNull
  public final TextView tvStartPlace;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTripStatus;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private ListPastTripBinding(@NonNull LinearLayout rootView, @NonNull CardView cvBack,
      @NonNull CardView cvMain, @NonNull ImageView imvEndLocation, @NonNull ImageView imvStart,
      @NonNull LinearLayout lyBottomBar, @NonNull LinearLayout lyRatingBar,
      @NonNull LinearLayout lyRequestDestination, @NonNull CustomRatingBarSmall myRatingBar,
      @NonNull TextView tvDate, @NonNull TextView tvDistance, @NonNull TextView tvEndPlace,
      @NonNull TextView tvHeader, @NonNull TextView tvPaymentType, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceType, @NonNull TextView tvRateLabel, @NonNull TextView tvRateThisTrip,
      @NonNull TextView tvStartPlace, @NonNull TextView tvTime, @NonNull TextView tvTripStatus) {
    this.rootView = rootView;
    this.cvBack = cvBack;
    this.cvMain = cvMain;
    this.imvEndLocation = imvEndLocation;
    this.imvStart = imvStart;
    this.lyBottomBar = lyBottomBar;
    this.lyRatingBar = lyRatingBar;
    this.lyRequestDestination = lyRequestDestination;
    this.myRatingBar = myRatingBar;
    this.tvDate = tvDate;
    this.tvDistance = tvDistance;
    this.tvEndPlace = tvEndPlace;
    this.tvHeader = tvHeader;
    this.tvPaymentType = tvPaymentType;
    this.tvPrice = tvPrice;
    this.tvPriceType = tvPriceType;
    this.tvRateLabel = tvRateLabel;
    this.tvRateThisTrip = tvRateThisTrip;
    this.tvStartPlace = tvStartPlace;
    this.tvTime = tvTime;
    this.tvTripStatus = tvTripStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root gets no layout params from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static ListPastTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPastTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it, while false stops
    // the inflater from attaching; attaching is done below, and only when asked.
    View root = inflater.inflate(R.layout.list_past_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so freshly inflated rows go through the same checks as views
    // handed straight to bind.
    return bind(root);
  }

  @NonNull
  public static ListPastTripBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so when a lookup fails, id holds the id that was
      // not found; for example, if tv_price is absent, the checks from cv_back through
      // tv_paymentType pass and id ends as R.id.tv_price.
      id = R.id.cv_back;
      CardView cvBack = ViewBindings.findChildViewById(rootView, id);
      if (cvBack == null) {
        break missingId;
      }

      id = R.id.cv_main;
      CardView cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.imvEndLocation;
      ImageView imvEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (imvEndLocation == null) {
        break missingId;
      }

      id = R.id.imv_start;
      ImageView imvStart = ViewBindings.findChildViewById(rootView, id);
      if (imvStart == null) {
        break missingId;
      }

      id = R.id.ly_bottom_bar;
      LinearLayout lyBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (lyBottomBar == null) {
        break missingId;
      }

      id = R.id.ly_ratingBar;
      LinearLayout lyRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (lyRatingBar == null) {
        break missingId;
      }

      id = R.id.ly_request_destination;
      LinearLayout lyRequestDestination = ViewBindings.findChildViewById(rootView, id);
      if (lyRequestDestination == null) {
        break missingId;
      }

      id = R.id.myRatingBar;
      CustomRatingBarSmall myRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (myRatingBar == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_endPlace;
      TextView tvEndPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvEndPlace == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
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

      id = R.id.tv_rate_label;
      TextView tvRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRateLabel == null) {
        break missingId;
      }

      id = R.id.tv_rateThisTrip;
      TextView tvRateThisTrip = ViewBindings.findChildViewById(rootView, id);
      if (tvRateThisTrip == null) {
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

      id = R.id.tv_tripStatus;
      TextView tvTripStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTripStatus == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast needs the root itself to be a
      // LinearLayout, or it throws ClassCastException.
      return new ListPastTripBinding((LinearLayout) rootView, cvBack, cvMain, imvEndLocation,
          imvStart, lyBottomBar, lyRatingBar, lyRequestDestination, myRatingBar, tvDate, tvDistance,
          tvEndPlace, tvHeader, tvPaymentType, tvPrice, tvPriceType, tvRateLabel, tvRateThisTrip,
          tvStartPlace, tvTime, tvTripStatus);
    }
    // getResourceName turns the integer id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here at bind time instead of leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
