/*
 * Binds the activity_zerocomm_layout layout: a LinearLayout root plus four required TextViews
 * found by id. inflate creates the tree, attaches it by hand if asked, and delegates to bind. bind
 * checks the ids in the order desc, earned, title, validity, then returns a complete binding or
 * throws a NullPointerException naming the first one missing. The fields are final and set once in
 * the private constructor.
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

public final class ActivityZerocommLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBonusDesc;

  @NonNull
  public final TextView tvBonusEarned;

  @NonNull
  public final TextView tvBonusTitle;

  @NonNull
  public final TextView tvBonusValidity;

  private ActivityZerocommLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBonusDesc, @NonNull TextView tvBonusEarned, @NonNull TextView tvBonusTitle,
      @NonNull TextView tvBonusValidity) {
    this.rootView = rootView;
    this.tvBonusDesc = tvBonusDesc;
    this.tvBonusEarned = tvBonusEarned;
    this.tvBonusTitle = tvBonusTitle;
    this.tvBonusValidity = tvBonusValidity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZerocommLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZerocommLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the root for bind instead of parent.
    // parent is still used for layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_zerocomm_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZerocommLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the failed lookup. For example, if only tv_bonus_title is absent, desc
    // and earned are found, id becomes R.id.tv_bonus_title, validity is never checked, and the
    // message ends in ":id/tv_bonus_title".
    missingId: {
      id = R.id.tv_bonus_desc;
      TextView tvBonusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusDesc == null) {
        break missingId;
      }

      id = R.id.tv_bonus_earned;
      TextView tvBonusEarned = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusEarned == null) {
        break missingId;
      }

      id = R.id.tv_bonus_title;
      TextView tvBonusTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusTitle == null) {
        break missingId;
      }

      id = R.id.tv_bonus_validity;
      TextView tvBonusValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusValidity == null) {
        break missingId;
      }

      // Reached only after all four TextViews were found. The root is cast last, so a wrong root
      // type throws ClassCastException only once every child exists.
      return new ActivityZerocommLayoutBinding((LinearLayout) rootView, tvBonusDesc, tvBonusEarned,
          tvBonusTitle, tvBonusValidity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
