/*
 * Gives typed access to the views of the activity_bonus_layout resource: its root plus nineteen
 * child views, each held in a final field. The inflate methods build the view tree from the layout
 * and, if asked, add it to a parent, then pass its root to bind. bind looks up every child by
 * resource id in a fixed order and either returns a fully filled binding or throws at the first id
 * it cannot find. Because only bind calls the private constructor, no binding ever exists with a
 * child missing.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class ActivityBonusLayoutBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot. bind casts the view it is given to
   * LinearLayout, so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bonusAdditionalDesc;

  @NonNull
  public final TextView bonusDesc;

  @NonNull
  public final TextView bonusTitle;

  @NonNull
  public final ImageView imvBonus1Tick;

  @NonNull
  public final ImageView imvBonus2Tick;

  @NonNull
  public final ImageView imvBonus3Tick;

  @NonNull
  public final LinearLayout lyBonus1;

  @NonNull
  public final ProgressBar pbBonus1;

  @NonNull
  public final ProgressBar pbBonus2;

  @NonNull
  public final ProgressBar pbBonus3;

  @NonNull
  public final View progressDivider;

  @NonNull
  public final TextView tvBonusPb1Desc;

  @NonNull
  public final TextView tvBonusPb1DescTitle;

  @NonNull
  public final TextView tvBonusPb1Primary;

  @NonNull
  public final TextView tvBonusPb1Secondary;

  @NonNull
  public final TextView tvBonusPb2;

  @NonNull
  public final TextView tvBonusPb2Desc;

  @NonNull
  public final TextView tvBonusPb3;

  @NonNull
  public final TextView tvBonusPb3Desc;

  private ActivityBonusLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bonusAdditionalDesc, @NonNull TextView bonusDesc,
      @NonNull TextView bonusTitle, @NonNull ImageView imvBonus1Tick,
      @NonNull ImageView imvBonus2Tick, @NonNull ImageView imvBonus3Tick,
      @NonNull LinearLayout lyBonus1, @NonNull ProgressBar pbBonus1, @NonNull ProgressBar pbBonus2,
      @NonNull ProgressBar pbBonus3, @NonNull View progressDivider,
      @NonNull TextView tvBonusPb1Desc, @NonNull TextView tvBonusPb1DescTitle,
      @NonNull TextView tvBonusPb1Primary, @NonNull TextView tvBonusPb1Secondary,
      @NonNull TextView tvBonusPb2, @NonNull TextView tvBonusPb2Desc, @NonNull TextView tvBonusPb3,
      @NonNull TextView tvBonusPb3Desc) {
    this.rootView = rootView;
    this.bonusAdditionalDesc = bonusAdditionalDesc;
    this.bonusDesc = bonusDesc;
    this.bonusTitle = bonusTitle;
    this.imvBonus1Tick = imvBonus1Tick;
    this.imvBonus2Tick = imvBonus2Tick;
    this.imvBonus3Tick = imvBonus3Tick;
    this.lyBonus1 = lyBonus1;
    this.pbBonus1 = pbBonus1;
    this.pbBonus2 = pbBonus2;
    this.pbBonus3 = pbBonus3;
    this.progressDivider = progressDivider;
    this.tvBonusPb1Desc = tvBonusPb1Desc;
    this.tvBonusPb1DescTitle = tvBonusPb1DescTitle;
    this.tvBonusPb1Primary = tvBonusPb1Primary;
    this.tvBonusPb1Secondary = tvBonusPb1Secondary;
    this.tvBonusPb2 = tvBonusPb2;
    this.tvBonusPb2Desc = tvBonusPb2Desc;
    this.tvBonusPb3 = tvBonusPb3;
    this.tvBonusPb3Desc = tvBonusPb3Desc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBonusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree: with no parent and no attaching, the returned root is in no view
    // hierarchy until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBonusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false lets the parent's layout params apply to the root
    // without attaching it; attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_bonus_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs the same way whether or not the root was added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBonusLayoutBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error below can name the missing view.
    int id;
    // Every failed lookup breaks out of this block to the throw below, with id still holding the
    // id that failed. The block can only be left by a break or by the return at its end. Because
    // lookups run in this order, only the first missing view is reported: if both bonus_desc and
    // tv_bonus_pb_3 were absent, the message would name bonus_desc.
    missingId: {
      id = R.id.bonus_additional_desc;
      TextView bonusAdditionalDesc = ViewBindings.findChildViewById(rootView, id);
      if (bonusAdditionalDesc == null) {
        break missingId;
      }

      id = R.id.bonus_desc;
      TextView bonusDesc = ViewBindings.findChildViewById(rootView, id);
      if (bonusDesc == null) {
        break missingId;
      }

      id = R.id.bonus_title;
      TextView bonusTitle = ViewBindings.findChildViewById(rootView, id);
      if (bonusTitle == null) {
        break missingId;
      }

      id = R.id.imv_bonus_1_tick;
      ImageView imvBonus1Tick = ViewBindings.findChildViewById(rootView, id);
      if (imvBonus1Tick == null) {
        break missingId;
      }

      id = R.id.imv_bonus_2_tick;
      ImageView imvBonus2Tick = ViewBindings.findChildViewById(rootView, id);
      if (imvBonus2Tick == null) {
        break missingId;
      }

      id = R.id.imv_bonus_3_tick;
      ImageView imvBonus3Tick = ViewBindings.findChildViewById(rootView, id);
      if (imvBonus3Tick == null) {
        break missingId;
      }

      id = R.id.ly_bonus_1;
      LinearLayout lyBonus1 = ViewBindings.findChildViewById(rootView, id);
      if (lyBonus1 == null) {
        break missingId;
      }

      id = R.id.pb_bonus_1;
      ProgressBar pbBonus1 = ViewBindings.findChildViewById(rootView, id);
      if (pbBonus1 == null) {
        break missingId;
      }

      id = R.id.pb_bonus_2;
      ProgressBar pbBonus2 = ViewBindings.findChildViewById(rootView, id);
      if (pbBonus2 == null) {
        break missingId;
      }

      id = R.id.pb_bonus_3;
      ProgressBar pbBonus3 = ViewBindings.findChildViewById(rootView, id);
      if (pbBonus3 == null) {
        break missingId;
      }

      id = R.id.progress_divider;
      // Typed as plain View, so the lookup succeeds whatever kind of view carries this id.
      View progressDivider = ViewBindings.findChildViewById(rootView, id);
      if (progressDivider == null) {
        break missingId;
      }

      id = R.id.tv_bonus_pb_1_desc;
      TextView tvBonusPb1Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusPb1Desc == null) {
        break missingId;
      }

      id = R.id.tv_bonus_pb_1_desc_title;
      TextView tvBonusPb1DescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusPb1DescTitle == null) {
        break missingId;
      }

      id = R.id.tv_bonus_pb_1_primary;
      TextView tvBonusPb1Primary = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusPb1Primary == null) {
        break missingId;
      }

      id = R.id.tv_bonus_pb_1_secondary;
      TextView tvBonusPb1Secondary = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusPb1Secondary == null) {
        break missingId;
      }

      id = R.id.tv_bonus_pb_2;
      TextView tvBonusPb2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusPb2 == null) {
        break missingId;
      }

      id = R.id.tv_bonus_pb_2_desc;
      TextView tvBonusPb2Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusPb2Desc == null) {
        break missingId;
      }

      id = R.id.tv_bonus_pb_3;
      TextView tvBonusPb3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusPb3 == null) {
        break missingId;
      }

      id = R.id.tv_bonus_pb_3_desc;
      TextView tvBonusPb3Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusPb3Desc == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast throws ClassCastException if
      // the view passed in is not a LinearLayout.
      return new ActivityBonusLayoutBinding((LinearLayout) rootView, bonusAdditionalDesc,
          bonusDesc, bonusTitle, imvBonus1Tick, imvBonus2Tick, imvBonus3Tick, lyBonus1, pbBonus1,
          pbBonus2, pbBonus3, progressDivider, tvBonusPb1Desc, tvBonusPb1DescTitle,
          tvBonusPb1Primary, tvBonusPb1Secondary, tvBonusPb2, tvBonusPb2Desc, tvBonusPb3,
          tvBonusPb3Desc);
    }
    // Turns the numeric id into its resource name, so the message names the view rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in an exception instead of a null return, so a caller of bind either
    // gets a complete binding or gets no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
