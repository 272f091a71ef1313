/*
 * Keeps direct references to the views of the trip-detail bottom sheet. These include ripple
 * animations, buttons for arrive, pickup, dropoff and cancel, avatar and contact icons, section
 * layouts, an order-item list, a tab strip and status texts. inflate loads the layout resource and
 * passes the result to bind, which looks up each child by id in a fixed order. It builds the
 * binding only if every lookup succeeds; otherwise it throws with the name of the first missing
 * id. The root LinearLayout is stored twice, as the value of getRoot and as the bottomSheet field,
 * and both refer to the same view.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.kotlin.util.RippleBackground;

public final class BottomSheetTripdetailBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot and shared with bottomSheet.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's RippleBackground. The generic lookup casts on assignment, so a view of
   * another class under this id fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final RippleBackground animArrive;

  @NonNull
  public final RippleBackground animDropoff;

  @NonNull
  public final RippleBackground animPickup;

  /**
   * Not looked up by id: bind assigns the root itself here, so changes made through this field or
   * through getRoot affect the same view.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final Button btnArrive;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDropoff;

  @NonNull
  public final Button btnPickup;

  /**
   * Typed as plain View, so a view of any class under this id is accepted.
   */
  @NonNull
  public final View dividerTop;

  /**
   * Typed as CircularImageView from the circularimageview library, so the layout must use that
   * class under this id or the assignment in bind fails.
   */
  @NonNull
  public final CircularImageView imvAvatar;

  @NonNull
  public final ImageView imvCallAction;

  @NonNull
  public final ImageView imvChat;

  @NonNull
  public final ImageView imvGender;

  @NonNull
  public final ImageView imvRydePlusBorder;

  @NonNull
  public final LinearLayout lyAction;

  @NonNull
  public final LinearLayout lyArrive;

  @NonNull
  public final LinearLayout lyBottomsheetHeader;

  @NonNull
  public final LinearLayout lyDropOff;

  @NonNull
  public final LinearLayout lyExpand;

  @NonNull
  public final LinearLayout lyPickUp;

  @NonNull
  public final LinearLayout lyReviewTrip;

  @NonNull
  public final LinearLayout lySocial;

  @NonNull
  public final LinearLayout lyTripHeader;

  @NonNull
  public final RecyclerView recyclerOrderItems;

  @NonNull
  public final RelativeLayout rlWrapper;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final TabLayout tabContainer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvReceipt;

  @NonNull
  public final TextView tvTripEta;

  @NonNull
  public final TextView tvTripStatus;

  /**
   * Private, so only bind creates instances, and it passes a view it has already found for every
   * argument. Every field is therefore non-null once the binding exists.
   */
  private BottomSheetTripdetailBinding(@NonNull LinearLayout rootView,
      @NonNull RippleBackground animArrive, @NonNull RippleBackground animDropoff,
      @NonNull RippleBackground animPickup, @NonNull LinearLayout bottomSheet,
      @NonNull Button btnArrive, @NonNull Button btnCancel, @NonNull Button btnDropoff,
      @NonNull Button btnPickup, @NonNull View dividerTop, @NonNull CircularImageView imvAvatar,
      @NonNull ImageView imvCallAction, @NonNull ImageView imvChat, @NonNull ImageView imvGender,
      @NonNull ImageView imvRydePlusBorder, @NonNull LinearLayout lyAction,
      @NonNull LinearLayout lyArrive, @NonNull LinearLayout lyBottomsheetHeader,
      @NonNull LinearLayout lyDropOff, @NonNull LinearLayout lyExpand,
      @NonNull LinearLayout lyPickUp, @NonNull LinearLayout lyReviewTrip,
      @NonNull LinearLayout lySocial, @NonNull LinearLayout lyTripHeader,
      @NonNull RecyclerView recyclerOrderItems, @NonNull RelativeLayout rlWrapper,
      @NonNull NestedScrollView svContent, @NonNull TabLayout tabContainer, @NonNull TextView tvName,
      @NonNull TextView tvRating, @NonNull TextView tvReceipt, @NonNull TextView tvTripEta,
      @NonNull TextView tvTripStatus) {
    this.rootView = rootView;
    this.animArrive = animArrive;
    this.animDropoff = animDropoff;
    this.animPickup = animPickup;
    this.bottomSheet = bottomSheet;
    this.btnArrive = btnArrive;
    this.btnCancel = btnCancel;
    this.btnDropoff = btnDropoff;
    this.btnPickup = btnPickup;
    this.dividerTop = dividerTop;
    this.imvAvatar = imvAvatar;
    this.imvCallAction = imvCallAction;
    this.imvChat = imvChat;
    this.imvGender = imvGender;
    this.imvRydePlusBorder = imvRydePlusBorder;
    this.lyAction = lyAction;
    this.lyArrive = lyArrive;
    this.lyBottomsheetHeader = lyBottomsheetHeader;
    this.lyDropOff = lyDropOff;
    this.lyExpand = lyExpand;
    this.lyPickUp = lyPickUp;
    this.lyReviewTrip = lyReviewTrip;
    this.lySocial = lySocial;
    this.lyTripHeader = lyTripHeader;
    this.recyclerOrderItems = recyclerOrderItems;
    this.rlWrapper = rlWrapper;
    this.svContent = svContent;
    this.tabContainer = tabContainer;
    this.tvName = tvName;
    this.tvRating = tvRating;
    this.tvReceipt = tvReceipt;
    this.tvTripEta = tvTripEta;
    this.tvTripStatus = tvTripStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from one and is not attached.
   */
  @NonNull
  public static BottomSheetTripdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTripdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is always done separately, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_tripdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the root's descendants and returns null when the root
   * is not a ViewGroup. The root's own id is never matched, which is why bottomSheet is taken from
   * the root directly.
   */
  @NonNull
  public static BottomSheetTripdetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be named in the error.
    int id;
    // Labeled block: the first null lookup breaks out with id still set to that view's id, skips
    // all later lookups and skips the constructor call.
    missingId: {
      id = R.id.anim_arrive;
      RippleBackground animArrive = ViewBindings.findChildViewById(rootView, id);
      if (animArrive == null) {
        break missingId;
      }

      id = R.id.anim_dropoff;
      RippleBackground animDropoff = ViewBindings.findChildViewById(rootView, id);
      if (animDropoff == null) {
        break missingId;
      }

      id = R.id.anim_pickup;
      RippleBackground animPickup = ViewBindings.findChildViewById(rootView, id);
      if (animPickup == null) {
        break missingId;
      }

      // The cast runs after the three ripple lookups. If one of those views is missing, the
      // missing-view error wins; if they are all present and the root is not a LinearLayout,
      // ClassCastException is thrown here before the other ids are checked.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      id = R.id.btn_arrive;
      Button btnArrive = ViewBindings.findChildViewById(rootView, id);
      if (btnArrive == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_dropoff;
      Button btnDropoff = ViewBindings.findChildViewById(rootView, id);
      if (btnDropoff == null) {
        break missingId;
      }

      id = R.id.btn_pickup;
      Button btnPickup = ViewBindings.findChildViewById(rootView, id);
      if (btnPickup == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.imv_avatar;
      CircularImageView imvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imvAvatar == null) {
        break missingId;
      }

      id = R.id.imv_call_action;
      ImageView imvCallAction = ViewBindings.findChildViewById(rootView, id);
      if (imvCallAction == null) {
        break missingId;
      }

      id = R.id.imv_chat;
      ImageView imvChat = ViewBindings.findChildViewById(rootView, id);
      if (imvChat == null) {
        break missingId;
      }

      id = R.id.imv_gender;
      ImageView imvGender = ViewBindings.findChildViewById(rootView, id);
      if (imvGender == null) {
        break missingId;
      }

      id = R.id.imv_ryde_plus_border;
      ImageView imvRydePlusBorder = ViewBindings.findChildViewById(rootView, id);
      if (imvRydePlusBorder == null) {
        break missingId;
      }

      id = R.id.ly_action;
      LinearLayout lyAction = ViewBindings.findChildViewById(rootView, id);
      if (lyAction == null) {
        break missingId;
      }

      id = R.id.ly_arrive;
      LinearLayout lyArrive = ViewBindings.findChildViewById(rootView, id);
      if (lyArrive == null) {
        break missingId;
      }

      id = R.id.ly_bottomsheet_header;
      LinearLayout lyBottomsheetHeader = ViewBindings.findChildViewById(rootView, id);
      if (lyBottomsheetHeader == null) {
        break missingId;
      }

      // The resource id uses mixed case (ly_dropOff), and the R constant must match the id in the
      // layout exactly; a differently cased id in the XML would not be found.
      id = R.id.ly_dropOff;
      LinearLayout lyDropOff = ViewBindings.findChildViewById(rootView, id);
      if (lyDropOff == null) {
        break missingId;
      }

      id = R.id.ly_expand;
      LinearLayout lyExpand = ViewBindings.findChildViewById(rootView, id);
      if (lyExpand == null) {
        break missingId;
      }

      // Mixed-case id as well (ly_pickUp); it must match the layout's spelling exactly.
      id = R.id.ly_pickUp;
      LinearLayout lyPickUp = ViewBindings.findChildViewById(rootView, id);
      if (lyPickUp == null) {
        break missingId;
      }

      id = R.id.ly_review_trip;
      LinearLayout lyReviewTrip = ViewBindings.findChildViewById(rootView, id);
      if (lyReviewTrip == null) {
        break missingId;
      }

      id = R.id.ly_social;
      LinearLayout lySocial = ViewBindings.findChildViewById(rootView, id);
      if (lySocial == null) {
        break missingId;
      }

      id = R.id.ly_trip_header;
      LinearLayout lyTripHeader = ViewBindings.findChildViewById(rootView, id);
      if (lyTripHeader == null) {
        break missingId;
      }

      id = R.id.recycler_order_items;
      RecyclerView recyclerOrderItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOrderItems == null) {
        break missingId;
      }

      // This id has no underscore separator (rlWrapper), unlike most ids here, and must match the
      // layout as written.
      id = R.id.rlWrapper;
      RelativeLayout rlWrapper = ViewBindings.findChildViewById(rootView, id);
      if (rlWrapper == null) {
        break missingId;
      }

      id = R.id.sv_content;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tab_container;
      TabLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_receipt;
      TextView tvReceipt = ViewBindings.findChildViewById(rootView, id);
      if (tvReceipt == null) {
        break missingId;
      }

      id = R.id.tv_trip_eta;
      TextView tvTripEta = ViewBindings.findChildViewById(rootView, id);
      if (tvTripEta == null) {
        break missingId;
      }

      id = R.id.tv_trip_status;
      TextView tvTripStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTripStatus == null) {
        break missingId;
      }

      // rootView and bottomSheet are the same object passed twice, once for the private root and
      // once for the public field.
      return new BottomSheetTripdetailBinding((LinearLayout) rootView, animArrive, animDropoff,
          animPickup, bottomSheet, btnArrive, btnCancel, btnDropoff, btnPickup, dividerTop,
          imvAvatar, imvCallAction, imvChat, imvGender, imvRydePlusBorder, lyAction, lyArrive,
          lyBottomsheetHeader, lyDropOff, lyExpand, lyPickUp, lyReviewTrip, lySocial, lyTripHeader,
          recyclerOrderItems, rlWrapper, svContent, tabContainer, tvName, tvRating, tvReceipt,
          tvTripEta, tvTripStatus);
    }
    // Example: if recycler_order_items is absent, every earlier lookup has succeeded and id holds
    // R.id.recycler_order_items. The lookups from rlWrapper through tv_trip_status never run, so
    // several missing views come to light one per failed bind, in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name, of the form package:id/recycler_order_items in
    // the example above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
