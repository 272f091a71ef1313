/*
 * Wraps a layout whose root is a LinearLayout and looks up four required child views by ID,
 * exposing them as final fields so callers need no lookups of their own. Both inflate overloads
 * end in bind, which either returns a fully populated instance or throws, so no field of a
 * returned binding is ever null.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class SettingsStatusLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final EditText edtStatus;

  @NonNull
  public final RecyclerView rvStatusTemplate;

  @NonNull
  public final TextView tvCharCount;

  private SettingsStatusLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnApply,
      @NonNull EditText edtStatus, @NonNull RecyclerView rvStatusTemplate,
      @NonNull TextView tvCharCount) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.edtStatus = edtStatus;
    this.rvStatusTemplate = rvStatusTemplate;
    this.tvCharCount = tvCharCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout params for the new
    // root. Attaching happens on the next lines, and they need a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.settings_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsStatusLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID in id before searching. A failed lookup leaves the block with id
    // still naming that view, so the error reports the first missing view in lookup order and
    // skips the later lookups.
    int id;
    missingId: {
      id = R.id.btnApply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.edtStatus;
      EditText edtStatus = ViewBindings.findChildViewById(rootView, id);
      if (edtStatus == null) {
        break missingId;
      }

      id = R.id.rvStatusTemplate;
      RecyclerView rvStatusTemplate = ViewBindings.findChildViewById(rootView, id);
      if (rvStatusTemplate == null) {
        break missingId;
      }

      id = R.id.tvCharCount;
      TextView tvCharCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCharCount == null) {
        break missingId;
      }

      // The cast assumes the given root is a LinearLayout. Any other view type fails here with a
      // ClassCastException, even when all four children exist.
      return new SettingsStatusLayoutBinding((LinearLayout) rootView, btnApply, edtStatus,
          rvStatusTemplate, tvCharCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
