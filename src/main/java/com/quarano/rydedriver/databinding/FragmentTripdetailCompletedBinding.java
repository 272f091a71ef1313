/*
 * Wraps an inflated completed-trip detail layout and keeps typed references to its views, so
 * callers avoid repeated id lookups. Both inflate overloads build the view tree and pass its root
 * to bind. bind checks the required children one at a time in a fixed order, then either calls the
 * private constructor or throws with the name of the first id it could not find. All fields are
 * final and are set only by that constructor, so an instance exists only after all thirteen child
 * lookups have succeeded.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.quarano.rydedriver.R;

public final class FragmentTripdetailCompletedBinding implements ViewBinding {
  /**
   * Holds the same object as bottomSheet, because bind casts the one root view into both fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final Button btnNeedHelp;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final CircularImageView imvAvatar;

  @NonNull
  public final ImageView imvGender;

  @NonNull
  public final LinearLayout lyBottomsheetHeader;

  @NonNull
  public final LinearLayout lyFooter;

  @NonNull
  public final LinearLayout lyTabContainer;

  @NonNull
  public final RecyclerView recyclerOrderItems;

  @NonNull
  public final TabLayout tabContainer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvReceipt;

  @NonNull
  public final TextView tvTripTime;

  private FragmentTripdetailCompletedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull Button btnNeedHelp, @NonNull View dividerTop,
      @NonNull CircularImageView imvAvatar, @NonNull ImageView imvGender,
      @NonNull LinearLayout lyBottomsheetHeader, @NonNull LinearLayout lyFooter,
      @NonNull LinearLayout lyTabContainer, @NonNull RecyclerView recyclerOrderItems,
      @NonNull TabLayout tabContainer, @NonNull TextView tvName, @NonNull TextView tvRating,
      @NonNull TextView tvReceipt, @NonNull TextView tvTripTime) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnNeedHelp = btnNeedHelp;
    this.dividerTop = dividerTop;
    this.imvAvatar = imvAvatar;
    this.imvGender = imvGender;
    this.lyBottomsheetHeader = lyBottomsheetHeader;
    this.lyFooter = lyFooter;
    this.lyTabContainer = lyTabContainer;
    this.recyclerOrderItems = recyclerOrderItems;
    this.tabContainer = tabContainer;
    this.tvName = tvName;
    this.tvRating = tvRating;
    this.tvReceipt = tvReceipt;
    this.tvTripTime = tvTripTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripdetailCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout root's own layout params from the XML are not resolved
    // against any container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripdetailCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root rather than the
    // parent, and bind receives the view it expects. Attaching is then done by hand.
    View root = inflater.inflate(R.layout.fragment_tripdetail_completed, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripdetailCompletedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The layout root doubles as bottomSheet. This cast runs before any child lookup, so a root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      // Each step stores its id before the lookup. On a break, id therefore names exactly the view
      // that was missing, and only the first miss in this order is reported.
      id = R.id.btn_need_help;
      // findChildViewById searches beneath rootView, and its generic result is cast to the
      // declared type. A view that has this id but another class fails with ClassCastException,
      // not with the missing-view error.
      Button btnNeedHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnNeedHelp == null) {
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

      id = R.id.imv_gender;
      ImageView imvGender = ViewBindings.findChildViewById(rootView, id);
      if (imvGender == null) {
        break missingId;
      }

      id = R.id.ly_bottomsheet_header;
      LinearLayout lyBottomsheetHeader = ViewBindings.findChildViewById(rootView, id);
      if (lyBottomsheetHeader == null) {
        break missingId;
      }

      id = R.id.ly_footer;
      LinearLayout lyFooter = ViewBindings.findChildViewById(rootView, id);
      if (lyFooter == null) {
        break missingId;
      }

      id = R.id.ly_tab_container;
      LinearLayout lyTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyTabContainer == null) {
        break missingId;
      }

      id = R.id.recycler_order_items;
      RecyclerView recyclerOrderItems = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOrderItems == null) {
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

      id = R.id.tv_trip_time;
      TextView tvTripTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTripTime == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view. This return is the block's only normal
      // exit, so the code after the block runs only after a break.
      return new FragmentTripdetailCompletedBinding((LinearLayout) rootView, bottomSheet,
          btnNeedHelp, dividerTop, imvAvatar, imvGender, lyBottomsheetHeader, lyFooter,
          lyTabContainer, recyclerOrderItems, tabContainer, tvName, tvRating, tvReceipt, tvTripTime);
    }
    // Example: if tv_rating is the first absent view, id still holds R.id.tv_rating. The message
    // then ends with its full resource name, in the form package:id/tv_rating.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
