/*
 * Binds the main wallet layout, whose RelativeLayout root holds two ImageViews, a Button, three
 * LinearLayouts, another RelativeLayout, a NestedScrollView, a RecyclerView and nine TextViews.
 * inflate builds the tree and hands the root to bind, which resolves each child by id in a fixed
 * order. If any child is absent, bind throws a NullPointerException naming the first one. Callers
 * then read the public final fields, each set once in the constructor.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class WalletLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final Button btnCashout;

  @NonNull
  public final ImageView imvBankImage;

  /**
   * Refers to the same RelativeLayout as rootView, so changes through either field affect the one
   * root view.
   */
  @NonNull
  public final RelativeLayout layoutContainer;

  @NonNull
  public final LinearLayout lyAddBank;

  @NonNull
  public final LinearLayout lyBank;

  @NonNull
  public final LinearLayout lyDeposit;

  @NonNull
  public final RelativeLayout lyInstantCashOut;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerWallet;

  @NonNull
  public final TextView tvInstantCashOut;

  @NonNull
  public final TextView txtAccountNo;

  @NonNull
  public final TextView txtBalanceAmount;

  @NonNull
  public final TextView txtBalanceTitle;

  @NonNull
  public final TextView txtBankName;

  @NonNull
  public final TextView txtDepositRefund;

  @NonNull
  public final TextView txtEditBank;

  @NonNull
  public final TextView txtRefundAmount;

  @NonNull
  public final TextView txtRydeSendDepositDesc;

  /**
   * Takes twenty views in the order bind produces them. It is private so that only bind, after its
   * null checks, creates instances.
   */
  private WalletLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView background,
      @NonNull Button btnCashout, @NonNull ImageView imvBankImage,
      @NonNull RelativeLayout layoutContainer, @NonNull LinearLayout lyAddBank,
      @NonNull LinearLayout lyBank, @NonNull LinearLayout lyDeposit,
      @NonNull RelativeLayout lyInstantCashOut, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerWallet, @NonNull TextView tvInstantCashOut,
      @NonNull TextView txtAccountNo, @NonNull TextView txtBalanceAmount,
      @NonNull TextView txtBalanceTitle, @NonNull TextView txtBankName,
      @NonNull TextView txtDepositRefund, @NonNull TextView txtEditBank,
      @NonNull TextView txtRefundAmount, @NonNull TextView txtRydeSendDepositDesc) {
    this.rootView = rootView;
    this.background = background;
    this.btnCashout = btnCashout;
    this.imvBankImage = imvBankImage;
    this.layoutContainer = layoutContainer;
    this.lyAddBank = lyAddBank;
    this.lyBank = lyBank;
    this.lyDeposit = lyDeposit;
    this.lyInstantCashOut = lyInstantCashOut;
    this.nestedScrollView = nestedScrollView;
    this.recyclerWallet = recyclerWallet;
    this.tvInstantCashOut = tvInstantCashOut;
    this.txtAccountNo = txtAccountNo;
    this.txtBalanceAmount = txtBalanceAmount;
    this.txtBalanceTitle = txtBalanceTitle;
    this.txtBankName = txtBankName;
    this.txtDepositRefund = txtDepositRefund;
    this.txtEditBank = txtEditBank;
    this.txtRefundAmount = txtRefundAmount;
    this.txtRydeSendDepositDesc = txtRydeSendDepositDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Declared as RelativeLayout, narrowing the View return type of ViewBinding.getRoot(), so
    // callers need no cast.
    return rootView;
  }

  @NonNull
  public static WalletLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here: a parent only lends layout params, and addView below attaches
    // when asked. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.wallet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Eighteen lookups run in the listed order, and each sets id first. The first absent view
    // therefore stops the block with id naming it, and later views are never searched.
    missingId: {
      id = R.id.background;
      // findChildViewById is generic, so the declared type drives an unchecked cast. A view of
      // another class under this id throws ClassCastException at the assignment rather than
      // yielding null.
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btn_cashout;
      Button btnCashout = ViewBindings.findChildViewById(rootView, id);
      if (btnCashout == null) {
        break missingId;
      }

      id = R.id.imv_bank_image;
      ImageView imvBankImage = ViewBindings.findChildViewById(rootView, id);
      if (imvBankImage == null) {
        break missingId;
      }

      // No lookup or null check here: the container is the root itself, cast to RelativeLayout.
      // findChildViewById searches only the root's children and their descendants, so it would not
      // return the root.
      RelativeLayout layoutContainer = (RelativeLayout) rootView;

      id = R.id.ly_add_bank;
      LinearLayout lyAddBank = ViewBindings.findChildViewById(rootView, id);
      if (lyAddBank == null) {
        break missingId;
      }

      id = R.id.ly_bank;
      LinearLayout lyBank = ViewBindings.findChildViewById(rootView, id);
      if (lyBank == null) {
        break missingId;
      }

      id = R.id.ly_deposit;
      LinearLayout lyDeposit = ViewBindings.findChildViewById(rootView, id);
      if (lyDeposit == null) {
        break missingId;
      }

      id = R.id.ly_instant_cash_out;
      RelativeLayout lyInstantCashOut = ViewBindings.findChildViewById(rootView, id);
      if (lyInstantCashOut == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recycler_wallet;
      RecyclerView recyclerWallet = ViewBindings.findChildViewById(rootView, id);
      if (recyclerWallet == null) {
        break missingId;
      }

      id = R.id.tv_instant_cash_out;
      TextView tvInstantCashOut = ViewBindings.findChildViewById(rootView, id);
      if (tvInstantCashOut == null) {
        break missingId;
      }

      id = R.id.txt_account_no;
      TextView txtAccountNo = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountNo == null) {
        break missingId;
      }

      id = R.id.txt_balance_amount;
      TextView txtBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtBalanceAmount == null) {
        break missingId;
      }

      id = R.id.txt_balance_title;
      TextView txtBalanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBalanceTitle == null) {
        break missingId;
      }

      id = R.id.txt_bank_name;
      TextView txtBankName = ViewBindings.findChildViewById(rootView, id);
      if (txtBankName == null) {
        break missingId;
      }

      id = R.id.txt_deposit_refund;
      TextView txtDepositRefund = ViewBindings.findChildViewById(rootView, id);
      if (txtDepositRefund == null) {
        break missingId;
      }

      id = R.id.txt_edit_bank;
      TextView txtEditBank = ViewBindings.findChildViewById(rootView, id);
      if (txtEditBank == null) {
        break missingId;
      }

      id = R.id.txt_refund_amount;
      TextView txtRefundAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtRefundAmount == null) {
        break missingId;
      }

      id = R.id.txt_ryde_send_deposit_desc;
      TextView txtRydeSendDepositDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtRydeSendDepositDesc == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The root is passed twice, as rootView and
      // as layoutContainer, and the cast throws ClassCastException for a root that is not a
      // RelativeLayout.
      return new WalletLayoutBinding((RelativeLayout) rootView, background, btnCashout,
          imvBankImage, layoutContainer, lyAddBank, lyBank, lyDeposit, lyInstantCashOut,
          nestedScrollView, recyclerWallet, tvInstantCashOut, txtAccountNo, txtBalanceAmount,
          txtBalanceTitle, txtBankName, txtDepositRefund, txtEditBank, txtRefundAmount,
          txtRydeSendDepositDesc);
    }
    // The int id becomes its package:type/entry resource name, so the exception message names the
    // view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
