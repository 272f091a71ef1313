/*
 * Binds the deposit_payment_method_add_layout resource, including card-number and expiry editors
 * from the xyz.brimerix commonLibs package, to typed fields. inflate creates the tree detached,
 * optionally attaches it, then passes the root to bind. bind looks up six views in field order and
 * returns a binding only when all are present; otherwise it throws, naming the first absent id.
 * The root must be a RelativeLayout. Each lookup result is cast to its declared field type on
 * assignment, so a view with a right id but the wrong class fails with ClassCastException, not the
 * missing-view exception.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

import xyz.brimerix.commonLibs.utils.ui.CreditCardEditText;
import xyz.brimerix.commonLibs.utils.ui.CreditCardExpiryEditText;

public final class DepositPaymentMethodAddLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ImageView imvCreditCard;

  @NonNull
  public final CreditCardEditText txtCreditCard;

  /**
   * Typed as a plain EditText, unlike the two card fields, so only EditText methods are available
   * here without a cast.
   */
  @NonNull
  public final EditText txtCvv;

  @NonNull
  public final CreditCardExpiryEditText txtExpiryDate;

  /**
   * Private so that instances come only from bind, which guarantees every argument was found.
   */
  private DepositPaymentMethodAddLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView background, @NonNull Button btnSubmit, @NonNull ImageView imvCreditCard,
      @NonNull CreditCardEditText txtCreditCard, @NonNull EditText txtCvv,
      @NonNull CreditCardExpiryEditText txtExpiryDate) {
    this.rootView = rootView;
    this.background = background;
    this.btnSubmit = btnSubmit;
    this.imvCreditCard = imvCreditCard;
    this.txtCreditCard = txtCreditCard;
    this.txtCvv = txtCvv;
    this.txtExpiryDate = txtExpiryDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepositPaymentMethodAddLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepositPaymentMethodAddLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that bind receives the layout's own root; attachment, if
    // requested, is done just below.
    View root = inflater.inflate(R.layout.deposit_payment_method_add_layout, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepositPaymentMethodAddLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.imv_credit_card;
      ImageView imvCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (imvCreditCard == null) {
        break missingId;
      }

      id = R.id.txt_credit_card;
      // The generic return of findChildViewById is cast to CreditCardEditText at this assignment.
      // A plain EditText with this id would throw ClassCastException before the null check.
      CreditCardEditText txtCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (txtCreditCard == null) {
        break missingId;
      }

      id = R.id.txt_cvv;
      EditText txtCvv = ViewBindings.findChildViewById(rootView, id);
      if (txtCvv == null) {
        break missingId;
      }

      id = R.id.txt_expiry_date;
      // Same cast rule as txt_credit_card, here to CreditCardExpiryEditText.
      CreditCardExpiryEditText txtExpiryDate = ViewBindings.findChildViewById(rootView, id);
      if (txtExpiryDate == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new DepositPaymentMethodAddLayoutBinding((RelativeLayout) rootView, background,
          btnSubmit, imvCreditCard, txtCreditCard, txtCvv, txtExpiryDate);
    }
    // Reached only through a break, with id still holding the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
