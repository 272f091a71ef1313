/*
 * Binds the views of the bottom_sheet_tripdetail_view_body layout to typed final fields, so
 * callers reach them without their own id lookups. Both inflate overloads inflate that layout and
 * hand its root to bind. bind casts the root to LinearLayout, looks up each child id in a fixed
 * order and passes the results to the private constructor. If a lookup returns null, bind throws a
 * NullPointerException naming that id instead of returning a partly filled binding. An instance
 * holds only these view references and never reassigns them after construction.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

import xyz.brimerix.commonLibs.utils.ui.CustomRepeatableLocationBulletView;

/**
 * Instances come only from bind, called directly or through inflate, because the constructor is
 * private.
 */
public final class BottomSheetTripdetailViewBodyBinding implements ViewBinding {
  /**
   * The top view of the layout, kept private and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the cast root here instead of
   * searching for a child.
   */
  @NonNull
  public final LinearLayout bottomSheetBody;

  @NonNull
  public final CustomRepeatableLocationBulletView circles;

  @NonNull
  public final CustomRepeatableLocationBulletView circles2;

  @NonNull
  public final TextView imvAdditionalStop;

  @NonNull
  public final TextView imvEndLocation;

  @NonNull
  public final RelativeLayout lyAdditionalStop;

  @NonNull
  public final LinearLayout lyReceiver;

  @NonNull
  public final LinearLayout lySender;

  @NonNull
  public final View space;

  @NonNull
  public final ImageView start;

  @NonNull
  public final TextView tvAdditionalLocation;

  @NonNull
  public final TextView tvEndLocation;

  @NonNull
  public final TextView tvReceiverAddress;

  @NonNull
  public final TextView tvReceiverContact;

  @NonNull
  public final TextView tvSenderAddress;

  @NonNull
  public final TextView tvSenderContact;

  @NonNull
  public final TextView tvStartLocation;

  @NonNull
  public final TextView tvTripDistance;

  /**
   * Stores the references as given without checking them; bind has already confirmed that each
   * looked-up view is non-null before calling this.
   */
  private BottomSheetTripdetailViewBodyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetBody, @NonNull CustomRepeatableLocationBulletView circles,
      @NonNull CustomRepeatableLocationBulletView circles2, @NonNull TextView imvAdditionalStop,
      @NonNull TextView imvEndLocation, @NonNull RelativeLayout lyAdditionalStop,
      @NonNull LinearLayout lyReceiver, @NonNull LinearLayout lySender, @NonNull View space,
      @NonNull ImageView start, @NonNull TextView tvAdditionalLocation,
      @NonNull TextView tvEndLocation, @NonNull TextView tvReceiverAddress,
      @NonNull TextView tvReceiverContact, @NonNull TextView tvSenderAddress,
      @NonNull TextView tvSenderContact, @NonNull TextView tvStartLocation,
      @NonNull TextView tvTripDistance) {
    this.rootView = rootView;
    this.bottomSheetBody = bottomSheetBody;
    this.circles = circles;
    this.circles2 = circles2;
    this.imvAdditionalStop = imvAdditionalStop;
    this.imvEndLocation = imvEndLocation;
    this.lyAdditionalStop = lyAdditionalStop;
    this.lyReceiver = lyReceiver;
    this.lySender = lySender;
    this.space = space;
    this.start = start;
    this.tvAdditionalLocation = tvAdditionalLocation;
    this.tvEndLocation = tvEndLocation;
    this.tvReceiverAddress = tvReceiverAddress;
    this.tvReceiverContact = tvReceiverContact;
    this.tvSenderAddress = tvSenderAddress;
    this.tvSenderContact = tvSenderContact;
    this.tvStartLocation = tvStartLocation;
    this.tvTripDistance = tvTripDistance;
  }

  /**
   * Returns the layout root, already narrowed to LinearLayout by the cast in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so layout attributes on the root are not turned into
   * LayoutParams until a caller adds the view to a container.
   */
  @NonNull
  public static BottomSheetTripdetailViewBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because the view is added with
   * parent.addView after inflation.
   */
  @NonNull
  public static BottomSheetTripdetailViewBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root and not parent.
    // parent is still passed so the inflater can build LayoutParams of the parent's type for that
    // root.
    View root = inflater.inflate(R.layout.bottom_sheet_tripdetail_view_body, parent, false);
    if (attachToParent) {
      // Adding after inflation gives the same tree as attaching during inflate, and root still
      // refers to the layout root that bind expects.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view of this layout, and rootView must be a LinearLayout.
   * Lookups run in declaration order, so when several views are missing only the first is
   * reported: with both circles and tv_end_location absent, the message names circles.
   */
  @NonNull
  public static BottomSheetTripdetailViewBodyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than with the missing-view message.
      LinearLayout bottomSheetBody = (LinearLayout) rootView;

      id = R.id.circles;
      // ViewBindings.findChildViewById searches beneath rootView and returns null when no view has
      // the id. A view of another class under this id fails with ClassCastException at this
      // assignment.
      CustomRepeatableLocationBulletView circles = ViewBindings.findChildViewById(rootView, id);
      if (circles == null) {
        break missingId;
      }

      id = R.id.circles_2;
      CustomRepeatableLocationBulletView circles2 = ViewBindings.findChildViewById(rootView, id);
      if (circles2 == null) {
        break missingId;
      }

      id = R.id.imv_additional_stop;
      TextView imvAdditionalStop = ViewBindings.findChildViewById(rootView, id);
      if (imvAdditionalStop == null) {
        break missingId;
      }

      id = R.id.imv_end_location;
      TextView imvEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (imvEndLocation == null) {
        break missingId;
      }

      id = R.id.ly_additional_stop;
      RelativeLayout lyAdditionalStop = ViewBindings.findChildViewById(rootView, id);
      if (lyAdditionalStop == null) {
        break missingId;
      }

      id = R.id.ly_receiver;
      LinearLayout lyReceiver = ViewBindings.findChildViewById(rootView, id);
      if (lyReceiver == null) {
        break missingId;
      }

      id = R.id.ly_sender;
      LinearLayout lySender = ViewBindings.findChildViewById(rootView, id);
      if (lySender == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.tv_additional_location;
      TextView tvAdditionalLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalLocation == null) {
        break missingId;
      }

      id = R.id.tv_end_location;
      TextView tvEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvEndLocation == null) {
        break missingId;
      }

      id = R.id.tv_receiver_address;
      TextView tvReceiverAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverAddress == null) {
        break missingId;
      }

      id = R.id.tv_receiver_contact;
      TextView tvReceiverContact = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverContact == null) {
        break missingId;
      }

      id = R.id.tv_sender_address;
      TextView tvSenderAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderAddress == null) {
        break missingId;
      }

      id = R.id.tv_sender_contact;
      TextView tvSenderContact = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderContact == null) {
        break missingId;
      }

      id = R.id.tv_start_location;
      TextView tvStartLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLocation == null) {
        break missingId;
      }

      id = R.id.tv_trip_distance;
      TextView tvTripDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTripDistance == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; leaving the block through return skips the
      // throw below.
      return new BottomSheetTripdetailViewBodyBinding((LinearLayout) rootView, bottomSheetBody,
          circles, circles2, imvAdditionalStop, imvEndLocation, lyAdditionalStop, lyReceiver,
          lySender, space, start, tvAdditionalLocation, tvEndLocation, tvReceiverAddress,
          tvReceiverContact, tvSenderAddress, tvSenderContact, tvStartLocation, tvTripDistance);
    }
    // id still holds the last id tried, which is the missing one. getResourceName gives
    // "package:type/entry", for example "com.quarano.rydedriver:id/circles" when the first
    // lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces when bind runs, not at the first later use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
