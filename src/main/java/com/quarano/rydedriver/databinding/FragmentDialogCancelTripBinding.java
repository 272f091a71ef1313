/*
 * Binds a dialog layout made of a LinearLayout root, one button and one text entry field. Either
 * inflate call creates the tree and passes it to bind. bind finds the button and the field by id,
 * and throws with the missing id's resource name if either is absent. The resulting references are
 * final and exposed as public fields.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class FragmentDialogCancelTripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final EditText edtCancelReason;

  private FragmentDialogCancelTripBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull EditText edtCancelReason) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.edtCancelReason = edtCancelReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCancelTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCancelTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater only borrows parent for layout params; the explicit
    // addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.fragment_dialog_cancel_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCancelTripBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // These ids use camelCase, and lookup goes btnCancel first, then edtCancelReason. A missing
      // field therefore leaves id as R.id.edtCancelReason for the error message.
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.edtCancelReason;
      EditText edtCancelReason = ViewBindings.findChildViewById(rootView, id);
      if (edtCancelReason == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentDialogCancelTripBinding((LinearLayout) rootView, btnCancel,
          edtCancelReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
