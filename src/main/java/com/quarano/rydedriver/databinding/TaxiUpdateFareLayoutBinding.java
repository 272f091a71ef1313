/*
 * Binds a LinearLayout-rooted layout that holds four EditText fields, a Button, a
 * CustomRatingBarLarge, a ScrollView and a TextView, resolving all eight by ID into final fields.
 * The inflate overloads build the view hierarchy and then delegate to bind, which is also the
 * entry point for a view inflated elsewhere. bind succeeds only when every child is present.
 * Otherwise it throws a NullPointerException naming the first missing ID in its fixed lookup
 * order.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

import xyz.brimerix.commonLibs.utils.ui.CustomRatingBarLarge;

public final class TaxiUpdateFareLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText etBookingfee;

  @NonNull
  public final EditText etMeteredfare;

  @NonNull
  public final EditText etOthers;

  @NonNull
  public final EditText etTollfee;

  /**
   * This field is typed as CustomRatingBarLarge, so the view carrying ratingBigView must be that
   * class or a subclass. The generic lookup in bind is checked only by the assignment, which
   * throws ClassCastException on a mismatch.
   */
  @NonNull
  public final CustomRatingBarLarge ratingBigView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvTotalfare;

  private TaxiUpdateFareLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText etBookingfee, @NonNull EditText etMeteredfare, @NonNull EditText etOthers,
      @NonNull EditText etTollfee, @NonNull CustomRatingBarLarge ratingBigView,
      @NonNull ScrollView scrollView, @NonNull TextView tvTotalfare) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etBookingfee = etBookingfee;
    this.etMeteredfare = etMeteredfare;
    this.etOthers = etOthers;
    this.etTollfee = etTollfee;
    this.ratingBigView = ratingBigView;
    this.scrollView = scrollView;
    this.tvTotalfare = tvTotalfare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaxiUpdateFareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaxiUpdateFareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the new root's layout params here, because attachToRoot is false.
    // Passing attachToParent true with a null parent throws at addView, since nothing checks for
    // null before that call.
    View root = inflater.inflate(R.layout.taxi_update_fare_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaxiUpdateFareLayoutBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress. When the labeled block is left early, it
    // therefore still identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_bookingfee;
      EditText etBookingfee = ViewBindings.findChildViewById(rootView, id);
      if (etBookingfee == null) {
        break missingId;
      }

      id = R.id.et_meteredfare;
      EditText etMeteredfare = ViewBindings.findChildViewById(rootView, id);
      if (etMeteredfare == null) {
        break missingId;
      }

      id = R.id.et_others;
      EditText etOthers = ViewBindings.findChildViewById(rootView, id);
      if (etOthers == null) {
        break missingId;
      }

      id = R.id.et_tollfee;
      EditText etTollfee = ViewBindings.findChildViewById(rootView, id);
      if (etTollfee == null) {
        break missingId;
      }

      id = R.id.ratingBigView;
      // findChildViewById is generic, and the real type check happens when its result is assigned
      // to this local variable.
      CustomRatingBarLarge ratingBigView = ViewBindings.findChildViewById(rootView, id);
      if (ratingBigView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // The root is cast to LinearLayout, which a ScrollView is not, so the ScrollView found here
      // is always a descendant rather than the root itself.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_totalfare;
      TextView tvTotalfare = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalfare == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups returned non-null views. The arguments
      // follow the constructor's order, and if the root is not a LinearLayout, this cast fails
      // with ClassCastException instead of the missing-view error.
      return new TaxiUpdateFareLayoutBinding((LinearLayout) rootView, btnConfirm, etBookingfee,
          etMeteredfare, etOthers, etTollfee, ratingBigView, scrollView, tvTotalfare);
    }
    // For example, if the first four views are found but et_tollfee is absent, the message ends
    // with that ID's full resource name, and the last three views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
