/*
 * Binds the wallet cashout layout, a LinearLayout root holding one button and six text views, to
 * typed fields. Both inflate overloads inflate that layout and pass its root to bind. bind finds
 * each child by id in a fixed order and builds the instance only when all seven exist; otherwise
 * it throws a NullPointerException naming the first absent id.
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

public final class WalletCashoutLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextView txtAccountNumber;

  @NonNull
  public final TextView txtBankName;

  @NonNull
  public final TextView txtBankPersonName;

  @NonNull
  public final TextView txtTransferAmount;

  @NonNull
  public final TextView txtTransferAmountTitle;

  @NonNull
  public final TextView txtTransferMsg;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private WalletCashoutLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull TextView txtAccountNumber, @NonNull TextView txtBankName,
      @NonNull TextView txtBankPersonName, @NonNull TextView txtTransferAmount,
      @NonNull TextView txtTransferAmountTitle, @NonNull TextView txtTransferMsg) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.txtAccountNumber = txtAccountNumber;
    this.txtBankName = txtBankName;
    this.txtBankPersonName = txtBankPersonName;
    this.txtTransferAmount = txtTransferAmount;
    this.txtTransferAmountTitle = txtTransferAmountTitle;
    this.txtTransferMsg = txtTransferMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletCashoutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must add getRoot() to a hierarchy itself, and
    // the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletCashoutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so the parent only supplies layout params
    // and addView below does the attaching. With attachToParent true and a null parent, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.wallet_cashout_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletCashoutLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so a break leaves id on the first view not found. If
    // txt_bank_name and txt_transfer_msg are both absent, only txt_bank_name is reported.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.txt_account_number;
      TextView txtAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountNumber == null) {
        break missingId;
      }

      id = R.id.txt_bank_name;
      TextView txtBankName = ViewBindings.findChildViewById(rootView, id);
      if (txtBankName == null) {
        break missingId;
      }

      id = R.id.txt_bank_person_name;
      TextView txtBankPersonName = ViewBindings.findChildViewById(rootView, id);
      if (txtBankPersonName == null) {
        break missingId;
      }

      id = R.id.txt_transfer_amount;
      TextView txtTransferAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtTransferAmount == null) {
        break missingId;
      }

      id = R.id.txt_transfer_amount_title;
      TextView txtTransferAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTransferAmountTitle == null) {
        break missingId;
      }

      id = R.id.txt_transfer_msg;
      TextView txtTransferMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtTransferMsg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new WalletCashoutLayoutBinding((LinearLayout) rootView, btnSubmit, txtAccountNumber,
          txtBankName, txtBankPersonName, txtTransferAmount, txtTransferAmountTitle,
          txtTransferMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
