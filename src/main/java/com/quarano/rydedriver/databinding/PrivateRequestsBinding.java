/*
 * Gives typed access to the views of the private_requests layout so callers never look them up by
 * ID themselves. Control enters through either inflate overload, which builds the tree from
 * R.layout.private_requests and passes its root to bind. bind can also be called directly on a
 * tree inflated elsewhere. It resolves nineteen child IDs in a fixed order and either returns a
 * binding whose fields all hold views or throws, naming the first ID it could not find. Every
 * field is final and set once by the private constructor, so a binding stays tied to the single
 * tree it was built from.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;
import com.quarano.rydedriver.helpers.SlideToActView;

import xyz.brimerix.commonLibs.utils.ui.CustomRepeatableLocationBulletView;

public final class PrivateRequestsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field below, this is never null once construction succeeds, because bind
   * throws rather than build a binding with a view missing.
   */
  @NonNull
  public final SlideToActView btnAccept;

  @NonNull
  public final Button btnIgnore;

  @NonNull
  public final CardView cvTrip;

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
  public final LinearLayout lyTxtDropoffAddress;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvPaymentType;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceType;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtAdditionalLocation;

  @NonNull
  public final TextView txtDropoffAddress;

  @NonNull
  public final TextView txtMultipleStopLabel;

  @NonNull
  public final TextView txtPickupAddress;

  /**
   * Private so that bind is the only way in; bind calls this only after all nineteen lookups
   * returned views, which is why no argument is checked here.
   */
  private PrivateRequestsBinding(@NonNull LinearLayout rootView, @NonNull SlideToActView btnAccept,
      @NonNull Button btnIgnore, @NonNull CardView cvTrip,
      @NonNull CustomRepeatableLocationBulletView imvAdditionalBullet,
      @NonNull ImageView imvAdditionalLocation,
      @NonNull CustomRepeatableLocationBulletView imvEndBullet, @NonNull ImageView imvLocationPin,
      @NonNull ImageView imvLocationStart, @NonNull LinearLayout lyTxtDropoffAddress,
      @NonNull TextView tvDistance, @NonNull TextView tvPaymentType, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceType, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView txtAdditionalLocation, @NonNull TextView txtDropoffAddress,
      @NonNull TextView txtMultipleStopLabel, @NonNull TextView txtPickupAddress) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnIgnore = btnIgnore;
    this.cvTrip = cvTrip;
    this.imvAdditionalBullet = imvAdditionalBullet;
    this.imvAdditionalLocation = imvAdditionalLocation;
    this.imvEndBullet = imvEndBullet;
    this.imvLocationPin = imvLocationPin;
    this.imvLocationStart = imvLocationStart;
    this.lyTxtDropoffAddress = lyTxtDropoffAddress;
    this.tvDistance = tvDistance;
    this.tvPaymentType = tvPaymentType;
    this.tvPrice = tvPrice;
    this.tvPriceType = tvPriceType;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.txtAdditionalLocation = txtAdditionalLocation;
    this.txtDropoffAddress = txtDropoffAddress;
    this.txtMultipleStopLabel = txtMultipleStopLabel;
    this.txtPickupAddress = txtPickupAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build the root's layout params, but attachToRoot
    // is always false. With true, inflate would return the parent instead of the layout's own
    // root, and bind needs the latter, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.private_requests, parent, false);
    // Requires a non-null parent whenever attachToParent is true; with null, addView is called on
    // null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateRequestsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below, so the constructor
    // call at its end runs only when all nineteen views were found. Lookups run in this fixed
    // order and stop at the first miss: if both btn_ignore and cv_trip are absent, id is left at
    // R.id.btn_ignore and only that name is reported.
    missingId: {
      id = R.id.btnAccept;
      // The generic lookup casts to the declared type on assignment, so a view that exists under
      // this ID but has another type fails here with a ClassCastException, not with the
      // missing-view error.
      SlideToActView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_ignore;
      Button btnIgnore = ViewBindings.findChildViewById(rootView, id);
      if (btnIgnore == null) {
        break missingId;
      }

      id = R.id.cv_trip;
      CardView cvTrip = ViewBindings.findChildViewById(rootView, id);
      if (cvTrip == null) {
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

      id = R.id.ly_txt_dropoff_address;
      LinearLayout lyTxtDropoffAddress = ViewBindings.findChildViewById(rootView, id);
      if (lyTxtDropoffAddress == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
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

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txt_additional_location;
      TextView txtAdditionalLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtAdditionalLocation == null) {
        break missingId;
      }

      id = R.id.txt_dropoff_address;
      TextView txtDropoffAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtDropoffAddress == null) {
        break missingId;
      }

      id = R.id.txt_multiple_stop_label;
      TextView txtMultipleStopLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtMultipleStopLabel == null) {
        break missingId;
      }

      id = R.id.txt_pickup_address;
      TextView txtPickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtPickupAddress == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other view type passed to bind fails this cast
      // with a ClassCastException after all lookups succeeded.
      return new PrivateRequestsBinding((LinearLayout) rootView, btnAccept, btnIgnore, cvTrip,
          imvAdditionalBullet, imvAdditionalLocation, imvEndBullet, imvLocationPin,
          imvLocationStart, lyTxtDropoffAddress, tvDistance, tvPaymentType, tvPrice, tvPriceType,
          tvTime, tvTitle, txtAdditionalLocation, txtDropoffAddress, txtMultipleStopLabel,
          txtPickupAddress);
    }
    // id still holds the ID that failed, and getResourceName turns it into a readable name of the
    // form package:id/entry, for example ending in id/tv_price when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
