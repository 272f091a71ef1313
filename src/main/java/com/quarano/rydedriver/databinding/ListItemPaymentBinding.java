/*
 * Wraps a row inflated from list_item_payment, holding its root LinearLayout, two ImageViews and a
 * TextView as final fields. The inflate overloads create the tree and delegate to bind. bind
 * resolves the children in a fixed order and returns a binding only when all are present;
 * otherwise it throws naming the first missing ID.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class ListItemPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvCardBrand;

  @NonNull
  public final ImageView imvTick;

  @NonNull
  public final TextView txtCardNumber;

  private ListItemPaymentBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvCardBrand,
      @NonNull ImageView imvTick, @NonNull TextView txtCardNumber) {
    this.rootView = rootView;
    this.imvCardBrand = imvCardBrand;
    this.imvTick = imvTick;
    this.txtCardNumber = txtCardNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while false makes the call return the row itself. The addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPaymentBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource ID.
    int id;
    // Order is imv_card_brand, imv_tick, txt_card_number. If only txt_card_number is absent, both
    // image lookups succeed first and the exception names txt_card_number.
    missingId: {
      id = R.id.imv_card_brand;
      ImageView imvCardBrand = ViewBindings.findChildViewById(rootView, id);
      if (imvCardBrand == null) {
        break missingId;
      }

      id = R.id.imv_tick;
      ImageView imvTick = ViewBindings.findChildViewById(rootView, id);
      if (imvTick == null) {
        break missingId;
      }

      id = R.id.txt_card_number;
      TextView txtCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCardNumber == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ListItemPaymentBinding((LinearLayout) rootView, imvCardBrand, imvTick,
          txtCardNumber);
    }
    // The numeric id left over from the failed lookup is turned into its resource name through the
    // root's Resources, so the message shows a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
