/*
 * Gives typed references to a dialog layout whose LinearLayout root holds an OK button and four
 * text views. The inflate overloads inflate the tree and pass it to bind. bind looks up the five
 * children in a fixed sequence and constructs the holder only once all are found. Any absence ends
 * the search at the first missing view and throws with that view's resource name. Callers then set
 * the texts through the public fields.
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

public final class FragmentDialogDepositReceiptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtPaymentType;

  @NonNull
  public final TextView txtTransactionId;

  private FragmentDialogDepositReceiptBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnOk, @NonNull TextView txtAmount, @NonNull TextView txtDate,
      @NonNull TextView txtPaymentType, @NonNull TextView txtTransactionId) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.txtAmount = txtAmount;
    this.txtDate = txtDate;
    this.txtPaymentType = txtPaymentType;
    this.txtTransactionId = txtTransactionId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogDepositReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and no attach, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogDepositReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that container without adding
    // it. A true attachToParent then adds it and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_dialog_deposit_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogDepositReceiptBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups go btn_ok, txt_amount, txt_date, txt_payment_type, txt_transaction_id. If txt_date
      // and txt_transaction_id were both absent, the search stops at txt_date, so only that id is
      // reported.
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.txt_amount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_payment_type;
      TextView txtPaymentType = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentType == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all five views were found under rootView.
      id = R.id.txt_transaction_id;
      TextView txtTransactionId = ViewBindings.findChildViewById(rootView, id);
      if (txtTransactionId == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; the five child references are
      // stored unchanged.
      return new FragmentDialogDepositReceiptBinding((LinearLayout) rootView, btnOk, txtAmount,
          txtDate, txtPaymentType, txtTransactionId);
    }
    // Reached only by a break, since the block ends in a return; id names the first child not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
