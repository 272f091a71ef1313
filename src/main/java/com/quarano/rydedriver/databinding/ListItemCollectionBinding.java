/*
 * Wraps a row inflated from list_item_collection, holding its root LinearLayout, one ImageView and
 * two TextViews as final fields. The inflate overloads create the view tree and pass it to bind.
 * bind looks up the three children in a fixed order and either constructs the binding or throws
 * with the name of the first missing child. After that single lookup pass, code can fill the row
 * through the fields.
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

public final class ListItemCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvItemPhoto;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final TextView tvItemQuantity;

  private ListItemCollectionBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvItemPhoto,
      @NonNull TextView tvItemName, @NonNull TextView tvItemQuantity) {
    this.rootView = rootView;
    this.imvItemPhoto = imvItemPhoto;
    this.tvItemName = tvItemName;
    this.tvItemQuantity = tvItemQuantity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to, so the inflater returns the row
    // itself. Adding it by hand needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCollectionBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource ID.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the ID that failed. For
    // example, if the photo and name are found but tv_item_quantity is not, the message names
    // tv_item_quantity.
    missingId: {
      id = R.id.imv_item_photo;
      ImageView imvItemPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imvItemPhoto == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_item_quantity;
      TextView tvItemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvItemQuantity == null) {
        break missingId;
      }

      return new ListItemCollectionBinding((LinearLayout) rootView, imvItemPhoto, tvItemName,
          tvItemQuantity);
    }
    // getResourceName turns the numeric ID into its full resource name so the message is readable,
    // using the Resources reached through the root view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
