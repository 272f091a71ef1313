/*
 * Wraps a dialog layout whose LinearLayout root holds a single button. inflate creates the tree
 * and passes it to bind. bind checks for that one button by id and throws with its resource name
 * if it is absent; otherwise it returns a holder exposing the button as a final field.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class FragmentDialogErrorBatteryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSetting;

  private FragmentDialogErrorBatteryBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSetting) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogErrorBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent and no attach, so the caller attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogErrorBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent adds the root with addView after inflating, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_dialog_error_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogErrorBatteryBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // This is the only required child, so any failure here reports btn_setting.
      id = R.id.btn_setting;
      Button btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      // Succeeds only when the layout root is a LinearLayout, because of the cast.
      return new FragmentDialogErrorBatteryBinding((LinearLayout) rootView, btnSetting);
    }
    // Turns the id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
