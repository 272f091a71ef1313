/*
 * Binds the fragment_header_wallet layout: a LinearLayout root holding an ImageView and a
 * TextView. The inflate methods create the tree and hand it to bind. bind resolves both children
 * and wraps them, so later code reaches them through the public fields. Any child that cannot be
 * found stops construction with an exception naming its resource id.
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

public final class FragmentHeaderWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageBtn;

  @NonNull
  public final TextView txtCount;

  private FragmentHeaderWalletBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageBtn,
      @NonNull TextView txtCount) {
    this.rootView = rootView;
    this.imageBtn = imageBtn;
    this.txtCount = txtCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the root bind was given, so detaching or re-adding it moves the whole bound tree.
    return rootView;
  }

  @NonNull
  public static FragmentHeaderWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container; the caller must add the returned root to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHeaderWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching is requested, because addView below
    // performs the attach. This keeps the returned root equal to the inflated view rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_header_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeaderWalletBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported by name.
    int id;
    // The children are searched in this order: image_btn, then txt_count. If image_btn is absent,
    // the exception names image_btn even when txt_count is also absent.
    missingId: {
      id = R.id.image_btn;
      ImageView imageBtn = ViewBindings.findChildViewById(rootView, id);
      if (imageBtn == null) {
        break missingId;
      }

      id = R.id.txt_count;
      TextView txtCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCount == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; a layout with another root type fails with a
      // ClassCastException.
      return new FragmentHeaderWalletBinding((LinearLayout) rootView, imageBtn, txtCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
