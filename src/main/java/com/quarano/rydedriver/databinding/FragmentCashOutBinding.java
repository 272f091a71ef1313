/*
 * Binds the fragment_cash_out layout, a LinearLayout root holding one Button and ten TextViews,
 * exposed as public final fields. Both inflate methods inflate the layout and hand the root to
 * bind, and bind can also be called on a root inflated elsewhere. bind resolves the eleven
 * children one after another in a fixed order and throws a NullPointerException naming the first
 * missing id. It builds the binding only after all are found, so no field is ever null. Nothing in
 * the class writes to the views; it only holds references to them.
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

public final class FragmentCashOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextView tvCashOutDesc;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvReceivableBalance;

  @NonNull
  public final TextView tvWalletBalance;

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
   * Takes the views in the same order bind looks them up; since ten parameters share the TextView
   * type, swapping two would still compile and wire the wrong views to the fields.
   */
  private FragmentCashOutBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull TextView tvCashOutDesc, @NonNull TextView tvFee,
      @NonNull TextView tvReceivableBalance, @NonNull TextView tvWalletBalance,
      @NonNull TextView txtAccountNumber, @NonNull TextView txtBankName,
      @NonNull TextView txtBankPersonName, @NonNull TextView txtTransferAmount,
      @NonNull TextView txtTransferAmountTitle, @NonNull TextView txtTransferMsg) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.tvCashOutDesc = tvCashOutDesc;
    this.tvFee = tvFee;
    this.tvReceivableBalance = tvReceivableBalance;
    this.tvWalletBalance = tvWalletBalance;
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
  public static FragmentCashOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place getRoot() in a
    // view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCashOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here, because attachToRoot is false and
    // the layout's own root is returned.
    View root = inflater.inflate(R.layout.fragment_cash_out, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; passing null with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    // Inflation and lookup both happen on every call; nothing is cached between calls.
    return bind(root);
  }

  @NonNull
  public static FragmentCashOutBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // The button is checked first, so a layout lacking both btn_submit and a TextView reports
      // btn_submit.
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.tv_cash_out_desc;
      TextView tvCashOutDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCashOutDesc == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_receivable_balance;
      TextView tvReceivableBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivableBalance == null) {
        break missingId;
      }

      id = R.id.tv_wallet_balance;
      TextView tvWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBalance == null) {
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

      // Reached only when all eleven lookups succeeded; the root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new FragmentCashOutBinding((LinearLayout) rootView, btnSubmit, tvCashOutDesc, tvFee,
          tvReceivableBalance, tvWalletBalance, txtAccountNumber, txtBankName, txtBankPersonName,
          txtTransferAmount, txtTransferAmountTitle, txtTransferMsg);
    }
    // For example, if tv_fee is absent, the earlier two views were found, id equals R.id.tv_fee,
    // and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
