/*
 * Maps the submit Button and the description TextView of the dialog_rydesend layout to fields. The
 * three-argument inflate inflates the layout, optionally adds it to a parent, and hands the root
 * to bind. bind looks up btn_submit, then tv_rydesend_desc, and throws on the first one that is
 * missing.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class DialogRydesendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextView tvRydesendDesc;

  private DialogRydesendBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull TextView tvRydesendDesc) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.tvRydesendDesc = tvRydesendDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRydesendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.tv_rydesend_desc;
      TextView tvRydesendDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRydesendDesc == null) {
        break missingId;
      }

      return new DialogRydesendBinding((LinearLayout) rootView, btnSubmit, tvRydesendDesc);
    }
    // Reached only through a break, so id is the one that failed. A layout with btn_submit but no
    // tv_rydesend_desc produces a message naming tv_rydesend_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogRydesendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRydesendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching keeps the returned view as the layout root,
    // which is what bind expects, while still giving it LayoutParams from the parent.
    View root = inflater.inflate(R.layout.dialog_rydesend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
