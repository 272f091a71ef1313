/*
 * Holds references for a dialog layout with a LinearLayout root and one button. Both inflate
 * methods pass the created tree to bind. bind finds the button by id; if it is absent, bind throws
 * a NullPointerException carrying the id's resource name, and if it is present, bind stores it in
 * a final public field.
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

public final class FragmentDialogErrorLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEnableLocation;

  private FragmentDialogErrorLocationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnEnableLocation) {
    this.rootView = rootView;
    this.btnEnableLocation = btnEnableLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogErrorLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so placement in a container is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogErrorLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params; attaching, if requested, is done afterwards
    // with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_error_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogErrorLocationBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // As the sole required child, btn_enable_location is the only id this method can report as
      // missing.
      id = R.id.btn_enable_location;
      Button btnEnableLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnEnableLocation == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type fails here.
      return new FragmentDialogErrorLocationBinding((LinearLayout) rootView, btnEnableLocation);
    }
    // Reached only after the break, turning the missing id into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
