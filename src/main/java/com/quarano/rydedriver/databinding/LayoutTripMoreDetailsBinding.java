/*
 * Binds the views of the layout_trip_more_details layout to typed final fields so callers can
 * reach them without their own lookups. A caller either inflates through one of the two inflate
 * methods, which both end in bind, or passes an already inflated view straight to bind. bind
 * resolves each child by id in a fixed order and builds an instance only when every one is found.
 * Otherwise it throws, naming the first id it could not find.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

import xyz.brimerix.commonLibs.utils.ui.CustomRatingBarMedium;

public final class LayoutTripMoreDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as tripAdditionalDetailsTab, since bind takes both
   * from the root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerDeliveryNote;

  @NonNull
  public final LinearLayout containerNote;

  @NonNull
  public final LinearLayout containerProofDelivery;

  @NonNull
  public final LinearLayout containerProofDeliveryNote;

  @NonNull
  public final LinearLayout containerRating;

  @NonNull
  public final LinearLayout containerReview;

  @NonNull
  public final TextView note;

  @NonNull
  public final CustomRatingBarMedium ratingbarPink;

  @NonNull
  public final LinearLayout tripAdditionalDetails;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot return
   * the same LinearLayout.
   */
  @NonNull
  public final LinearLayout tripAdditionalDetailsTab;

  @NonNull
  public final TextView tvDeliveryNote;

  @NonNull
  public final TextView tvNoteTitle;

  @NonNull
  public final TextView tvReview;

  @NonNull
  public final TextView tvReviewTitle;

  /**
   * Private, so bind is the only source of instances and only passes views it has already checked
   * for null.
   */
  private LayoutTripMoreDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerDeliveryNote, @NonNull LinearLayout containerNote,
      @NonNull LinearLayout containerProofDelivery,
      @NonNull LinearLayout containerProofDeliveryNote, @NonNull LinearLayout containerRating,
      @NonNull LinearLayout containerReview, @NonNull TextView note,
      @NonNull CustomRatingBarMedium ratingbarPink, @NonNull LinearLayout tripAdditionalDetails,
      @NonNull LinearLayout tripAdditionalDetailsTab, @NonNull TextView tvDeliveryNote,
      @NonNull TextView tvNoteTitle, @NonNull TextView tvReview, @NonNull TextView tvReviewTitle) {
    this.rootView = rootView;
    this.containerDeliveryNote = containerDeliveryNote;
    this.containerNote = containerNote;
    this.containerProofDelivery = containerProofDelivery;
    this.containerProofDeliveryNote = containerProofDeliveryNote;
    this.containerRating = containerRating;
    this.containerReview = containerReview;
    this.note = note;
    this.ratingbarPink = ratingbarPink;
    this.tripAdditionalDetails = tripAdditionalDetails;
    this.tripAdditionalDetailsTab = tripAdditionalDetailsTab;
    this.tvDeliveryNote = tvDeliveryNote;
    this.tvNoteTitle = tvNoteTitle;
    this.tvReview = tvReview;
    this.tvReviewTitle = tvReviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout parameters from, so the root's
   * layout_ attributes are not applied until it is added somewhere.
   */
  @NonNull
  public static LayoutTripMoreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTripMoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false so that inflate returns this layout's own root, which bind needs;
    // with attach true it would return the parent. The parent still supplies layout parameters,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_trip_more_details, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written, so if several views are missing, only the earliest is
   * reported; for example, containerDeliveryNote is reported before containerNote.
   */
  @NonNull
  public static LayoutTripMoreDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup leaves this block through the break with id still holding the id
    // searched for. The block cannot end normally because its last statement returns.
    missingId: {
      id = R.id.containerDeliveryNote;
      LinearLayout containerDeliveryNote = ViewBindings.findChildViewById(rootView, id);
      if (containerDeliveryNote == null) {
        break missingId;
      }

      id = R.id.containerNote;
      LinearLayout containerNote = ViewBindings.findChildViewById(rootView, id);
      if (containerNote == null) {
        break missingId;
      }

      id = R.id.containerProofDelivery;
      LinearLayout containerProofDelivery = ViewBindings.findChildViewById(rootView, id);
      if (containerProofDelivery == null) {
        break missingId;
      }

      id = R.id.containerProofDeliveryNote;
      LinearLayout containerProofDeliveryNote = ViewBindings.findChildViewById(rootView, id);
      if (containerProofDeliveryNote == null) {
        break missingId;
      }

      id = R.id.containerRating;
      LinearLayout containerRating = ViewBindings.findChildViewById(rootView, id);
      if (containerRating == null) {
        break missingId;
      }

      id = R.id.containerReview;
      LinearLayout containerReview = ViewBindings.findChildViewById(rootView, id);
      if (containerReview == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.ratingbarPink;
      CustomRatingBarMedium ratingbarPink = ViewBindings.findChildViewById(rootView, id);
      if (ratingbarPink == null) {
        break missingId;
      }

      id = R.id.trip_additional_details;
      LinearLayout tripAdditionalDetails = ViewBindings.findChildViewById(rootView, id);
      if (tripAdditionalDetails == null) {
        break missingId;
      }

      // No lookup is made here, so id keeps R.id.trip_additional_details; a root that is not a
      // LinearLayout throws a ClassCastException at this cast.
      LinearLayout tripAdditionalDetailsTab = (LinearLayout) rootView;

      id = R.id.tv_delivery_note;
      TextView tvDeliveryNote = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryNote == null) {
        break missingId;
      }

      id = R.id.tv_note_title;
      TextView tvNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteTitle == null) {
        break missingId;
      }

      id = R.id.tv_review;
      TextView tvReview = ViewBindings.findChildViewById(rootView, id);
      if (tvReview == null) {
        break missingId;
      }

      id = R.id.tv_review_title;
      TextView tvReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen looked-up views were found.
      return new LayoutTripMoreDetailsBinding((LinearLayout) rootView, containerDeliveryNote,
          containerNote, containerProofDelivery, containerProofDeliveryNote, containerRating,
          containerReview, note, ratingbarPink, tripAdditionalDetails, tripAdditionalDetailsTab,
          tvDeliveryNote, tvNoteTitle, tvReview, tvReviewTitle);
    }
    // Turns the numeric id into its full resource name for the message, e.g.
    // "com.quarano.rydedriver:id/note".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means callers never receive a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
