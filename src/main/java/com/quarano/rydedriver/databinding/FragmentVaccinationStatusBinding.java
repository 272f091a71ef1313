/*
 * Gathers the eight required children of the fragment_vaccination_status layout into one immutable
 * holder, so a screen reads typed fields instead of repeating id lookups. Either inflate builds
 * the view tree and passes it to bind, or a caller hands an existing root straight to bind. bind
 * checks the children in a fixed order and throws on the first one it cannot find, and getRoot
 * returns the LinearLayout that holds them.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

/**
 * Only bind creates instances, since the constructor is private, and each field is assigned once
 * there.
 */
public final class FragmentVaccinationStatusBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the root it receives to LinearLayout, so a layout with any
   * other root type fails at that cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final RelativeLayout lyPartialVaccinationStatusSelection;

  @NonNull
  public final RelativeLayout lyVaccinationStatusSelection;

  @NonNull
  public final TextView tvPartialVaccinationStatus;

  @NonNull
  public final TextView tvVaccinationMi;

  @NonNull
  public final TextView tvVaccinationStatus;

  @NonNull
  public final TextView tvVaccinationStatusMsg;

  private FragmentVaccinationStatusBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull ImageView imgArrow,
      @NonNull RelativeLayout lyPartialVaccinationStatusSelection,
      @NonNull RelativeLayout lyVaccinationStatusSelection,
      @NonNull TextView tvPartialVaccinationStatus, @NonNull TextView tvVaccinationMi,
      @NonNull TextView tvVaccinationStatus, @NonNull TextView tvVaccinationStatusMsg) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.imgArrow = imgArrow;
    this.lyPartialVaccinationStatusSelection = lyPartialVaccinationStatusSelection;
    this.lyVaccinationStatusSelection = lyVaccinationStatusSelection;
    this.tvPartialVaccinationStatus = tvPartialVaccinationStatus;
    this.tvVaccinationMi = tvVaccinationMi;
    this.tvVaccinationStatus = tvVaccinationStatus;
    this.tvVaccinationStatusMsg = tvVaccinationStatusMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static FragmentVaccinationStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent is passed with attachToRoot false, so it only supplies layout params; the root is added
   * by hand afterwards, so attachToParent true needs a non-null parent or addView throws.
   */
  @NonNull
  public static FragmentVaccinationStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vaccination_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVaccinationStatusBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view is missing; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Example: with btn_submit present but img_arrow absent, the block is left here with id
      // equal to R.id.img_arrow, and that is the name reported.
      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.ly_partial_vaccination_status_selection;
      RelativeLayout lyPartialVaccinationStatusSelection = ViewBindings.findChildViewById(rootView, id);
      if (lyPartialVaccinationStatusSelection == null) {
        break missingId;
      }

      id = R.id.ly_vaccination_status_selection;
      RelativeLayout lyVaccinationStatusSelection = ViewBindings.findChildViewById(rootView, id);
      if (lyVaccinationStatusSelection == null) {
        break missingId;
      }

      id = R.id.tv_partial_vaccination_status;
      TextView tvPartialVaccinationStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPartialVaccinationStatus == null) {
        break missingId;
      }

      id = R.id.tv_vaccination_mi;
      TextView tvVaccinationMi = ViewBindings.findChildViewById(rootView, id);
      if (tvVaccinationMi == null) {
        break missingId;
      }

      id = R.id.tv_vaccination_status;
      TextView tvVaccinationStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVaccinationStatus == null) {
        break missingId;
      }

      id = R.id.tv_vaccination_status_msg;
      TextView tvVaccinationStatusMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvVaccinationStatusMsg == null) {
        break missingId;
      }

      // All eight lookups passed; the cast runs last, so a wrong root type surfaces only after
      // every child was found.
      return new FragmentVaccinationStatusBinding((LinearLayout) rootView, btnSubmit, imgArrow,
          lyPartialVaccinationStatusSelection, lyVaccinationStatusSelection,
          tvPartialVaccinationStatus, tvVaccinationMi, tvVaccinationStatus, tvVaccinationStatusMsg);
    }
    // Reached only by a break, so id holds the lookup that failed; getResourceName turns it into
    // its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
