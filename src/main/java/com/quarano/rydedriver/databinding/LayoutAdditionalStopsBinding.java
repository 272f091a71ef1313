/*
 * Binds the additional-stop layout, whose root is a RelativeLayout holding eleven views, among
 * them a bullet view from the shared library. inflate builds the layout without attaching it and
 * passes the root to bind. bind resolves each ID in turn and converts the first missing one into
 * an exception. Only after all eleven lookups succeed does it call the private constructor, so no
 * field of a returned binding is null.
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

public final class LayoutAdditionalStopsBinding implements ViewBinding {
  /**
   * The top-level RelativeLayout returned by getRoot. It is a separate object from
   * lyImvAdditionalStop, which is also a RelativeLayout but one found beneath the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared with the library's bullet view type, so the view under R.id.circles must be of that
   * class.
   */
  @NonNull
  public final CustomRepeatableLocationBulletView circles;

  @NonNull
  public final ImageView imvAdditionalStop;

  @NonNull
  public final ImageView imvInstructionReceiver;

  @NonNull
  public final RelativeLayout lyImvAdditionalStop;

  @NonNull
  public final LinearLayout lyReceiver;

  /**
   * Typed as plain View, so any view class under R.id.space is accepted.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView tvAdditionalLocation;

  @NonNull
  public final TextView tvAdditionalStop;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvReceiverAddress;

  @NonNull
  public final TextView tvReceiverContact;

  /**
   * Private, so bind's null checks guard every instance.
   */
  private LayoutAdditionalStopsBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomRepeatableLocationBulletView circles, @NonNull ImageView imvAdditionalStop,
      @NonNull ImageView imvInstructionReceiver, @NonNull RelativeLayout lyImvAdditionalStop,
      @NonNull LinearLayout lyReceiver, @NonNull View space,
      @NonNull TextView tvAdditionalLocation, @NonNull TextView tvAdditionalStop,
      @NonNull TextView tvEndTime, @NonNull TextView tvReceiverAddress,
      @NonNull TextView tvReceiverContact) {
    this.rootView = rootView;
    this.circles = circles;
    this.imvAdditionalStop = imvAdditionalStop;
    this.imvInstructionReceiver = imvInstructionReceiver;
    this.lyImvAdditionalStop = lyImvAdditionalStop;
    this.lyReceiver = lyReceiver;
    this.space = space;
    this.tvAdditionalLocation = tvAdditionalLocation;
    this.tvAdditionalStop = tvAdditionalStop;
    this.tvEndTime = tvEndTime;
    this.tvReceiverAddress = tvReceiverAddress;
    this.tvReceiverContact = tvReceiverContact;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdditionalStopsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdditionalStopsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attachToRoot stays false so the returned
    // view is this layout's root and not the parent.
    View root = inflater.inflate(R.layout.layout_additional_stops, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true would make this addView call throw.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdditionalStopsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path, with id still
    // holding the ID that was searched for last.
    missingId: {
      id = R.id.circles;
      // findChildViewById is generic, so a view of the wrong class under this ID surfaces as a
      // ClassCastException here rather than as a null.
      CustomRepeatableLocationBulletView circles = ViewBindings.findChildViewById(rootView, id);
      if (circles == null) {
        break missingId;
      }

      id = R.id.imv_additional_stop;
      ImageView imvAdditionalStop = ViewBindings.findChildViewById(rootView, id);
      if (imvAdditionalStop == null) {
        break missingId;
      }

      id = R.id.imv_instruction_receiver;
      ImageView imvInstructionReceiver = ViewBindings.findChildViewById(rootView, id);
      if (imvInstructionReceiver == null) {
        break missingId;
      }

      id = R.id.ly_imv_additional_stop;
      RelativeLayout lyImvAdditionalStop = ViewBindings.findChildViewById(rootView, id);
      if (lyImvAdditionalStop == null) {
        break missingId;
      }

      id = R.id.ly_receiver;
      LinearLayout lyReceiver = ViewBindings.findChildViewById(rootView, id);
      if (lyReceiver == null) {
        break missingId;
      }

      // A layout without R.id.space fails here even if every later view exists, because lookups
      // run in field order.
      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_additional_location;
      TextView tvAdditionalLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalLocation == null) {
        break missingId;
      }

      id = R.id.tv_additional_stop;
      TextView tvAdditionalStop = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalStop == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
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

      // The RelativeLayout cast matches getRoot's return type. A root of any other class throws
      // before a binding is made.
      return new LayoutAdditionalStopsBinding((RelativeLayout) rootView, circles, imvAdditionalStop,
          imvInstructionReceiver, lyImvAdditionalStop, lyReceiver, space, tvAdditionalLocation,
          tvAdditionalStop, tvEndTime, tvReceiverAddress, tvReceiverContact);
    }
    // For example, if tv_end_time is missing but all eight earlier views exist, id holds
    // R.id.tv_end_time and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
