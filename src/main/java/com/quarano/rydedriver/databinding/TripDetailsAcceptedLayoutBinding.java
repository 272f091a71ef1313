/*
 * Binds the views of the trip_details_accepted_layout resource to typed public final fields, so
 * callers reach them without their own findViewById calls. A caller either inflates the layout
 * through one of the inflate methods or passes an already inflated tree to bind. Both paths end in
 * bind, which looks up each of the 43 child views by resource id and hands them all to the private
 * constructor. The binding keeps no other state: it only holds the references, and getRoot returns
 * the LinearLayout at the top of the tree. If any child id cannot be found, bind throws instead of
 * returning a partly filled binding.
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

import xyz.brimerix.commonLibs.utils.ui.CustomRepeatableLocationBulletView;

/**
 * The class is final and its constructor private, so bind is the only way an instance is created,
 * and every field an instance holds has already passed bind's null check.
 */
public final class TripDetailsAcceptedLayoutBinding implements ViewBinding {
  /**
   * Holds the exact view bind was given, cast to LinearLayout; it is private and reached only
   * through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCall;

  @NonNull
  public final ImageView btnDirection;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final ImageView btnSendMessage;

  /**
   * The matching element in the layout must be a CircularImageView or a subclass of it, or bind
   * fails with a ClassCastException instead of the missing-view exception.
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
   * Declared with the custom bullet view class, so the layout element with this id must be of that
   * class or a subclass; imvEndBullet has the same requirement.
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
  public final TextView memberName;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView numberReview;

  @NonNull
  public final TextView ratingView;

  /**
   * The binding only finds this view and attaches no adapter or layout manager, so the caller must
   * supply both before any rows appear.
   */
  @NonNull
  public final RecyclerView recyclerCollection;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView status;

  /**
   * No tabs or listeners are added here; the binding holds only the reference.
   */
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
   * Each parameter is stored in the field of the same name. Many parameters share a type, so
   * swapping two TextView arguments here or in bind would still compile but would wire the wrong
   * views. The argument order in bind and in this signature must stay matched.
   */
  private TripDetailsAcceptedLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCall,
      @NonNull ImageView btnDirection, @NonNull Button btnLeft, @NonNull Button btnRight,
      @NonNull ImageView btnSendMessage, @NonNull CircularImageView circularImageAvatar,
      @NonNull TextView distanceTv, @NonNull ImageView genderInfoImage,
      @NonNull ImageView imgMapOverlay, @NonNull CustomRepeatableLocationBulletView imvAdditionalBullet,
      @NonNull ImageView imvAdditionalLocation, @NonNull ImageView imvBusiness,
      @NonNull CustomRepeatableLocationBulletView imvEndBullet, @NonNull ImageView imvLocationPin,
      @NonNull ImageView imvLocationStart, @NonNull LinearLayout lyAdditionalDetails,
      @NonNull LinearLayout lyPriceDetails, @NonNull LinearLayout lyRydeHireNotes,
      @NonNull LinearLayout lyRydeHireTime, @NonNull LinearLayout mapContainer,
      @NonNull TextView memberName, @NonNull TextView note, @NonNull TextView numberReview,
      @NonNull TextView ratingView, @NonNull RecyclerView recyclerCollection,
      @NonNull ScrollView scrollView, @NonNull TextView status, @NonNull TabLayout tabContainer,
      @NonNull LinearLayout topBarContainer, @NonNull TextView tvRydeHireTime,
      @NonNull TextView tvTimeAdvance, @NonNull TextView txtAdditionalLocation,
      @NonNull TextView txtEndLocation, @NonNull TextView txtNoPassenger,
      @NonNull TextView txtOriginPrice, @NonNull TextView txtPayment, @NonNull TextView txtPrice,
      @NonNull TextView txtPriceType, @NonNull TextView txtReceiverContact,
      @NonNull TextView txtReceiverDetails, @NonNull TextView txtSenderContact,
      @NonNull TextView txtSenderDetails, @NonNull TextView txtStartLocation) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnDirection = btnDirection;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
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
    this.memberName = memberName;
    this.note = note;
    this.numberReview = numberReview;
    this.ratingView = ratingView;
    this.recyclerCollection = recyclerCollection;
    this.scrollView = scrollView;
    this.status = status;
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
   * Returns the same object bind received. When reached through inflate, that is the inflated root
   * and not the parent it may have been added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build layout parameters from, so the root's
   * layout_ attributes have no effect until the caller adds the view to a container that supplies
   * its own.
   */
  @NonNull
  public static TripDetailsAcceptedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and the caller must add getRoot() to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripDetailsAcceptedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so LayoutInflater returns the inflated root rather than the
    // parent. A non-null parent is still used to build fitting layout parameters for that root.
    View root = inflater.inflate(R.layout.trip_details_accepted_layout, parent, false);
    // Attaching is done here by hand. Passing true with a null parent fails at addView with a
    // NullPointerException, so that combination requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child id throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose subtree contains all 43 ids. Otherwise the method throws
   * rather than returning a binding with gaps.
   */
  @NonNull
  public static TripDetailsAcceptedLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its id.
    int id;
    // The labeled block turns every failed lookup into a break that skips the return and lands on
    // the throw, with id still holding the id just tried. The label and the later String local are
    // both named missingId, which Java allows because labels have their own namespace.
    missingId: {
      // id is assigned before each lookup, so after a break it names the view that failed.
      id = R.id.btnCall;
      // findChildViewById is generic, and its result type comes from this local. A view with this
      // id but an unrelated class throws ClassCastException at this assignment, not the
      // NullPointerException at the end.
      ImageView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.btnDirection;
      ImageView btnDirection = ViewBindings.findChildViewById(rootView, id);
      if (btnDirection == null) {
        break missingId;
      }

      // Lookups follow the field names in alphabetical order, and only the first absent id in that
      // order is reported. Example: if btnCall and btnDirection are found but btn_left is absent,
      // the break happens here with id equal to R.id.btn_left, and the message ends in
      // id/btn_left.
      id = R.id.btn_left;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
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

      id = R.id.recycler_collection;
      // The local's type must match the field's type in the constructor call below. Changing a
      // view class in the layout therefore means changing both the field and this local.
      RecyclerView recyclerCollection = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCollection == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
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

      id = R.id.txt_start_location;
      TextView txtStartLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtStartLocation == null) {
        break missingId;
      }

      // This line is reached only after all 43 lookups succeed. The cast still requires rootView
      // itself to be a LinearLayout, so a root of another class throws ClassCastException even
      // though every child was found.
      return new TripDetailsAcceptedLayoutBinding((LinearLayout) rootView, btnCall, btnDirection,
          btnLeft, btnRight, btnSendMessage, circularImageAvatar, distanceTv, genderInfoImage,
          imgMapOverlay, imvAdditionalBullet, imvAdditionalLocation, imvBusiness, imvEndBullet,
          imvLocationPin, imvLocationStart, lyAdditionalDetails, lyPriceDetails, lyRydeHireNotes,
          lyRydeHireTime, mapContainer, memberName, note, numberReview, ratingView,
          recyclerCollection, scrollView, status, tabContainer, topBarContainer, tvRydeHireTime,
          tvTimeAdvance, txtAdditionalLocation, txtEndLocation, txtNoPassenger, txtOriginPrice,
          txtPayment, txtPrice, txtPriceType, txtReceiverContact, txtReceiverDetails,
          txtSenderContact, txtSenderDetails, txtStartLocation);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message is
    // readable. It throws Resources.NotFoundException if the id is unknown to these Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers need no try block. No binding is returned on this
    // path, and any addView already done by inflate is not undone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
