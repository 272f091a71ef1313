/*
 * Wraps the views of the trip_details_pending_layout layout in typed, final fields so that callers
 * can reach each one without their own findViewById calls. Callers either call inflate, which
 * inflates the layout and passes its root to bind, or call bind directly on a hierarchy that
 * already exists. bind looks up every child view by ID in a fixed order and builds the object only
 * when all of them are found. If any lookup fails, it turns that ID into its resource name and
 * throws, so a caller never receives an object with some fields unset. The root view must be a
 * LinearLayout, because bind casts it to that type.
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
import com.quarano.rydedriver.helpers.SlideToActView;

import xyz.brimerix.commonLibs.utils.ui.CustomRepeatableLocationBulletView;

/**
 * Implements ViewBinding so that generic code can get the root through getRoot. Every field is
 * final and is set once in the private constructor, so an instance reflects the view hierarchy as
 * it stood when bind ran and does not follow later changes.
 */
public final class TripDetailsPendingLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. It is the same view that was passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The NonNull markers on this field and the ones below hold because bind throws before it
   * constructs the object if any of these views is missing.
   */
  @NonNull
  public final SlideToActView btnAccept;

  @NonNull
  public final Button btnAcceptOld;

  @NonNull
  public final ImageView btnCall;

  @NonNull
  public final ImageView btnDirection;

  @NonNull
  public final Button btnReject;

  @NonNull
  public final ImageView btnSendMessage;

  /**
   * CircularImageView comes from an outside image library, not from the Android framework.
   */
  @NonNull
  public final CircularImageView circularImageAvatar;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final ImageView genderInfoImage;

  @NonNull
  public final ImageView imgMapOverlay;

  /**
   * Both bullet fields use CustomRepeatableLocationBulletView from the commonLibs utilities. The
   * lookup in bind would fail with a cast error if the layout put a different view type at either
   * ID.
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
  public final LinearLayout lyAdditionalDetails;

  @NonNull
  public final LinearLayout lyPriceDetails;

  @NonNull
  public final LinearLayout lyRydeHireNotes;

  @NonNull
  public final LinearLayout lyRydeHireTime;

  @NonNull
  public final LinearLayout mapContainer;

  @NonNull
  public final LinearLayout mapFragment;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView numberReview;

  @NonNull
  public final TextView ratingView;

  /**
   * RecyclerView and TabLayout come from AndroidX and Material. Their own setup, such as adapters
   * or tabs, is left to whoever holds this object.
   */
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
  public final TextView txtEndLocation;

  @NonNull
  public final TextView txtNoPassenger;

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

  /**
   * Only bind calls this constructor. Many of its parameters share a type, and thirty-one of them
   * are TextView, so swapping two arguments in bind would still compile but would wire fields to
   * the wrong views. The argument order in bind must match this parameter list exactly.
   */
  private TripDetailsPendingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SlideToActView btnAccept, @NonNull Button btnAcceptOld, @NonNull ImageView btnCall,
      @NonNull ImageView btnDirection, @NonNull Button btnReject, @NonNull ImageView btnSendMessage,
      @NonNull CircularImageView circularImageAvatar, @NonNull TextView distanceTv,
      @NonNull ImageView genderInfoImage, @NonNull ImageView imgMapOverlay,
      @NonNull CustomRepeatableLocationBulletView imvAdditionalBullet,
      @NonNull ImageView imvAdditionalLocation, @NonNull ImageView imvBusiness,
      @NonNull CustomRepeatableLocationBulletView imvEndBullet, @NonNull ImageView imvLocationPin,
      @NonNull ImageView imvLocationStart, @NonNull LinearLayout lyAdditionalDetails,
      @NonNull LinearLayout lyPriceDetails, @NonNull LinearLayout lyRydeHireNotes,
      @NonNull LinearLayout lyRydeHireTime, @NonNull LinearLayout mapContainer,
      @NonNull LinearLayout mapFragment, @NonNull TextView memberName, @NonNull TextView note,
      @NonNull TextView numberReview, @NonNull TextView ratingView,
      @NonNull RecyclerView recyclerCollection, @NonNull ScrollView scrollView,
      @NonNull TabLayout tabContainer, @NonNull LinearLayout topBarContainer,
      @NonNull TextView tvRydeHireTime, @NonNull TextView tvTimeAdvance,
      @NonNull TextView txtAdditionalLocation, @NonNull TextView txtEndLocation,
      @NonNull TextView txtNoPassenger, @NonNull TextView txtOriginPrice,
      @NonNull TextView txtPayment, @NonNull TextView txtPrice, @NonNull TextView txtPriceType,
      @NonNull TextView txtReceiverContact, @NonNull TextView txtReceiverDetails,
      @NonNull TextView txtSenderContact, @NonNull TextView txtSenderDetails,
      @NonNull TextView txtStartLocation) {
    // Plain field stores with no checks. The non-null guarantee comes entirely from the lookups in
    // bind.
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnAcceptOld = btnAcceptOld;
    this.btnCall = btnCall;
    this.btnDirection = btnDirection;
    this.btnReject = btnReject;
    this.btnSendMessage = btnSendMessage;
    this.circularImageAvatar = circularImageAvatar;
    this.distanceTv = distanceTv;
    this.genderInfoImage = genderInfoImage;
    this.imgMapOverlay = imgMapOverlay;
    this.imvAdditionalBullet = imvAdditionalBullet;
    this.imvAdditionalLocation = imvAdditionalLocation;
    this.imvBusiness = imvBusiness;
    this.imvEndBullet = imvEndBullet;
    this.imvLocationPin = imvLocationPin;
    this.imvLocationStart = imvLocationStart;
    this.lyAdditionalDetails = lyAdditionalDetails;
    this.lyPriceDetails = lyPriceDetails;
    this.lyRydeHireNotes = lyRydeHireNotes;
    this.lyRydeHireTime = lyRydeHireTime;
    this.mapContainer = mapContainer;
    this.mapFragment = mapFragment;
    this.memberName = memberName;
    this.note = note;
    this.numberReview = numberReview;
    this.ratingView = ratingView;
    this.recyclerCollection = recyclerCollection;
    this.scrollView = scrollView;
    this.tabContainer = tabContainer;
    this.topBarContainer = topBarContainer;
    this.tvRydeHireTime = tvRydeHireTime;
    this.tvTimeAdvance = tvTimeAdvance;
    this.txtAdditionalLocation = txtAdditionalLocation;
    this.txtEndLocation = txtEndLocation;
    this.txtNoPassenger = txtNoPassenger;
    this.txtOriginPrice = txtOriginPrice;
    this.txtPayment = txtPayment;
    this.txtPrice = txtPrice;
    this.txtPriceType = txtPriceType;
    this.txtReceiverContact = txtReceiverContact;
    this.txtReceiverDetails = txtReceiverDetails;
    this.txtSenderContact = txtSenderContact;
    this.txtSenderDetails = txtSenderDetails;
    this.txtStartLocation = txtStartLocation;
  }

  /**
   * Fulfils the ViewBinding contract. A Fragment or Activity usually passes this view to
   * setContentView or returns it from onCreateView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root given to bind. For an object made by inflate, this is the freshly inflated
    // layout root, never the parent it may have been added to.
    return rootView;
  }

  /**
   * Shortcut with no parent. LayoutInflater then ignores the layout_ attributes on the root
   * element, because there is no parent to build layout params from.
   */
  @NonNull
  public static TripDetailsPendingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent set to false, so the addView branch is
    // skipped and the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false. Passing a null parent with
   * attachToParent set to true reaches parent.addView and fails with a NullPointerException.
   */
  @NonNull
  public static TripDetailsPendingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the attach flag, even when the caller asked to attach. With true,
    // LayoutInflater would return the parent rather than the inflated root, and bind would then
    // search, and cast, the wrong view. The parent is still passed so that the root's layout_
    // attributes become proper layout params.
    View root = inflater.inflate(R.layout.trip_details_pending_layout, parent, false);
    if (attachToParent) {
      // Attaches by hand after inflating, so that root keeps pointing at the layout's own top
      // view.
      parent.addView(root);
    }
    // Binding after the addView call does not change which views are found, because bind searches
    // only below root.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout with every required ID somewhere beneath it. The cast to
   * LinearLayout happens only after all lookups succeed, so a hierarchy of the wrong type with all
   * IDs present fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static TripDetailsPendingLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the first missing view can be reported by name.
    int id;
    // Labelled block: each failed lookup breaks out of it and skips the return, landing on the
    // error path below. Control leaves the block normally only through the return, so code after
    // it runs only when a view is missing.
    missingId: {
      id = R.id.btnAccept;
      // findChildViewById searches below rootView and returns null when nothing has this ID. Its
      // result is cast to the declared variable type, so a view of another class at this ID throws
      // ClassCastException here instead of taking the missing-view path.
      SlideToActView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        // Lookups stop at the first miss. If both note and txt_price were absent, only note would
        // be reported, because it is checked first in this order.
        break missingId;
      }

      id = R.id.btnAcceptOld;
      Button btnAcceptOld = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptOld == null) {
        break missingId;
      }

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

      id = R.id.btnReject;
      Button btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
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

      // IDs in the layout use snake case, while fields use camel case, for example img_map_overlay
      // becomes imgMapOverlay. To rename a view, change both the R.id reference here and the
      // matching field and parameter.
      id = R.id.img_map_overlay;
      ImageView imgMapOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imgMapOverlay == null) {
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

      id = R.id.ly_additional_details;
      LinearLayout lyAdditionalDetails = ViewBindings.findChildViewById(rootView, id);
      if (lyAdditionalDetails == null) {
        break missingId;
      }

      id = R.id.ly_price_details;
      LinearLayout lyPriceDetails = ViewBindings.findChildViewById(rootView, id);
      if (lyPriceDetails == null) {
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

      id = R.id.mapContainer;
      LinearLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.mapFragment;
      LinearLayout mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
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

      // Each lookup is independent and finds the first match for its ID. If the layout repeats an
      // ID, the field is bound to whichever view the search reaches first.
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

      // The last required lookup. Once it passes, every local variable is non-null and control
      // falls through to the constructor call.
      id = R.id.txt_start_location;
      TextView txtStartLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtStartLocation == null) {
        break missingId;
      }

      // The argument list follows the constructor's parameter order, which matches the order of
      // the lookups above. Adding a view means adding it at the same position in the lookup list,
      // the parameter list, the assignments and this call.
      return new TripDetailsPendingLayoutBinding((LinearLayout) rootView, btnAccept, btnAcceptOld,
          btnCall, btnDirection, btnReject, btnSendMessage, circularImageAvatar, distanceTv,
          genderInfoImage, imgMapOverlay, imvAdditionalBullet, imvAdditionalLocation, imvBusiness,
          imvEndBullet, imvLocationPin, imvLocationStart, lyAdditionalDetails, lyPriceDetails,
          lyRydeHireNotes, lyRydeHireTime, mapContainer, mapFragment, memberName, note, numberReview,
          ratingView, recyclerCollection, scrollView, tabContainer, topBarContainer, tvRydeHireTime,
          tvTimeAdvance, txtAdditionalLocation, txtEndLocation, txtNoPassenger, txtOriginPrice,
          txtPayment, txtPrice, txtPriceType, txtReceiverContact, txtReceiverDetails,
          txtSenderContact, txtSenderDetails, txtStartLocation);
    }
    // id still holds the last ID tried, which is the one that failed. getResourceName turns it
    // into the package:type/entry form, for example com.quarano.rydedriver:id/txt_price, so the
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means every caller of bind or inflate either gets a
    // fully bound object or an exception that names the missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
