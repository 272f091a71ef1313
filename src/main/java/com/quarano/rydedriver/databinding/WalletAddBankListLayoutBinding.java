/*
 * Binds a layout whose root view is itself a RecyclerView, so bind only casts the root and
 * performs no child lookup. Both fields end up referring to that one view.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quarano.rydedriver.R;

public final class WalletAddBankListLayoutBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerBankList;

  private WalletAddBankListLayoutBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerBankList) {
    this.rootView = rootView;
    this.recyclerBankList = recyclerBankList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletAddBankListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletAddBankListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wallet_add_bank_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletAddBankListLayoutBinding bind(@NonNull View rootView) {
    // A null cast would succeed silently and produce a binding with null fields. This check fails
    // early with a named exception instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list is the root itself, so a root that is not a RecyclerView fails here with
    // ClassCastException.
    RecyclerView recyclerBankList = (RecyclerView) rootView;

    return new WalletAddBankListLayoutBinding((RecyclerView) rootView, recyclerBankList);
  }
}
