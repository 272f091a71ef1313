/*
 * Holds direct references to the views of the ERP update layout, so callers can read and fill its
 * fields without their own lookups. Either inflate method inflates R.layout.update_erp_layout and
 * passes the root to bind; bind can also be called on a view inflated elsewhere from the same
 * layout. bind resolves twenty-one child views by id in a fixed order and builds an instance only
 * if all are present, otherwise it throws naming the first missing id. getRoot returns the
 * top-level LinearLayout.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quarano.rydedriver.R;

import xyz.brimerix.commonLibs.utils.ui.CustomRatingBarLarge;

/**
 * Implementing ViewBinding exposes the root through getRoot to code that works with bindings in
 * general.
 */
public final class UpdateErpLayoutBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout, matching the cast bind applies to the root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etReview;

  @NonNull
  public final EditText etTollfee;

  /**
   * Typed as TextView, like lyCash, so bind needs a view assignable to TextView under the
   * ly_carpool id and callers get TextView methods on it.
   */
  @NonNull
  public final TextView lyCarpool;

  @NonNull
  public final TextView lyCash;

  /**
   * A RelativeLayout, as is lySplitErp, while lyErpTooltip and lyTopBar are LinearLayouts; bind
   * checks each against the declared type.
   */
  @NonNull
  public final RelativeLayout lyErp;

  @NonNull
  public final LinearLayout lyErpTooltip;

  @NonNull
  public final RelativeLayout lySplitErp;

  @NonNull
  public final LinearLayout lyTopBar;

  @NonNull
  public final LinearLayout lyWaitingFee;

  @NonNull
  public final CustomRatingBarLarge ratingBigView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tv1Star;

  @NonNull
  public final TextView tvCharacters;

  @NonNull
  public final TextView tvErpTitle;

  @NonNull
  public final TextView tvMeteredfare;

  @NonNull
  public final TextView tvSplitErp;

  @NonNull
  public final TextView tvSplitErpTitle;

  @NonNull
  public final TextView tvTotalfare;

  @NonNull
  public final TextView tvWaitingfee;

  /**
   * Only bind calls this, after all twenty-one lookups returned non-null views, so no field is
   * ever null.
   */
  private UpdateErpLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull Button btnConfirm,
      @NonNull EditText etReview, @NonNull EditText etTollfee, @NonNull TextView lyCarpool,
      @NonNull TextView lyCash, @NonNull RelativeLayout lyErp,
      @NonNull LinearLayout lyErpTooltip, @NonNull RelativeLayout lySplitErp,
      @NonNull LinearLayout lyTopBar, @NonNull LinearLayout lyWaitingFee,
      @NonNull CustomRatingBarLarge ratingBigView, @NonNull ScrollView scrollView,
      @NonNull TextView tv1Star, @NonNull TextView tvCharacters, @NonNull TextView tvErpTitle,
      @NonNull TextView tvMeteredfare, @NonNull TextView tvSplitErp,
      @NonNull TextView tvSplitErpTitle, @NonNull TextView tvTotalfare,
      @NonNull TextView tvWaitingfee) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.btnConfirm = btnConfirm;
    this.etReview = etReview;
    this.etTollfee = etTollfee;
    this.lyCarpool = lyCarpool;
    this.lyCash = lyCash;
    this.lyErp = lyErp;
    this.lyErpTooltip = lyErpTooltip;
    this.lySplitErp = lySplitErp;
    this.lyTopBar = lyTopBar;
    this.lyWaitingFee = lyWaitingFee;
    this.ratingBigView = ratingBigView;
    this.scrollView = scrollView;
    this.tv1Star = tv1Star;
    this.tvCharacters = tvCharacters;
    this.tvErpTitle = tvErpTitle;
    this.tvMeteredfare = tvMeteredfare;
    this.tvSplitErp = tvSplitErp;
    this.tvSplitErpTitle = tvSplitErpTitle;
    this.tvTotalfare = tvTotalfare;
    this.tvWaitingfee = tvWaitingfee;
  }

  /**
   * The same root instance is returned on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the root's layout_* attributes are not turned into layout params, and the
   * caller must attach getRoot() itself.
   */
  @NonNull
  public static UpdateErpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateErpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so inflate returns the layout's own root rather than the parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.update_erp_layout, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateErpLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its resource name.
    int id;
    // A break leaves id set to the failed lookup's id for the message after the block; only a full
    // run of successful lookups reaches the return.
    missingId: {
      id = R.id.animationView;
      // The result type is taken from the variable, so a view with this id but an incompatible
      // class throws ClassCastException here rather than breaking out.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_review;
      EditText etReview = ViewBindings.findChildViewById(rootView, id);
      if (etReview == null) {
        break missingId;
      }

      id = R.id.et_tollfee;
      EditText etTollfee = ViewBindings.findChildViewById(rootView, id);
      if (etTollfee == null) {
        break missingId;
      }

      id = R.id.ly_carpool;
      TextView lyCarpool = ViewBindings.findChildViewById(rootView, id);
      if (lyCarpool == null) {
        break missingId;
      }

      id = R.id.ly_cash;
      TextView lyCash = ViewBindings.findChildViewById(rootView, id);
      if (lyCash == null) {
        break missingId;
      }

      id = R.id.ly_erp;
      RelativeLayout lyErp = ViewBindings.findChildViewById(rootView, id);
      if (lyErp == null) {
        break missingId;
      }

      id = R.id.ly_erp_tooltip;
      LinearLayout lyErpTooltip = ViewBindings.findChildViewById(rootView, id);
      if (lyErpTooltip == null) {
        break missingId;
      }

      id = R.id.ly_split_erp;
      RelativeLayout lySplitErp = ViewBindings.findChildViewById(rootView, id);
      if (lySplitErp == null) {
        break missingId;
      }

      id = R.id.ly_top_bar;
      LinearLayout lyTopBar = ViewBindings.findChildViewById(rootView, id);
      if (lyTopBar == null) {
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

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.tv_erp_title;
      TextView tvErpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErpTitle == null) {
        break missingId;
      }

      id = R.id.tv_meteredfare;
      TextView tvMeteredfare = ViewBindings.findChildViewById(rootView, id);
      if (tvMeteredfare == null) {
        break missingId;
      }

      id = R.id.tv_split_erp;
      TextView tvSplitErp = ViewBindings.findChildViewById(rootView, id);
      if (tvSplitErp == null) {
        break missingId;
      }

      id = R.id.tv_split_erp_title;
      TextView tvSplitErpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSplitErpTitle == null) {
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

      // The cast throws ClassCastException if the root is not a LinearLayout, even after every
      // child lookup succeeded.
      return new UpdateErpLayoutBinding((LinearLayout) rootView, animationView, btnConfirm,
          etReview, etTollfee, lyCarpool, lyCash, lyErp, lyErpTooltip, lySplitErp, lyTopBar,
          lyWaitingFee, ratingBigView, scrollView, tv1Star, tvCharacters, tvErpTitle, tvMeteredfare,
          tvSplitErp, tvSplitErpTitle, tvTotalfare, tvWaitingfee);
    }
    // Example: if only tv_erp_title is absent, id holds R.id.tv_erp_title and getResourceName
    // gives a name of the form package:id/tv_erp_title for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null guarantees a caller never holds a binding with missing
    // views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
