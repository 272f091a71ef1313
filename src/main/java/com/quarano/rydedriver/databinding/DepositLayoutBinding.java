/*
 * Binds the deposit_layout resource's submit button and two text views to typed fields. inflate
 * builds the tree detached, optionally adds it to a parent, then hands the root to bind. bind
 * looks up btn_submit, tv_deposit_processing and tv_deposit_value in that order and either builds
 * the binding or throws, naming the first absent id. The root has to be a LinearLayout for the
 * final cast in bind to succeed.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class DepositLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextView tvDepositProcessing;

  @NonNull
  public final TextView tvDepositValue;

  /**
   * Only bind calls this, after every view has been found, so no field is ever null.
   */
  private DepositLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull TextView tvDepositProcessing, @NonNull TextView tvDepositValue) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.tvDepositProcessing = tvDepositProcessing;
    this.tvDepositValue = tvDepositValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepositLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepositLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout's own root, which bind needs;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.deposit_layout, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepositLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so its resource name can be reported.
    int id;
    // If tv_deposit_processing and tv_deposit_value are both absent, id is left at
    // tv_deposit_processing, the earlier lookup, and only that name is reported.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.tv_deposit_processing;
      TextView tvDepositProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositProcessing == null) {
        break missingId;
      }

      id = R.id.tv_deposit_value;
      TextView tvDepositValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositValue == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DepositLayoutBinding((LinearLayout) rootView, btnSubmit, tvDepositProcessing,
          tvDepositValue);
    }
    // The numeric id is turned into its resource name only on this failure path, so a successful
    // bind does no name lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
