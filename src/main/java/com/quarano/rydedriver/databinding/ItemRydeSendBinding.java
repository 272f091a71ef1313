/*
 * Holds the views of the item_ryde_send row, an image and three text views under a LinearLayout
 * root. inflate creates the row and forwards it to bind. bind looks up each view by ID in field
 * order, and only when all four are found does it build the binding through the private
 * constructor.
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

public final class ItemRydeSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvItem;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQuantity;

  /**
   * Private, since bind is the only path to an instance, so the four view fields are non-null
   * whenever an object exists.
   */
  private ItemRydeSendBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvItem,
      @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull TextView tvQuantity) {
    this.rootView = rootView;
    this.imvItem = imvItem;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvQuantity = tvQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRydeSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Form for callers with no container, the same as passing null and false to the three-argument
    // form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRydeSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the inflater returns the row itself for bind. Attaching is done
    // separately below and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_ryde_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRydeSendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id must be updated before every lookup, or the exception below would name the wrong view.
      id = R.id.imv_item;
      ImageView imvItem = ViewBindings.findChildViewById(rootView, id);
      if (imvItem == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the row's top-level view
      // has another type.
      return new ItemRydeSendBinding((LinearLayout) rootView, imvItem, tvName, tvPrice, tvQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
