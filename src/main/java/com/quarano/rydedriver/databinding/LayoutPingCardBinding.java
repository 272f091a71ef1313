/*
 * Wraps the ping card layout, a RelativeLayout root holding twenty-nine child views, as typed
 * final fields so callers avoid repeated id lookups. Both inflate overloads inflate
 * R.layout.layout_ping_card and pass the root to bind. bind looks up every child in a fixed order
 * and calls the private constructor only when all lookups succeed. A missing view stops bind at
 * the first gap and throws a NullPointerException naming that id, so a returned binding never
 * holds a null field. Callers read the child views through the public fields and the root through
 * getRoot.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quarano.rydedriver.R;

import xyz.brimerix.commonLibs.utils.ui.CustomRepeatableLocationBulletView;

/**
 * Implements ViewBinding so the card can be handed to code that only needs getRoot; instances hold
 * no state beyond the view references fixed at construction.
 */
public final class LayoutPingCardBinding implements ViewBinding {
  /**
   * The inflated card root itself, kept private and reached only through getRoot, unlike the child
   * views, which are public fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below is final and set once from bind's lookups, so it can be read at any
   * time after bind returns without a null check.
   */
  @NonNull
  public final Button btnReject;

  /**
   * Bound to R.id.card_container; it is a different view from rlCardContainer, which comes from
   * R.id.rl_card_container, and from the root held in rootView.
   */
  @NonNull
  public final RelativeLayout cardContainer;

  /**
   * The lookup's result is assigned to this declared type, so if the view under
   * R.id.imv_additional_bullet is of another class, the assignment in bind fails with a
   * ClassCastException rather than yielding null.
   */
  @NonNull
  public final CustomRepeatableLocationBulletView imvAdditionalBullet;

  @NonNull
  public final ImageView imvAdditionalLocation;

  @NonNull
  public final CustomRepeatableLocationBulletView imvEndBullet;

  @NonNull
  public final ImageView imvLocationPin;

  @NonNull
  public final ImageView imvLocationStart;

  @NonNull
  public final ImageView imvRydePlusTop;

  @NonNull
  public final ImageView imvRydesendIcon;

  @NonNull
  public final ImageView imvSpecialRequest;

  @NonNull
  public final LottieAnimationView ltSurge;

  @NonNull
  public final LinearLayout lySpecialRequest;

  @NonNull
  public final LinearLayout lyTxtDropoffName;

  @NonNull
  public final RelativeLayout rlCardContainer;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvSpecialRequest;

  @NonNull
  public final TextView txtAdditionalLocation;

  @NonNull
  public final TextView txtAdditionalLocationAddress;

  @NonNull
  public final TextView txtDropoffAddress;

  @NonNull
  public final TextView txtDropoffName;

  @NonNull
  public final TextView txtMultipleStopLabel;

  @NonNull
  public final TextView txtNoPassenger;

  @NonNull
  public final TextView txtPayment;

  @NonNull
  public final TextView txtPickupAddress;

  @NonNull
  public final TextView txtPickupDistance;

  @NonNull
  public final TextView txtPickupName;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtPriceType;

  @NonNull
  public final TextView txtTripDistance;

  /**
   * Private so that bind is the only way to build a binding, which guarantees every argument has
   * already passed its null check.
   */
  private LayoutPingCardBinding(@NonNull RelativeLayout rootView, @NonNull Button btnReject,
      @NonNull RelativeLayout cardContainer,
      @NonNull CustomRepeatableLocationBulletView imvAdditionalBullet,
      @NonNull ImageView imvAdditionalLocation,
      @NonNull CustomRepeatableLocationBulletView imvEndBullet, @NonNull ImageView imvLocationPin,
      @NonNull ImageView imvLocationStart, @NonNull ImageView imvRydePlusTop,
      @NonNull ImageView imvRydesendIcon, @NonNull ImageView imvSpecialRequest,
      @NonNull LottieAnimationView ltSurge, @NonNull LinearLayout lySpecialRequest,
      @NonNull LinearLayout lyTxtDropoffName, @NonNull RelativeLayout rlCardContainer,
      @NonNull TextView tvCurrency, @NonNull TextView tvSpecialRequest,
      @NonNull TextView txtAdditionalLocation, @NonNull TextView txtAdditionalLocationAddress,
      @NonNull TextView txtDropoffAddress, @NonNull TextView txtDropoffName,
      @NonNull TextView txtMultipleStopLabel, @NonNull TextView txtNoPassenger,
      @NonNull TextView txtPayment, @NonNull TextView txtPickupAddress,
      @NonNull TextView txtPickupDistance, @NonNull TextView txtPickupName,
      @NonNull TextView txtPrice, @NonNull TextView txtPriceType,
      @NonNull TextView txtTripDistance) {
    this.rootView = rootView;
    this.btnReject = btnReject;
    this.cardContainer = cardContainer;
    this.imvAdditionalBullet = imvAdditionalBullet;
    this.imvAdditionalLocation = imvAdditionalLocation;
    this.imvEndBullet = imvEndBullet;
    this.imvLocationPin = imvLocationPin;
    this.imvLocationStart = imvLocationStart;
    this.imvRydePlusTop = imvRydePlusTop;
    this.imvRydesendIcon = imvRydesendIcon;
    this.imvSpecialRequest = imvSpecialRequest;
    this.ltSurge = ltSurge;
    this.lySpecialRequest = lySpecialRequest;
    this.lyTxtDropoffName = lyTxtDropoffName;
    this.rlCardContainer = rlCardContainer;
    this.tvCurrency = tvCurrency;
    this.tvSpecialRequest = tvSpecialRequest;
    this.txtAdditionalLocation = txtAdditionalLocation;
    this.txtAdditionalLocationAddress = txtAdditionalLocationAddress;
    this.txtDropoffAddress = txtDropoffAddress;
    this.txtDropoffName = txtDropoffName;
    this.txtMultipleStopLabel = txtMultipleStopLabel;
    this.txtNoPassenger = txtNoPassenger;
    this.txtPayment = txtPayment;
    this.txtPickupAddress = txtPickupAddress;
    this.txtPickupDistance = txtPickupDistance;
    this.txtPickupName = txtPickupName;
    this.txtPrice = txtPrice;
    this.txtPriceType = txtPriceType;
    this.txtTripDistance = txtTripDistance;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind; the return type is narrower than
   * ViewBinding's View, so callers can use RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the layout_ attributes on the card's root
   * element have no parent from which to build layout parameters.
   */
  @NonNull
  public static LayoutPingCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Use this overload when the card goes into a known container: parent supplies the layout
   * parameters and attachToParent decides whether the root is added to it.
   */
  @NonNull
  public static LayoutPingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from parent
    // while leaving the root detached, so inflate returns the card's own root rather than parent.
    View root = inflater.inflate(R.layout.layout_ping_card, parent, false);
    // Attachment is done here instead of by the inflater; a null parent with attachToParent true
    // throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views below rootView in a fixed order, from btn_reject to txt_trip_distance, and
   * builds the binding only if all twenty-nine are found. Any view whose descendants carry these
   * ids can be passed directly, but it must be a RelativeLayout.
   */
  @NonNull
  public static LayoutPingCardBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Leaving this labeled block through break means a lookup failed. Reaching the return at its
    // end is the only success path, so the code after the block runs only on failure.
    missingId: {
      id = R.id.btn_reject;
      // ViewBindings.findChildViewById searches below rootView for the id and returns null when
      // nothing matches, which is the signal each check below relies on.
      Button btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.card_container;
      RelativeLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.imv_additional_bullet;
      CustomRepeatableLocationBulletView imvAdditionalBullet = ViewBindings.findChildViewById(rootView, id);
      if (imvAdditionalBullet == null) {
        break missingId;
      }

      id = R.id.imv_additional_location;
      ImageView imvAdditionalLocation = ViewBindings.findChildViewById(rootView, id);
      if (imvAdditionalLocation == null) {
        break missingId;
      }

      id = R.id.imv_end_bullet;
      CustomRepeatableLocationBulletView imvEndBullet = ViewBindings.findChildViewById(rootView, id);
      if (imvEndBullet == null) {
        break missingId;
      }

      id = R.id.imv_location_pin;
      ImageView imvLocationPin = ViewBindings.findChildViewById(rootView, id);
      if (imvLocationPin == null) {
        break missingId;
      }

      id = R.id.imv_location_start;
      ImageView imvLocationStart = ViewBindings.findChildViewById(rootView, id);
      if (imvLocationStart == null) {
        break missingId;
      }

      id = R.id.imv_ryde_plus_top;
      ImageView imvRydePlusTop = ViewBindings.findChildViewById(rootView, id);
      if (imvRydePlusTop == null) {
        break missingId;
      }

      id = R.id.imv_rydesend_icon;
      ImageView imvRydesendIcon = ViewBindings.findChildViewById(rootView, id);
      if (imvRydesendIcon == null) {
        break missingId;
      }

      id = R.id.imv_special_request;
      ImageView imvSpecialRequest = ViewBindings.findChildViewById(rootView, id);
      if (imvSpecialRequest == null) {
        break missingId;
      }

      // Worked case: if the layout lacks lt_surge, the ten lookups before it succeed and id is set
      // to R.id.lt_surge. The break then skips all later lookups, so the exception names lt_surge
      // even if txt_price is missing too.
      id = R.id.lt_surge;
      LottieAnimationView ltSurge = ViewBindings.findChildViewById(rootView, id);
      if (ltSurge == null) {
        break missingId;
      }

      id = R.id.ly_special_request;
      LinearLayout lySpecialRequest = ViewBindings.findChildViewById(rootView, id);
      if (lySpecialRequest == null) {
        break missingId;
      }

      id = R.id.ly_txt_dropoff_name;
      LinearLayout lyTxtDropoffName = ViewBindings.findChildViewById(rootView, id);
      if (lyTxtDropoffName == null) {
        break missingId;
      }

      id = R.id.rl_card_container;
      RelativeLayout rlCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlCardContainer == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_special_request;
      TextView tvSpecialRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecialRequest == null) {
        break missingId;
      }

      id = R.id.txt_additional_location;
      TextView txtAdditionalLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtAdditionalLocation == null) {
        break missingId;
      }

      id = R.id.txt_additional_location_address;
      TextView txtAdditionalLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAdditionalLocationAddress == null) {
        break missingId;
      }

      id = R.id.txt_dropoff_address;
      TextView txtDropoffAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtDropoffAddress == null) {
        break missingId;
      }

      id = R.id.txt_dropoff_name;
      TextView txtDropoffName = ViewBindings.findChildViewById(rootView, id);
      if (txtDropoffName == null) {
        break missingId;
      }

      id = R.id.txt_multiple_stop_label;
      TextView txtMultipleStopLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtMultipleStopLabel == null) {
        break missingId;
      }

      id = R.id.txt_no_passenger;
      TextView txtNoPassenger = ViewBindings.findChildViewById(rootView, id);
      if (txtNoPassenger == null) {
        break missingId;
      }

      id = R.id.txt_payment;
      TextView txtPayment = ViewBindings.findChildViewById(rootView, id);
      if (txtPayment == null) {
        break missingId;
      }

      id = R.id.txt_pickup_address;
      TextView txtPickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtPickupAddress == null) {
        break missingId;
      }

      id = R.id.txt_pickup_distance;
      TextView txtPickupDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtPickupDistance == null) {
        break missingId;
      }

      id = R.id.txt_pickup_name;
      TextView txtPickupName = ViewBindings.findChildViewById(rootView, id);
      if (txtPickupName == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txt_price_type;
      TextView txtPriceType = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceType == null) {
        break missingId;
      }

      id = R.id.txt_trip_distance;
      TextView txtTripDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtTripDistance == null) {
        break missingId;
      }

      // The cast assumes rootView is a RelativeLayout; any other View type throws a
      // ClassCastException here, after all child lookups have already succeeded.
      return new LayoutPingCardBinding((RelativeLayout) rootView, btnReject, cardContainer,
          imvAdditionalBullet, imvAdditionalLocation, imvEndBullet, imvLocationPin,
          imvLocationStart, imvRydePlusTop, imvRydesendIcon, imvSpecialRequest, ltSurge,
          lySpecialRequest, lyTxtDropoffName, rlCardContainer, tvCurrency, tvSpecialRequest,
          txtAdditionalLocation, txtAdditionalLocationAddress, txtDropoffAddress, txtDropoffName,
          txtMultipleStopLabel, txtNoPassenger, txtPayment, txtPickupAddress, txtPickupDistance,
          txtPickupName, txtPrice, txtPriceType, txtTripDistance);
    }
    // id still holds the value from the failed lookup. getResourceName turns it into the
    // package:type/entry form, so the message shows a readable name, such as one ending in
    // id/lt_surge.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning null, so callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
