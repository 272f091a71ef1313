/*
 * Binds the address_search_layout layout: a LinearLayout root with two LinearLayouts, a
 * RecyclerView and an EditText, each required. inflate builds the tree, adds it to parent by hand
 * when asked, and hands it to bind. bind looks up btn_back, clear_pickup, list_address and
 * txt_address in that order, then returns the binding or throws a NullPointerException naming the
 * first id not found.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class AddressSearchLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnBack;

  @NonNull
  public final LinearLayout clearPickup;

  @NonNull
  public final RecyclerView listAddress;

  @NonNull
  public final EditText txtAddress;

  private AddressSearchLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnBack, @NonNull LinearLayout clearPickup,
      @NonNull RecyclerView listAddress, @NonNull EditText txtAddress) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.clearPickup = clearPickup;
    this.listAddress = listAddress;
    this.txtAddress = txtAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the root that bind expects rather than
    // parent. Attaching happens below, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.address_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressSearchLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it names the view that was missing. If
    // list_address is absent, btn_back and clear_pickup were found, txt_address is never checked,
    // and the message ends in ":id/list_address".
    missingId: {
      id = R.id.btn_back;
      LinearLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.clear_pickup;
      LinearLayout clearPickup = ViewBindings.findChildViewById(rootView, id);
      if (clearPickup == null) {
        break missingId;
      }

      id = R.id.list_address;
      RecyclerView listAddress = ViewBindings.findChildViewById(rootView, id);
      if (listAddress == null) {
        break missingId;
      }

      id = R.id.txt_address;
      EditText txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      // The LinearLayout cast of the root runs only after all four children were found, so a
      // missing child is reported before a wrong root type.
      return new AddressSearchLayoutBinding((LinearLayout) rootView, btnBack, clearPickup,
          listAddress, txtAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
