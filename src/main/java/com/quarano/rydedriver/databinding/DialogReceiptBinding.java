/*
 * Wraps the download Button and the RecyclerView of the dialog_receipt layout. inflate produces
 * the root and bind resolves it, and both ids must be found before the private constructor runs.
 * Callers then reach the list and the button through the public final fields.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class DialogReceiptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final RecyclerView recyclerViewReceipt;

  private DialogReceiptBinding(@NonNull LinearLayout rootView, @NonNull Button btnDownload,
      @NonNull RecyclerView recyclerViewReceipt) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.recyclerViewReceipt = recyclerViewReceipt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceiptBinding bind(@NonNull View rootView) {
    int id;
    // A successful run returns from inside this labelled block, so the code after it runs only
    // when a lookup came back null.
    missingId: {
      id = R.id.btn_download;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.recycler_view_receipt;
      RecyclerView recyclerViewReceipt = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewReceipt == null) {
        break missingId;
      }

      // If both children exist but the root is not a LinearLayout, this cast throws
      // ClassCastException instead of the NullPointerException below.
      return new DialogReceiptBinding((LinearLayout) rootView, btnDownload, recyclerViewReceipt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_receipt, parent, false);
    // When attachToParent is true, the root joins parent before bind runs, so if bind then throws,
    // the root stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
