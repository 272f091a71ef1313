/*
 * Holds direct references to the views of the trip review layout, so callers reach each view
 * without repeated id lookups. A caller starts with one of the inflate methods, which inflate
 * R.layout.trip_review_layout and pass the root to bind, or calls bind on a view already inflated
 * from that layout. bind resolves all twenty-four child views by id and hands them to the private
 * constructor, so an instance exists only once every view was found. getRoot returns the top-level
 * LinearLayout for the caller to show or attach.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.quarano.rydedriver.R;

import xyz.brimerix.commonLibs.utils.ui.CustomRatingBarLarge;

/**
 * Implementing ViewBinding lets code that handles bindings in general obtain the root through
 * getRoot without knowing this concrete layout.
 */
public final class TripReviewLayoutBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout because bind casts the view it receives, so the layout's
   * top-level element has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText deliveryNoteText;

  /**
   * Typed as plain View, so bind accepts a view of any class carrying the divider_1 id.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final ImageView imvClear;

  @NonNull
  public final CircularImageView imvProfile;

  @NonNull
  public final LinearLayout lyBaseFare;

  @NonNull
  public final LinearLayout lyDeliveryNotes;

  @NonNull
  public final LinearLayout lyProofDelivery;

  @NonNull
  public final LinearLayout lyTotalFare;

  @NonNull
  public final LinearLayout lyWaitingFee;

  @NonNull
  public final CustomRatingBarLarge ratingBigView;

  @NonNull
  public final EditText reviewText;

  @NonNull
  public final TextView tv1Star;

  @NonNull
  public final TextView tvCharacters;

  @NonNull
  public final TextView tvDeliveryNoteCharacter;

  @NonNull
  public final TextView tvMeteredfare;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOvercharging;

  @NonNull
  public final TextView tvTotalfare;

  @NonNull
  public final TextView tvWaitingfee;

  @NonNull
  public final TextView txtProofOfDelivery;

  @NonNull
  public final TextView txtRydepoolErp;

  private TripReviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull Button btnSubmit,
      @NonNull EditText deliveryNoteText, @NonNull View divider1, @NonNull View divider2,
      @NonNull ImageView imvClear, @NonNull CircularImageView imvProfile,
      @NonNull LinearLayout lyBaseFare, @NonNull LinearLayout lyDeliveryNotes,
      @NonNull LinearLayout lyProofDelivery, @NonNull LinearLayout lyTotalFare,
      @NonNull LinearLayout lyWaitingFee, @NonNull CustomRatingBarLarge ratingBigView,
      @NonNull EditText reviewText, @NonNull TextView tv1Star, @NonNull TextView tvCharacters,
      @NonNull TextView tvDeliveryNoteCharacter, @NonNull TextView tvMeteredfare,
      @NonNull TextView tvName, @NonNull TextView tvOvercharging, @NonNull TextView tvTotalfare,
      @NonNull TextView tvWaitingfee, @NonNull TextView txtProofOfDelivery,
      @NonNull TextView txtRydepoolErp) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnSubmit = btnSubmit;
    this.deliveryNoteText = deliveryNoteText;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.imvClear = imvClear;
    this.imvProfile = imvProfile;
    this.lyBaseFare = lyBaseFare;
    this.lyDeliveryNotes = lyDeliveryNotes;
    this.lyProofDelivery = lyProofDelivery;
    this.lyTotalFare = lyTotalFare;
    this.lyWaitingFee = lyWaitingFee;
    this.ratingBigView = ratingBigView;
    this.reviewText = reviewText;
    this.tv1Star = tv1Star;
    this.tvCharacters = tvCharacters;
    this.tvDeliveryNoteCharacter = tvDeliveryNoteCharacter;
    this.tvMeteredfare = tvMeteredfare;
    this.tvName = tvName;
    this.tvOvercharging = tvOvercharging;
    this.tvTotalfare = tvTotalfare;
    this.tvWaitingfee = tvWaitingfee;
    this.txtProofOfDelivery = txtProofOfDelivery;
    this.txtRydepoolErp = txtRydepoolErp;
  }

  /**
   * Returns the same LinearLayout on every call; when inflate ran without attaching, this is the
   * view the caller must add to its container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no container to build layout
   * params from and the root stays detached.
   */
  @NonNull
  public static TripReviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripReviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is always false
    // here because an attaching inflate would return the parent, and bind needs the layout's own
    // root.
    View root = inflater.inflate(R.layout.trip_review_layout, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripReviewLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found; control reaches the return inside the block only when every lookup succeeded.
    missingId: {
      id = R.id.animationView;
      // The view type is inferred from the variable, so a view with this id but an unrelated class
      // throws ClassCastException at this assignment instead of being reported as missing.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.deliveryNoteText;
      EditText deliveryNoteText = ViewBindings.findChildViewById(rootView, id);
      if (deliveryNoteText == null) {
        break missingId;
      }

      // Resource ids use underscores, as in divider_1, while the fields use camel case; only the
      // R.id constant matters at runtime.
      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.imv_clear;
      ImageView imvClear = ViewBindings.findChildViewById(rootView, id);
      if (imvClear == null) {
        break missingId;
      }

      id = R.id.imv_profile;
      CircularImageView imvProfile = ViewBindings.findChildViewById(rootView, id);
      if (imvProfile == null) {
        break missingId;
      }

      id = R.id.ly_base_fare;
      LinearLayout lyBaseFare = ViewBindings.findChildViewById(rootView, id);
      if (lyBaseFare == null) {
        break missingId;
      }

      id = R.id.ly_delivery_notes;
      LinearLayout lyDeliveryNotes = ViewBindings.findChildViewById(rootView, id);
      if (lyDeliveryNotes == null) {
        break missingId;
      }

      id = R.id.ly_proof_delivery;
      LinearLayout lyProofDelivery = ViewBindings.findChildViewById(rootView, id);
      if (lyProofDelivery == null) {
        break missingId;
      }

      id = R.id.ly_total_fare;
      LinearLayout lyTotalFare = ViewBindings.findChildViewById(rootView, id);
      if (lyTotalFare == null) {
        break missingId;
      }

      id = R.id.ly_waiting_fee;
      LinearLayout lyWaitingFee = ViewBindings.findChildViewById(rootView, id);
      if (lyWaitingFee == null) {
        break missingId;
      }

      id = R.id.ratingBigView;
      CustomRatingBarLarge ratingBigView = ViewBindings.findChildViewById(rootView, id);
      if (ratingBigView == null) {
        break missingId;
      }

      id = R.id.reviewText;
      EditText reviewText = ViewBindings.findChildViewById(rootView, id);
      if (reviewText == null) {
        break missingId;
      }

      id = R.id.tv_1_star;
      TextView tv1Star = ViewBindings.findChildViewById(rootView, id);
      if (tv1Star == null) {
        break missingId;
      }

      id = R.id.tv_characters;
      TextView tvCharacters = ViewBindings.findChildViewById(rootView, id);
      if (tvCharacters == null) {
        break missingId;
      }

      id = R.id.tv_delivery_note_character;
      TextView tvDeliveryNoteCharacter = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryNoteCharacter == null) {
        break missingId;
      }

      id = R.id.tv_meteredfare;
      TextView tvMeteredfare = ViewBindings.findChildViewById(rootView, id);
      if (tvMeteredfare == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_overcharging;
      TextView tvOvercharging = ViewBindings.findChildViewById(rootView, id);
      if (tvOvercharging == null) {
        break missingId;
      }

      id = R.id.tv_totalfare;
      TextView tvTotalfare = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalfare == null) {
        break missingId;
      }

      id = R.id.tv_waitingfee;
      TextView tvWaitingfee = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingfee == null) {
        break missingId;
      }

      id = R.id.txt_proof_of_delivery;
      TextView txtProofOfDelivery = ViewBindings.findChildViewById(rootView, id);
      if (txtProofOfDelivery == null) {
        break missingId;
      }

      id = R.id.txtRydepoolErp;
      TextView txtRydepoolErp = ViewBindings.findChildViewById(rootView, id);
      if (txtRydepoolErp == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException even when every child view was found.
      return new TripReviewLayoutBinding((LinearLayout) rootView, animationView, btnSubmit,
          deliveryNoteText, divider1, divider2, imvClear, imvProfile, lyBaseFare, lyDeliveryNotes,
          lyProofDelivery, lyTotalFare, lyWaitingFee, ratingBigView, reviewText, tv1Star,
          tvCharacters, tvDeliveryNoteCharacter, tvMeteredfare, tvName, tvOvercharging, tvTotalfare,
          tvWaitingfee, txtProofOfDelivery, txtRydepoolErp);
    }
    // Example: if every view before reviewText is found but reviewText is not, id holds
    // R.id.reviewText and getResourceName yields a name in the form package:id/reviewText, which
    // ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a binding with some of
    // its views unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
