/*
 * Holds typed references to the views of the bottom_sheet_tripdetail_body layout, so callers can
 * reach them without calling findViewById themselves. A caller gets an instance in one of two
 * ways: through an inflate method, which inflates the layout and passes its root to bind, or by
 * calling bind on a view that is already inflated. bind looks up every required child id in a
 * fixed order. It then either passes all of the views to the private constructor or throws on the
 * first one it cannot find. All references are final, so an instance never changes after
 * construction.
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

public final class BottomSheetTripdetailBodyBinding implements ViewBinding {
  /**
   * Holds the same object as bottomSheetBody: bind casts the one root view to LinearLayout for
   * both, so getRoot() and bottomSheetBody refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout additionalStopContainer;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is always the same view as
   * getRoot().
   */
  @NonNull
  public final LinearLayout bottomSheetBody;

  /**
   * Filled from R.id.circles as a CustomRepeatableLocationBulletView. findChildViewById returns
   * its result through an unchecked generic cast, so if the layout declares another class under
   * that id, the ClassCastException appears at the assignment in bind.
   */
  @NonNull
  public final CustomRepeatableLocationBulletView circles;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView imvEndLocation;

  @NonNull
  public final ImageView imvInstructionReceiver;

  @NonNull
  public final ImageView imvInstructionSender;

  @NonNull
  public final RelativeLayout lyEndLocation;

  @NonNull
  public final LinearLayout lyFareMayChange;

  @NonNull
  public final RelativeLayout lyImvEndLocation;

  @NonNull
  public final RelativeLayout lyLocationDetails;

  @NonNull
  public final LinearLayout lyNotes;

  @NonNull
  public final LinearLayout lyReceiver;

  @NonNull
  public final LinearLayout lyRydeHireDescription;

  @NonNull
  public final LinearLayout lySender;

  @NonNull
  public final View space;

  /**
   * Filled from R.id.space_0; space1 likewise comes from R.id.space_1.
   */
  @NonNull
  public final View space0;

  @NonNull
  public final View space1;

  @NonNull
  public final ImageView start;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvEndLocation;

  @NonNull
  public final TextView tvEndStop;

  @NonNull
  public final TextView tvEndTime;

  /**
   * Filled from R.id.tv_fare_may_Change, whose capital C differs from the other ids. Renaming that
   * id in the layout needs the matching change in bind.
   */
  @NonNull
  public final TextView tvFareMayChange;

  @NonNull
  public final TextView tvNotes;

  @NonNull
  public final TextView tvPassenger;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceType;

  @NonNull
  public final TextView tvReceiverAddress;

  @NonNull
  public final TextView tvReceiverContact;

  @NonNull
  public final TextView tvRydeHireDuration;

  @NonNull
  public final TextView tvRydehireSeater;

  @NonNull
  public final TextView tvSenderAddress;

  @NonNull
  public final TextView tvSenderContact;

  @NonNull
  public final TextView tvStartLocation;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTripDistance;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor just stores the references.
   */
  private BottomSheetTripdetailBodyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout additionalStopContainer, @NonNull LinearLayout bottomSheetBody,
      @NonNull CustomRepeatableLocationBulletView circles, @NonNull View dividerTop,
      @NonNull ImageView imvEndLocation, @NonNull ImageView imvInstructionReceiver,
      @NonNull ImageView imvInstructionSender, @NonNull RelativeLayout lyEndLocation,
      @NonNull LinearLayout lyFareMayChange, @NonNull RelativeLayout lyImvEndLocation,
      @NonNull RelativeLayout lyLocationDetails, @NonNull LinearLayout lyNotes,
      @NonNull LinearLayout lyReceiver, @NonNull LinearLayout lyRydeHireDescription,
      @NonNull LinearLayout lySender, @NonNull View space, @NonNull View space0,
      @NonNull View space1, @NonNull ImageView start, @NonNull TextView tvCurrency,
      @NonNull TextView tvEndLocation, @NonNull TextView tvEndStop, @NonNull TextView tvEndTime,
      @NonNull TextView tvFareMayChange, @NonNull TextView tvNotes, @NonNull TextView tvPassenger,
      @NonNull TextView tvPaymentMethod, @NonNull TextView tvPrice, @NonNull TextView tvPriceType,
      @NonNull TextView tvReceiverAddress, @NonNull TextView tvReceiverContact,
      @NonNull TextView tvRydeHireDuration, @NonNull TextView tvRydehireSeater,
      @NonNull TextView tvSenderAddress, @NonNull TextView tvSenderContact,
      @NonNull TextView tvStartLocation, @NonNull TextView tvStartTime,
      @NonNull TextView tvTripDistance) {
    this.rootView = rootView;
    this.additionalStopContainer = additionalStopContainer;
    this.bottomSheetBody = bottomSheetBody;
    this.circles = circles;
    this.dividerTop = dividerTop;
    this.imvEndLocation = imvEndLocation;
    this.imvInstructionReceiver = imvInstructionReceiver;
    this.imvInstructionSender = imvInstructionSender;
    this.lyEndLocation = lyEndLocation;
    this.lyFareMayChange = lyFareMayChange;
    this.lyImvEndLocation = lyImvEndLocation;
    this.lyLocationDetails = lyLocationDetails;
    this.lyNotes = lyNotes;
    this.lyReceiver = lyReceiver;
    this.lyRydeHireDescription = lyRydeHireDescription;
    this.lySender = lySender;
    this.space = space;
    this.space0 = space0;
    this.space1 = space1;
    this.start = start;
    this.tvCurrency = tvCurrency;
    this.tvEndLocation = tvEndLocation;
    this.tvEndStop = tvEndStop;
    this.tvEndTime = tvEndTime;
    this.tvFareMayChange = tvFareMayChange;
    this.tvNotes = tvNotes;
    this.tvPassenger = tvPassenger;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPrice = tvPrice;
    this.tvPriceType = tvPriceType;
    this.tvReceiverAddress = tvReceiverAddress;
    this.tvReceiverContact = tvReceiverContact;
    this.tvRydeHireDuration = tvRydeHireDuration;
    this.tvRydehireSeater = tvRydehireSeater;
    this.tvSenderAddress = tvSenderAddress;
    this.tvSenderContact = tvSenderContact;
    this.tvStartLocation = tvStartLocation;
    this.tvStartTime = tvStartTime;
    this.tvTripDistance = tvTripDistance;
  }

  /**
   * Returns the LinearLayout that bind passed in as rootView; for instances made by inflate this
   * is the newly inflated layout root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is attached nowhere and gets no layout params from a
   * container; the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static BottomSheetTripdetailBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTripdetailBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but always false for attach, so the inflater only uses parent to build
    // layout params for the root. It then returns the layout root rather than the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.bottom_sheet_tripdetail_body, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be the root of bottom_sheet_tripdetail_body: it must be a LinearLayout,
   * since it is cast to that type twice, and every required id must be found below it. For
   * example, if tv_end_stop is missing, the lookups up to tv_end_location succeed, id is left as
   * R.id.tv_end_stop, and the exception message names that resource.
   */
  @NonNull
  public static BottomSheetTripdetailBodyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block with id still set to the id that failed,
    // which skips the return and reaches the throw below. Only a complete set of views gets past
    // the final check.
    missingId: {
      // Lookups follow the alphabetical order of the field names. That order decides which id is
      // reported when several are missing, because only the first absent one is named.
      id = R.id.additional_stop_container;
      LinearLayout additionalStopContainer = ViewBindings.findChildViewById(rootView, id);
      if (additionalStopContainer == null) {
        break missingId;
      }

      // The root also serves as bottomSheetBody. This cast runs after the first lookup, so a root
      // that is not a LinearLayout and also lacks additional_stop_container is reported as a
      // missing view, not as a ClassCastException.
      LinearLayout bottomSheetBody = (LinearLayout) rootView;
      id = R.id.circles;
      CustomRepeatableLocationBulletView circles = ViewBindings.findChildViewById(rootView, id);
      if (circles == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.imv_end_location;
      ImageView imvEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (imvEndLocation == null) {
        break missingId;
      }

      id = R.id.imv_instruction_receiver;
      ImageView imvInstructionReceiver = ViewBindings.findChildViewById(rootView, id);
      if (imvInstructionReceiver == null) {
        break missingId;
      }

      id = R.id.imv_instruction_sender;
      ImageView imvInstructionSender = ViewBindings.findChildViewById(rootView, id);
      if (imvInstructionSender == null) {
        break missingId;
      }

      id = R.id.ly_end_location;
      RelativeLayout lyEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (lyEndLocation == null) {
        break missingId;
      }

      id = R.id.ly_fare_may_change;
      LinearLayout lyFareMayChange = ViewBindings.findChildViewById(rootView, id);
      if (lyFareMayChange == null) {
        break missingId;
      }

      id = R.id.ly_imv_end_location;
      RelativeLayout lyImvEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (lyImvEndLocation == null) {
        break missingId;
      }

      id = R.id.ly_location_details;
      RelativeLayout lyLocationDetails = ViewBindings.findChildViewById(rootView, id);
      if (lyLocationDetails == null) {
        break missingId;
      }

      id = R.id.ly_notes;
      LinearLayout lyNotes = ViewBindings.findChildViewById(rootView, id);
      if (lyNotes == null) {
        break missingId;
      }

      id = R.id.ly_receiver;
      LinearLayout lyReceiver = ViewBindings.findChildViewById(rootView, id);
      if (lyReceiver == null) {
        break missingId;
      }

      id = R.id.ly_ryde_hire_description;
      LinearLayout lyRydeHireDescription = ViewBindings.findChildViewById(rootView, id);
      if (lyRydeHireDescription == null) {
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

      id = R.id.space_0;
      View space0 = ViewBindings.findChildViewById(rootView, id);
      if (space0 == null) {
        break missingId;
      }

      id = R.id.space_1;
      View space1 = ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_end_location;
      TextView tvEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvEndLocation == null) {
        break missingId;
      }

      id = R.id.tv_end_stop;
      TextView tvEndStop = ViewBindings.findChildViewById(rootView, id);
      if (tvEndStop == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_fare_may_Change;
      TextView tvFareMayChange = ViewBindings.findChildViewById(rootView, id);
      if (tvFareMayChange == null) {
        break missingId;
      }

      id = R.id.tv_notes;
      TextView tvNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvNotes == null) {
        break missingId;
      }

      id = R.id.tv_passenger;
      TextView tvPassenger = ViewBindings.findChildViewById(rootView, id);
      if (tvPassenger == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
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

      id = R.id.tv_rydeHireDuration;
      TextView tvRydeHireDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvRydeHireDuration == null) {
        break missingId;
      }

      id = R.id.tv_rydehire_seater;
      TextView tvRydehireSeater = ViewBindings.findChildViewById(rootView, id);
      if (tvRydehireSeater == null) {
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

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_trip_distance;
      TextView tvTripDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvTripDistance == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so rootView and bottomSheetBody end
      // up as the same object.
      return new BottomSheetTripdetailBodyBinding((LinearLayout) rootView, additionalStopContainer,
          bottomSheetBody, circles, dividerTop, imvEndLocation, imvInstructionReceiver,
          imvInstructionSender, lyEndLocation, lyFareMayChange, lyImvEndLocation, lyLocationDetails,
          lyNotes, lyReceiver, lyRydeHireDescription, lySender, space, space0, space1, start,
          tvCurrency, tvEndLocation, tvEndStop, tvEndTime, tvFareMayChange, tvNotes, tvPassenger,
          tvPaymentMethod, tvPrice, tvPriceType, tvReceiverAddress, tvReceiverContact,
          tvRydeHireDuration, tvRydehireSeater, tvSenderAddress, tvSenderContact, tvStartLocation,
          tvStartTime, tvTripDistance);
    }
    // Turns the last recorded id into its full resource name, in package:type/entry form, for the
    // message. getResourceName throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported by throwing instead of returning null, so a caller never
    // receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
