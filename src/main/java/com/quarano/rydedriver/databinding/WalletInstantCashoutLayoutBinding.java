/*
 * Gives typed access to the instant cashout layout: a LinearLayout root with a button and seven
 * text views. inflate builds the view tree from the layout resource and delegates to bind, which
 * resolves the eight children in a fixed order. The object exists only if every child is found;
 * otherwise a NullPointerException names the first absent id.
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

public final class WalletInstantCashoutLayoutBinding implements ViewBinding {
  /**
   * The same object that bind received, returned unchanged by getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextView tvFooter;

  @NonNull
  public final TextView txtAccountNumber;

  @NonNull
  public final TextView txtBankName;

  @NonNull
  public final TextView txtBankPersonName;

  @NonNull
  public final TextView txtFee;

  @NonNull
  public final TextView txtNettReceivable;

  @NonNull
  public final TextView txtWalletBalance;

  /**
   * Only bind calls this, so every field is non-null from construction on and never reassigned.
   */
  private WalletInstantCashoutLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull TextView tvFooter, @NonNull TextView txtAccountNumber,
      @NonNull TextView txtBankName, @NonNull TextView txtBankPersonName,
      @NonNull TextView txtFee, @NonNull TextView txtNettReceivable,
      @NonNull TextView txtWalletBalance) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.tvFooter = tvFooter;
    this.txtAccountNumber = txtAccountNumber;
    this.txtBankName = txtBankName;
    this.txtBankPersonName = txtBankPersonName;
    this.txtFee = txtFee;
    this.txtNettReceivable = txtNettReceivable;
    this.txtWalletBalance = txtWalletBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletInstantCashoutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the returned root stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletInstantCashoutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used here only for layout params. When attachToParent is true, the parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.wallet_instant_cashout_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletInstantCashoutLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run button first, then the text views in the listed order. The first one absent
    // breaks out with id still set to it, and no later lookup runs.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.tv_footer;
      TextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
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

      id = R.id.txt_fee;
      TextView txtFee = ViewBindings.findChildViewById(rootView, id);
      if (txtFee == null) {
        break missingId;
      }

      id = R.id.txt_nett_receivable;
      TextView txtNettReceivable = ViewBindings.findChildViewById(rootView, id);
      if (txtNettReceivable == null) {
        break missingId;
      }

      id = R.id.txt_wallet_balance;
      TextView txtWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (txtWalletBalance == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new WalletInstantCashoutLayoutBinding((LinearLayout) rootView, btnSubmit, tvFooter,
          txtAccountNumber, txtBankName, txtBankPersonName, txtFee, txtNettReceivable,
          txtWalletBalance);
    }
    // Turns the int id into its package:type/entry resource name, so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
