/*
 * Binds a dialog layout with a LinearLayout root, two buttons and four text views. Either inflate
 * path ends in bind, which searches for the six children by id in declaration order. It builds the
 * holder only if all six exist; otherwise it throws a NullPointerException naming the first id
 * that could not be found. The constructor stores each reference once in a final field, so the
 * fields never change after bind returns.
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

public final class FragmentDialogDepositRefundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnRefund;

  @NonNull
  public final TextView tvRefundDeposit;

  @NonNull
  public final TextView txtNetRefund;

  @NonNull
  public final TextView txtProcessingFee;

  @NonNull
  public final TextView txtRefundAmount;

  private FragmentDialogDepositRefundBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnRefund, @NonNull TextView tvRefundDeposit,
      @NonNull TextView txtNetRefund, @NonNull TextView txtProcessingFee,
      @NonNull TextView txtRefundAmount) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRefund = btnRefund;
    this.tvRefundDeposit = tvRefundDeposit;
    this.txtNetRefund = txtNetRefund;
    this.txtProcessingFee = txtProcessingFee;
    this.txtRefundAmount = txtRefundAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogDepositRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and carries no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogDepositRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when a parent is given; attaching happens below by
    // addView, which throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_dialog_deposit_refund, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogDepositRefundBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Search order is btn_cancel, btn_refund, tv_refund_deposit, txt_net_refund,
      // txt_processing_fee, txt_refund_amount. Each step overwrites id before its lookup, so id
      // always names the view being sought at the moment of a break.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_refund;
      Button btnRefund = ViewBindings.findChildViewById(rootView, id);
      if (btnRefund == null) {
        break missingId;
      }

      id = R.id.tv_refund_deposit;
      TextView tvRefundDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundDeposit == null) {
        break missingId;
      }

      // For example, if txt_net_refund is missing, the three earlier views are found and then
      // discarded, and the message reports txt_net_refund.
      id = R.id.txt_net_refund;
      TextView txtNetRefund = ViewBindings.findChildViewById(rootView, id);
      if (txtNetRefund == null) {
        break missingId;
      }

      id = R.id.txt_processing_fee;
      TextView txtProcessingFee = ViewBindings.findChildViewById(rootView, id);
      if (txtProcessingFee == null) {
        break missingId;
      }

      id = R.id.txt_refund_amount;
      TextView txtRefundAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtRefundAmount == null) {
        break missingId;
      }

      // All six lookups succeeded; the root is cast to LinearLayout, and that cast throws
      // ClassCastException for another root type.
      return new FragmentDialogDepositRefundBinding((LinearLayout) rootView, btnCancel, btnRefund,
          tvRefundDeposit, txtNetRefund, txtProcessingFee, txtRefundAmount);
    }
    // Only a break from the block reaches here, so this path always ends in an exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
