/*
 * Connects code to the views of one inflated layout. inflate loads the layout resource and hands
 * its root to bind. bind looks up every required child by resource id, in a fixed order. It then
 * passes them all to the private constructor, which keeps them in final fields so callers reach
 * each view directly. If any lookup finds nothing, no binding is produced: bind throws an
 * exception naming the first id it could not find.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.quarano.rydedriver.R;

import xyz.brimerix.commonLibs.utils.ui.CustomRatingBarMedium;
import xyz.brimerix.commonLibs.utils.ui.CustomRepeatableLocationBulletView;

/**
 * An instance only holds references into one view tree and never changes them. It stays valid as
 * long as that tree is in use, and a new tree needs a new call to bind or inflate.
 */
public final class TripDetailsCompletedLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the view it receives to
   * LinearLayout, so a root of any other type fails with a ClassCastException after all child
   * lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field below is assigned exactly once, from the matching lookup in bind. None
   * can be null once an instance exists, because bind throws before construction if any lookup
   * misses.
   */
  @NonNull
  public final ImageView btnCall;

  @NonNull
  public final ImageView btnDirection;

  /**
   * Found under the id btn_review, while btnCall above is found under btnCall. Ids mix camel case
   * and underscores, so the field name alone does not tell which id to search for in the layout.
   */
  @NonNull
  public final Button btnReview;

  @NonNull
  public final ImageView btnSendMessage;

  /**
   * Typed as the library's CircularImageView. The lookup result is cast to the declared type, so a
   * view of another class under this id fails bind with a ClassCastException rather than returning
   * null.
   */
  @NonNull
  public final CircularImageView circularImageAvatar;

  @NonNull
  public final LinearLayout containerReview;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final ImageView genderInfoImage;

  @NonNull
  public final ImageView imgMapOverlay;

  /**
   * Declared as the shared library's custom bullet view and cast to that type in bind. Changing
   * the widget in the layout means changing both this field and its lookup.
   */
  @NonNull
  public final CustomRepeatableLocationBulletView imvAdditionalBullet;

  @NonNull
  public final ImageView imvAdditionalLocation;

  @NonNull
  public final ImageView imvBusiness;

  @NonNull
  public final CustomRepeatableLocationBulletView imvEndBullet;

  @NonNull
  public final ImageView imvLocationPin;

  @NonNull
  public final ImageView imvLocationStart;

  @NonNull
  public final ImageView imvTaxiReceipt;

  @NonNull
  public final LinearLayout lyAdditionalDetails;

  @NonNull
  public final LinearLayout lyBottomTabs;

  @NonNull
  public final LinearLayout lyDeliveryNotes;

  @NonNull
  public final LinearLayout lyNote;

  @NonNull
  public final LinearLayout lyPriceDetails;

  @NonNull
  public final LinearLayout lyProofDelivery;

  @NonNull
  public final LinearLayout lyRating;

  @NonNull
  public final LinearLayout lyRydeHireNotes;

  @NonNull
  public final LinearLayout lyRydeHireTime;

  @NonNull
  public final LinearLayout mapContainer;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView numberReview;

  @NonNull
  public final TextView ratingView;

  /**
   * A custom rating bar from the shared library; like the other fields, it is only read here and
   * never configured.
   */
  @NonNull
  public final CustomRatingBarMedium ratingbarPink;

  @NonNull
  public final RecyclerView recyclerCollection;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TabLayout tabContainer;

  @NonNull
  public final LinearLayout topBarContainer;

  @NonNull
  public final TextView tvRydeHireTime;

  @NonNull
  public final TextView tvTimeAdvance;

  @NonNull
  public final TextView txtAdditionalLocation;

  @NonNull
  public final TextView txtDeliveryNotes;

  @NonNull
  public final TextView txtEndLocation;

  @NonNull
  public final TextView txtNoPassenger;

  @NonNull
  public final TextView txtNoteHeader;

  @NonNull
  public final TextView txtOriginPrice;

  @NonNull
  public final TextView txtPayment;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtPriceType;

  @NonNull
  public final TextView txtReceiverContact;

  @NonNull
  public final TextView txtReceiverDetails;

  @NonNull
  public final TextView txtSenderContact;

  @NonNull
  public final TextView txtSenderDetails;

  @NonNull
  public final TextView txtStartLocation;

  @NonNull
  public final TextView txtTripReview;

  /**
   * Reachable only through bind, which passes the views in exactly this parameter order. Adding a
   * view means adding a field, a parameter, an assignment, a lookup and an argument, all in
   * matching positions; two adjacent parameters of the same type can be swapped silently.
   */
  private TripDetailsCompletedLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCall, @NonNull ImageView btnDirection, @NonNull Button btnReview,
      @NonNull ImageView btnSendMessage, @NonNull CircularImageView circularImageAvatar,
      @NonNull LinearLayout containerReview, @NonNull TextView distanceTv,
      @NonNull ImageView genderInfoImage, @NonNull ImageView imgMapOverlay,
      @NonNull CustomRepeatableLocationBulletView imvAdditionalBullet,
      @NonNull ImageView imvAdditionalLocation, @NonNull ImageView imvBusiness,
      @NonNull CustomRepeatableLocationBulletView imvEndBullet, @NonNull ImageView imvLocationPin,
      @NonNull ImageView imvLocationStart, @NonNull ImageView imvTaxiReceipt,
      @NonNull LinearLayout lyAdditionalDetails, @NonNull LinearLayout lyBottomTabs,
      @NonNull LinearLayout lyDeliveryNotes, @NonNull LinearLayout lyNote,
      @NonNull LinearLayout lyPriceDetails, @NonNull LinearLayout lyProofDelivery,
      @NonNull LinearLayout lyRating, @NonNull LinearLayout lyRydeHireNotes,
      @NonNull LinearLayout lyRydeHireTime, @NonNull LinearLayout mapContainer,
      @NonNull TextView memberName, @NonNull TextView note, @NonNull TextView numberReview,
      @NonNull TextView ratingView, @NonNull CustomRatingBarMedium ratingbarPink,
      @NonNull RecyclerView recyclerCollection, @NonNull ScrollView scrollView,
      @NonNull TabLayout tabContainer, @NonNull LinearLayout topBarContainer,
      @NonNull TextView tvRydeHireTime, @NonNull TextView tvTimeAdvance,
      @NonNull TextView txtAdditionalLocation, @NonNull TextView txtDeliveryNotes,
      @NonNull TextView txtEndLocation, @NonNull TextView txtNoPassenger,
      @NonNull TextView txtNoteHeader, @NonNull TextView txtOriginPrice,
      @NonNull TextView txtPayment, @NonNull TextView txtPrice, @NonNull TextView txtPriceType,
      @NonNull TextView txtReceiverContact, @NonNull TextView txtReceiverDetails,
      @NonNull TextView txtSenderContact, @NonNull TextView txtSenderDetails,
      @NonNull TextView txtStartLocation, @NonNull TextView txtTripReview) {
    // Each argument is stored unchanged. No null check happens here because bind has already
    // turned away every missing view.
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnDirection = btnDirection;
    this.btnReview = btnReview;
    this.btnSendMessage = btnSendMessage;
    this.circularImageAvatar = circularImageAvatar;
    this.containerReview = containerReview;
    this.distanceTv = distanceTv;
    this.genderInfoImage = genderInfoImage;
    this.imgMapOverlay = imgMapOverlay;
    this.imvAdditionalBullet = imvAdditionalBullet;
    this.imvAdditionalLocation = imvAdditionalLocation;
    this.imvBusiness = imvBusiness;
    this.imvEndBullet = imvEndBullet;
    this.imvLocationPin = imvLocationPin;
    this.imvLocationStart = imvLocationStart;
    this.imvTaxiReceipt = imvTaxiReceipt;
    this.lyAdditionalDetails = lyAdditionalDetails;
    this.lyBottomTabs = lyBottomTabs;
    this.lyDeliveryNotes = lyDeliveryNotes;
    this.lyNote = lyNote;
    this.lyPriceDetails = lyPriceDetails;
    this.lyProofDelivery = lyProofDelivery;
    this.lyRating = lyRating;
    this.lyRydeHireNotes = lyRydeHireNotes;
    this.lyRydeHireTime = lyRydeHireTime;
    this.mapContainer = mapContainer;
    this.memberName = memberName;
    this.note = note;
    this.numberReview = numberReview;
    this.ratingView = ratingView;
    this.ratingbarPink = ratingbarPink;
    this.recyclerCollection = recyclerCollection;
    this.scrollView = scrollView;
    this.tabContainer = tabContainer;
    this.topBarContainer = topBarContainer;
    this.tvRydeHireTime = tvRydeHireTime;
    this.tvTimeAdvance = tvTimeAdvance;
    this.txtAdditionalLocation = txtAdditionalLocation;
    this.txtDeliveryNotes = txtDeliveryNotes;
    this.txtEndLocation = txtEndLocation;
    this.txtNoPassenger = txtNoPassenger;
    this.txtNoteHeader = txtNoteHeader;
    this.txtOriginPrice = txtOriginPrice;
    this.txtPayment = txtPayment;
    this.txtPrice = txtPrice;
    this.txtPriceType = txtPriceType;
    this.txtReceiverContact = txtReceiverContact;
    this.txtReceiverDetails = txtReceiverDetails;
    this.txtSenderContact = txtSenderContact;
    this.txtSenderDetails = txtSenderDetails;
    this.txtStartLocation = txtStartLocation;
    this.txtTripReview = txtTripReview;
  }

  /**
   * Returns the same LinearLayout on every call: the root that bind received and cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment. The returned root therefore has no parent layout params to
   * resolve against, and the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static TripDetailsCompletedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripDetailsCompletedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, even when a parent is given. The
    // parent only supplies layout params, so the returned view is the layout's own root. Inflating
    // with true would instead return the parent, which bind would then search and cast.
    View root = inflater.inflate(R.layout.trip_details_completed_layout, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView, so callers passing
    // null must also pass false.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment. If a lookup then fails, the exception propagates while the
    // inflated root stays added to the parent.
    return bind(root);
  }

  /**
   * Takes an already inflated view, for example one produced by a fragment, and finds each
   * required child below it. The argument must be the layout's root LinearLayout, not a parent
   * that contains it.
   */
  @NonNull
  public static TripDetailsCompletedLayoutBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup. When a lookup fails and control leaves the
    // labeled block, it still names the view that was missing, and the error message is built from
    // it.
    int id;
    // Every lookup that returns null breaks out of this block and skips the return. Reaching the
    // code after the block therefore always means a view was not found. Lookups run top to bottom,
    // so only the first missing id is reported. For example, if btnCall and txt_price are both
    // absent, the message names btnCall.
    missingId: {
      id = R.id.btnCall;
      ImageView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnDirection;
      ImageView btnDirection = ViewBindings.findChildViewById(rootView, id);
      if (btnDirection == null) {
        break missingId;
      }

      id = R.id.btn_review;
      Button btnReview = ViewBindings.findChildViewById(rootView, id);
      if (btnReview == null) {
        break missingId;
      }

      id = R.id.btnSendMessage;
      ImageView btnSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMessage == null) {
        break missingId;
      }

      id = R.id.circularImageAvatar;
      CircularImageView circularImageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (circularImageAvatar == null) {
        break missingId;
      }

      id = R.id.containerReview;
      LinearLayout containerReview = ViewBindings.findChildViewById(rootView, id);
      if (containerReview == null) {
        break missingId;
      }

      id = R.id.distanceTv;
      TextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.genderInfoImage;
      ImageView genderInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (genderInfoImage == null) {
        break missingId;
      }

      // Underscore ids start here (img_map_overlay, imv_additional_bullet and so on), while their
      // fields use camel case. Renaming an id in the layout requires the matching change in R.id
      // here.
      id = R.id.img_map_overlay;
      ImageView imgMapOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imgMapOverlay == null) {
        break missingId;
      }

      // The generic lookup is assigned to the custom bullet type, so a view of a different class
      // under this id throws ClassCastException instead of breaking out.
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

      id = R.id.imv_business;
      ImageView imvBusiness = ViewBindings.findChildViewById(rootView, id);
      if (imvBusiness == null) {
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

      id = R.id.imvTaxiReceipt;
      ImageView imvTaxiReceipt = ViewBindings.findChildViewById(rootView, id);
      if (imvTaxiReceipt == null) {
        break missingId;
      }

      id = R.id.ly_additional_details;
      LinearLayout lyAdditionalDetails = ViewBindings.findChildViewById(rootView, id);
      if (lyAdditionalDetails == null) {
        break missingId;
      }

      id = R.id.ly_bottom_tabs;
      LinearLayout lyBottomTabs = ViewBindings.findChildViewById(rootView, id);
      if (lyBottomTabs == null) {
        break missingId;
      }

      id = R.id.ly_delivery_notes;
      LinearLayout lyDeliveryNotes = ViewBindings.findChildViewById(rootView, id);
      if (lyDeliveryNotes == null) {
        break missingId;
      }

      id = R.id.ly_note;
      LinearLayout lyNote = ViewBindings.findChildViewById(rootView, id);
      if (lyNote == null) {
        break missingId;
      }

      id = R.id.ly_price_details;
      LinearLayout lyPriceDetails = ViewBindings.findChildViewById(rootView, id);
      if (lyPriceDetails == null) {
        break missingId;
      }

      id = R.id.ly_proof_delivery;
      LinearLayout lyProofDelivery = ViewBindings.findChildViewById(rootView, id);
      if (lyProofDelivery == null) {
        break missingId;
      }

      id = R.id.ly_rating;
      LinearLayout lyRating = ViewBindings.findChildViewById(rootView, id);
      if (lyRating == null) {
        break missingId;
      }

      id = R.id.ly_ryde_hire_notes;
      LinearLayout lyRydeHireNotes = ViewBindings.findChildViewById(rootView, id);
      if (lyRydeHireNotes == null) {
        break missingId;
      }

      id = R.id.ly_ryde_hire_time;
      LinearLayout lyRydeHireTime = ViewBindings.findChildViewById(rootView, id);
      if (lyRydeHireTime == null) {
        break missingId;
      }

      // Found under the camelCase id mapContainer, unlike the underscore ids just before it; both
      // styles exist in the same layout.
      id = R.id.mapContainer;
      LinearLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.memberName;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.numberReview;
      TextView numberReview = ViewBindings.findChildViewById(rootView, id);
      if (numberReview == null) {
        break missingId;
      }

      id = R.id.ratingView;
      TextView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      // The lookup is cast to the shared library's rating bar. A plain RatingBar under this id
      // would fail with ClassCastException at this line.
      id = R.id.ratingbarPink;
      CustomRatingBarMedium ratingbarPink = ViewBindings.findChildViewById(rootView, id);
      if (ratingbarPink == null) {
        break missingId;
      }

      // Cast to RecyclerView here; no adapter or layout manager is attached, so the caller must
      // set them before items appear.
      id = R.id.recycler_collection;
      RecyclerView recyclerCollection = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCollection == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Cast to TabLayout here; no tabs are added, so the caller fills it.
      id = R.id.tab_container;
      TabLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.topBarContainer;
      LinearLayout topBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (topBarContainer == null) {
        break missingId;
      }

      id = R.id.tv_ryde_hire_time;
      TextView tvRydeHireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRydeHireTime == null) {
        break missingId;
      }

      id = R.id.tvTimeAdvance;
      TextView tvTimeAdvance = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAdvance == null) {
        break missingId;
      }

      id = R.id.txt_additional_location;
      TextView txtAdditionalLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtAdditionalLocation == null) {
        break missingId;
      }

      id = R.id.txt_delivery_notes;
      TextView txtDeliveryNotes = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryNotes == null) {
        break missingId;
      }

      id = R.id.txt_end_location;
      TextView txtEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtEndLocation == null) {
        break missingId;
      }

      id = R.id.txt_no_passenger;
      TextView txtNoPassenger = ViewBindings.findChildViewById(rootView, id);
      if (txtNoPassenger == null) {
        break missingId;
      }

      id = R.id.txt_note_header;
      TextView txtNoteHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtNoteHeader == null) {
        break missingId;
      }

      id = R.id.txt_origin_price;
      TextView txtOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtOriginPrice == null) {
        break missingId;
      }

      id = R.id.txt_payment;
      TextView txtPayment = ViewBindings.findChildViewById(rootView, id);
      if (txtPayment == null) {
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

      id = R.id.txt_receiver_contact;
      TextView txtReceiverContact = ViewBindings.findChildViewById(rootView, id);
      if (txtReceiverContact == null) {
        break missingId;
      }

      id = R.id.txt_receiver_details;
      TextView txtReceiverDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtReceiverDetails == null) {
        break missingId;
      }

      id = R.id.txt_sender_contact;
      TextView txtSenderContact = ViewBindings.findChildViewById(rootView, id);
      if (txtSenderContact == null) {
        break missingId;
      }

      id = R.id.txt_sender_details;
      TextView txtSenderDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtSenderDetails == null) {
        break missingId;
      }

      id = R.id.txt_start_location;
      TextView txtStartLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtStartLocation == null) {
        break missingId;
      }

      // The last lookup. Once it succeeds, all required views are known to be present and the
      // block returns without breaking.
      id = R.id.txtTripReview;
      TextView txtTripReview = ViewBindings.findChildViewById(rootView, id);
      if (txtTripReview == null) {
        break missingId;
      }

      // The root is cast here, not checked at the start. A wrong root type therefore only surfaces
      // after every child lookup has passed.
      return new TripDetailsCompletedLayoutBinding((LinearLayout) rootView, btnCall, btnDirection,
          btnReview, btnSendMessage, circularImageAvatar, containerReview, distanceTv,
          genderInfoImage, imgMapOverlay, imvAdditionalBullet, imvAdditionalLocation, imvBusiness,
          imvEndBullet, imvLocationPin, imvLocationStart, imvTaxiReceipt, lyAdditionalDetails,
          lyBottomTabs, lyDeliveryNotes, lyNote, lyPriceDetails, lyProofDelivery, lyRating,
          lyRydeHireNotes, lyRydeHireTime, mapContainer, memberName, note, numberReview, ratingView,
          ratingbarPink, recyclerCollection, scrollView, tabContainer, topBarContainer,
          tvRydeHireTime, tvTimeAdvance, txtAdditionalLocation, txtDeliveryNotes, txtEndLocation,
          txtNoPassenger, txtNoteHeader, txtOriginPrice, txtPayment, txtPrice, txtPriceType,
          txtReceiverContact, txtReceiverDetails, txtSenderContact, txtSenderDetails,
          txtStartLocation, txtTripReview);
    }
    // Resources.getResourceName gives the full package:type/entry form for the failing id, so the
    // message shows the layout id name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as an unchecked NullPointerException carrying that name. No partly
    // filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
