/*
 * Binds the views of the deposit_checkout_layout resource to typed fields, so callers reach each
 * view without looking it up again. The inflate overloads build the view tree from that layout and
 * pass its root to bind. bind looks up eleven descendant views by id in a fixed order. It either
 * returns a binding that holds all of them or throws, naming the first id it could not find. The
 * root must be a RelativeLayout, because bind casts it before the constructor stores it. Every
 * field is final, so a binding stays tied to the one view tree it was built from.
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

public final class DepositCheckoutLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is kept private and exposed only through getRoot, whose return type
   * is narrowed to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView imvBankImage;

  @NonNull
  public final LinearLayout lyAddBank;

  @NonNull
  public final LinearLayout lyBank;

  @NonNull
  public final TextView tvDepositValue;

  @NonNull
  public final TextView tvTotalLabel;

  @NonNull
  public final TextView txtAccountNo;

  @NonNull
  public final TextView txtBankName;

  @NonNull
  public final TextView txtEditBank;

  @NonNull
  public final TextView txtPaymentMethod;

  /**
   * The constructor is private, so a binding comes only from bind, which has already checked that
   * none of these arguments is null.
   */
  private DepositCheckoutLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView background, @NonNull Button btnSubmit, @NonNull ImageView imvBankImage,
      @NonNull LinearLayout lyAddBank, @NonNull LinearLayout lyBank,
      @NonNull TextView tvDepositValue, @NonNull TextView tvTotalLabel,
      @NonNull TextView txtAccountNo, @NonNull TextView txtBankName, @NonNull TextView txtEditBank,
      @NonNull TextView txtPaymentMethod) {
    this.rootView = rootView;
    this.background = background;
    this.btnSubmit = btnSubmit;
    this.imvBankImage = imvBankImage;
    this.lyAddBank = lyAddBank;
    this.lyBank = lyBank;
    this.tvDepositValue = tvDepositValue;
    this.tvTotalLabel = tvTotalLabel;
    this.txtAccountNo = txtAccountNo;
    this.txtBankName = txtBankName;
    this.txtEditBank = txtEditBank;
    this.txtPaymentMethod = txtPaymentMethod;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepositCheckoutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepositCheckoutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. Passing parent still lets the inflater build
    // matching layout params. With attach set to true the inflater would return parent instead of
    // the layout's own root, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.deposit_checkout_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepositCheckoutLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so its resource name can be reported.
    int id;
    // Lookups run in field order, so id holds the first absent one. For example, if both
    // btn_submit and txt_bank_name are absent, the break happens at btn_submit and that is the id
    // reported.
    missingId: {
      id = R.id.background;
      // findChildViewById searches the descendants of rootView but not rootView itself, and
      // returns null when no view has the id.
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.imv_bank_image;
      ImageView imvBankImage = ViewBindings.findChildViewById(rootView, id);
      if (imvBankImage == null) {
        break missingId;
      }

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

      id = R.id.tv_deposit_value;
      TextView tvDepositValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositValue == null) {
        break missingId;
      }

      id = R.id.tv_total_label;
      TextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      id = R.id.txt_account_no;
      TextView txtAccountNo = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountNo == null) {
        break missingId;
      }

      id = R.id.txt_bank_name;
      TextView txtBankName = ViewBindings.findChildViewById(rootView, id);
      if (txtBankName == null) {
        break missingId;
      }

      id = R.id.txt_edit_bank;
      TextView txtEditBank = ViewBindings.findChildViewById(rootView, id);
      if (txtEditBank == null) {
        break missingId;
      }

      id = R.id.txt_payment_method;
      TextView txtPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentMethod == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout, even if every id
      // was found. bind checks only ids and root type, not which layout produced the tree.
      return new DepositCheckoutLayoutBinding((RelativeLayout) rootView, background, btnSubmit,
          imvBankImage, lyAddBank, lyBank, tvDepositValue, tvTotalLabel, txtAccountNo, txtBankName,
          txtEditBank, txtPaymentMethod);
    }
    // getResourceName turns the numeric id into its package:id/name form, which makes the message
    // readable. It throws if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never receives a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
