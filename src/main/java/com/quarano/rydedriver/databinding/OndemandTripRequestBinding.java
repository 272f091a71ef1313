/*
 * Gives typed access to the trip request card defined by the ondemand_trip_request resource, whose
 * root must be a RelativeLayout. inflate builds the view tree and hands its root to bind. bind
 * resolves twenty-seven child views by ID in a fixed order and calls the private constructor only
 * when every one is found, storing each reference in a final public field. A single missing ID
 * aborts the whole bind with a NullPointerException naming that resource, so the layout must
 * contain all of them.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.helpers.SlideToActView;

import xyz.brimerix.commonLibs.utils.ui.CustomRepeatableLocationBulletView;

/**
 * Instances come only from bind because the constructor is private. Each instance holds strong
 * references to every bound view, so a binding kept beyond its view tree keeps that tree
 * reachable.
 */
public final class OndemandTripRequestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as SlideToActView rather than a framework Button. A view with this ID of another class
   * fails with ClassCastException in bind, not with the missing-view error.
   */
  @NonNull
  public final SlideToActView btnAccept;

  @NonNull
  public final Button btnReject;

  /**
   * Both bullet fields use a class from an external library. Changing that class in the layout
   * without changing these types breaks bind at the matching assignment.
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
  public final ImageView imvRydePlusBottom;

  @NonNull
  public final ImageView imvRydePlusTop;

  @NonNull
  public final ImageView imvRydesendIcon;

  @NonNull
  public final LottieAnimationView ltSurge;

  @NonNull
  public final LinearLayout lySpecialRequest;

  @NonNull
  public final LinearLayout lyTxtDropoffAddress;

  @NonNull
  public final RelativeLayout rlCardContainer;

  /**
   * This is AppCompat's SwitchCompat, so the layout must declare that class or a subclass for this
   * ID; the platform Switch would fail the cast in bind.
   */
  @NonNull
  public final SwitchCompat swAvailability;

  @NonNull
  public final TextView tvSpecialRequest;

  @NonNull
  public final TextView txtAdditionalLocation;

  @NonNull
  public final TextView txtCountdownTimer;

  @NonNull
  public final TextView txtDropoffAddress;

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
  public final TextView txtPrice;

  @NonNull
  public final TextView txtPriceType;

  @NonNull
  public final TextView txtTripDistance;

  private OndemandTripRequestBinding(@NonNull RelativeLayout rootView,
      @NonNull SlideToActView btnAccept, @NonNull Button btnReject,
      @NonNull CustomRepeatableLocationBulletView imvAdditionalBullet,
      @NonNull ImageView imvAdditionalLocation,
      @NonNull CustomRepeatableLocationBulletView imvEndBullet, @NonNull ImageView imvLocationPin,
      @NonNull ImageView imvLocationStart, @NonNull ImageView imvRydePlusBottom,
      @NonNull ImageView imvRydePlusTop, @NonNull ImageView imvRydesendIcon,
      @NonNull LottieAnimationView ltSurge, @NonNull LinearLayout lySpecialRequest,
      @NonNull LinearLayout lyTxtDropoffAddress, @NonNull RelativeLayout rlCardContainer,
      @NonNull SwitchCompat swAvailability, @NonNull TextView tvSpecialRequest,
      @NonNull TextView txtAdditionalLocation, @NonNull TextView txtCountdownTimer,
      @NonNull TextView txtDropoffAddress, @NonNull TextView txtMultipleStopLabel,
      @NonNull TextView txtNoPassenger, @NonNull TextView txtPayment,
      @NonNull TextView txtPickupAddress, @NonNull TextView txtPickupDistance,
      @NonNull TextView txtPrice, @NonNull TextView txtPriceType, @NonNull TextView txtTripDistance) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnReject = btnReject;
    this.imvAdditionalBullet = imvAdditionalBullet;
    this.imvAdditionalLocation = imvAdditionalLocation;
    this.imvEndBullet = imvEndBullet;
    this.imvLocationPin = imvLocationPin;
    this.imvLocationStart = imvLocationStart;
    this.imvRydePlusBottom = imvRydePlusBottom;
    this.imvRydePlusTop = imvRydePlusTop;
    this.imvRydesendIcon = imvRydesendIcon;
    this.ltSurge = ltSurge;
    this.lySpecialRequest = lySpecialRequest;
    this.lyTxtDropoffAddress = lyTxtDropoffAddress;
    this.rlCardContainer = rlCardContainer;
    this.swAvailability = swAvailability;
    this.tvSpecialRequest = tvSpecialRequest;
    this.txtAdditionalLocation = txtAdditionalLocation;
    this.txtCountdownTimer = txtCountdownTimer;
    this.txtDropoffAddress = txtDropoffAddress;
    this.txtMultipleStopLabel = txtMultipleStopLabel;
    this.txtNoPassenger = txtNoPassenger;
    this.txtPayment = txtPayment;
    this.txtPickupAddress = txtPickupAddress;
    this.txtPickupDistance = txtPickupDistance;
    this.txtPrice = txtPrice;
    this.txtPriceType = txtPriceType;
    this.txtTripDistance = txtTripDistance;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container supplies layout parameters and nothing is attached.
   */
  @NonNull
  public static OndemandTripRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OndemandTripRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the card's own root instead of parent, while
    // parent still supplies layout parameters. When attachToParent is true, parent must be
    // non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.ondemand_trip_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OndemandTripRequestBinding bind(@NonNull View rootView) {
    // "id" holds the ID of the first required view that could not be found.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw below.
    // Because id is set before each lookup, it names the view whose lookup just failed.
    missingId: {
      id = R.id.btnAccept;
      // findChildViewById is generic, so its result is cast to the declared type here. A view with
      // the right ID but the wrong class throws ClassCastException instead of reaching the null
      // check.
      SlideToActView btnAccept = ViewBindings.findChildViewById(rootView, R.id.btnAccept);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      Button btnReject = ViewBindings.findChildViewById(rootView, R.id.btn_reject);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.imv_additional_bullet;
      // The order of these steps decides which ID the error names when several are missing. For
      // example, if both imv_additional_bullet and txt_price are absent, only
      // imv_additional_bullet is reported.
      CustomRepeatableLocationBulletView imvAdditionalBullet = ViewBindings.findChildViewById(rootView, R.id.imv_additional_bullet);
      if (imvAdditionalBullet == null) {
        break missingId;
      }

      id = R.id.imv_additional_location;
      ImageView imvAdditionalLocation = ViewBindings.findChildViewById(rootView, R.id.imv_additional_location);
      if (imvAdditionalLocation == null) {
        break missingId;
      }

      id = R.id.imv_end_bullet;
      CustomRepeatableLocationBulletView imvEndBullet = ViewBindings.findChildViewById(rootView, R.id.imv_end_bullet);
      if (imvEndBullet == null) {
        break missingId;
      }

      id = R.id.imv_location_pin;
      ImageView imvLocationPin = ViewBindings.findChildViewById(rootView, R.id.imv_location_pin);
      if (imvLocationPin == null) {
        break missingId;
      }

      id = R.id.imv_location_start;
      ImageView imvLocationStart = ViewBindings.findChildViewById(rootView, R.id.imv_location_start);
      if (imvLocationStart == null) {
        break missingId;
      }

      id = R.id.imv_ryde_plus_bottom;
      ImageView imvRydePlusBottom = ViewBindings.findChildViewById(rootView, R.id.imv_ryde_plus_bottom);
      if (imvRydePlusBottom == null) {
        break missingId;
      }

      id = R.id.imv_ryde_plus_top;
      ImageView imvRydePlusTop = ViewBindings.findChildViewById(rootView, R.id.imv_ryde_plus_top);
      if (imvRydePlusTop == null) {
        break missingId;
      }

      id = R.id.imv_rydesend_icon;
      ImageView imvRydesendIcon = ViewBindings.findChildViewById(rootView, R.id.imv_rydesend_icon);
      if (imvRydesendIcon == null) {
        break missingId;
      }

      id = R.id.lt_surge;
      LottieAnimationView ltSurge = ViewBindings.findChildViewById(rootView, R.id.lt_surge);
      if (ltSurge == null) {
        break missingId;
      }

      id = R.id.ly_special_request;
      LinearLayout lySpecialRequest = ViewBindings.findChildViewById(rootView, R.id.ly_special_request);
      if (lySpecialRequest == null) {
        break missingId;
      }

      id = R.id.ly_txt_dropoff_address;
      LinearLayout lyTxtDropoffAddress = ViewBindings.findChildViewById(rootView, R.id.ly_txt_dropoff_address);
      if (lyTxtDropoffAddress == null) {
        break missingId;
      }

      // The lookup searches only below the root, so putting rl_card_container on the root
      // RelativeLayout itself would count as missing.
      id = R.id.rl_card_container;
      RelativeLayout rlCardContainer = ViewBindings.findChildViewById(rootView, R.id.rl_card_container);
      if (rlCardContainer == null) {
        break missingId;
      }

      id = R.id.sw_availability;
      SwitchCompat swAvailability = ViewBindings.findChildViewById(rootView, R.id.sw_availability);
      if (swAvailability == null) {
        break missingId;
      }

      id = R.id.tv_special_request;
      TextView tvSpecialRequest = ViewBindings.findChildViewById(rootView, R.id.tv_special_request);
      if (tvSpecialRequest == null) {
        break missingId;
      }

      id = R.id.txt_additional_location;
      TextView txtAdditionalLocation = ViewBindings.findChildViewById(rootView, R.id.txt_additional_location);
      if (txtAdditionalLocation == null) {
        break missingId;
      }

      id = R.id.txt_countdown_timer;
      TextView txtCountdownTimer = ViewBindings.findChildViewById(rootView, R.id.txt_countdown_timer);
      if (txtCountdownTimer == null) {
        break missingId;
      }

      id = R.id.txt_dropoff_address;
      TextView txtDropoffAddress = ViewBindings.findChildViewById(rootView, R.id.txt_dropoff_address);
      if (txtDropoffAddress == null) {
        break missingId;
      }

      id = R.id.txt_multiple_stop_label;
      TextView txtMultipleStopLabel = ViewBindings.findChildViewById(rootView, R.id.txt_multiple_stop_label);
      if (txtMultipleStopLabel == null) {
        break missingId;
      }

      id = R.id.txt_no_passenger;
      TextView txtNoPassenger = ViewBindings.findChildViewById(rootView, R.id.txt_no_passenger);
      if (txtNoPassenger == null) {
        break missingId;
      }

      id = R.id.txt_payment;
      TextView txtPayment = ViewBindings.findChildViewById(rootView, R.id.txt_payment);
      if (txtPayment == null) {
        break missingId;
      }

      id = R.id.txt_pickup_address;
      TextView txtPickupAddress = ViewBindings.findChildViewById(rootView, R.id.txt_pickup_address);
      if (txtPickupAddress == null) {
        break missingId;
      }

      id = R.id.txt_pickup_distance;
      TextView txtPickupDistance = ViewBindings.findChildViewById(rootView, R.id.txt_pickup_distance);
      if (txtPickupDistance == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, R.id.txt_price);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txt_price_type;
      TextView txtPriceType = ViewBindings.findChildViewById(rootView, R.id.txt_price_type);
      if (txtPriceType == null) {
        break missingId;
      }

      // This is the last required lookup; reaching the return below means all twenty-seven views
      // were found.
      id = R.id.txt_trip_distance;
      TextView txtTripDistance = ViewBindings.findChildViewById(rootView, R.id.txt_trip_distance);
      if (txtTripDistance == null) {
        break missingId;
      }

      // The cast on rootView runs only after every lookup succeeds. A root that contains all IDs
      // but is not a RelativeLayout therefore fails here with ClassCastException, while a root
      // missing an ID fails earlier with the NullPointerException.
      return new OndemandTripRequestBinding((RelativeLayout) rootView, btnAccept, btnReject,
          imvAdditionalBullet, imvAdditionalLocation, imvEndBullet, imvLocationPin,
          imvLocationStart, imvRydePlusBottom, imvRydePlusTop, imvRydesendIcon, ltSurge,
          lySpecialRequest, lyTxtDropoffAddress, rlCardContainer, swAvailability, tvSpecialRequest,
          txtAdditionalLocation, txtCountdownTimer, txtDropoffAddress, txtMultipleStopLabel,
          txtNoPassenger, txtPayment, txtPickupAddress, txtPickupDistance, txtPrice, txtPriceType,
          txtTripDistance);
    }
    // getResourceName turns the integer ID into its full package, type and entry name, so the
    // message is readable. It throws Resources.NotFoundException if the ID is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull return promise; callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
