/*
 * Binds the list_search_address layout's LinearLayout root and its three required children to
 * final fields. inflate builds the row and hands it to bind, which looks up address_container,
 * txt_address and txt_address_desc in that order. The first one missing ends the call with a
 * NullPointerException that carries its resource name; otherwise the root is cast to LinearLayout
 * and wrapped.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class ListSearchAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addressContainer;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtAddressDesc;

  private ListSearchAddressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressContainer, @NonNull TextView txtAddress,
      @NonNull TextView txtAddressDesc) {
    this.rootView = rootView;
    this.addressContainer = addressContainer;
    this.txtAddress = txtAddress;
    this.txtAddressDesc = txtAddressDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSearchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching happens in the next step, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.list_search_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSearchAddressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is set before each lookup, so if txt_address is missing, id still reads
      // R.id.txt_address when the block is left.
      id = R.id.address_container;
      LinearLayout addressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }

      id = R.id.txt_address;
      TextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txt_address_desc;
      TextView txtAddressDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtAddressDesc == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout itself, not just to contain one.
      return new ListSearchAddressBinding((LinearLayout) rootView, addressContainer, txtAddress,
          txtAddressDesc);
    }
    // Turns the failing integer id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
