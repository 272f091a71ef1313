/*
 * Binds the cancellation-reason layout: a LinearLayout root holding two buttons, a RecyclerView
 * and a NestedScrollView. Callers get an instance from either inflate overload or from bind on an
 * existing tree, because the constructor is private. bind checks the four children in a fixed
 * order and stops at the first one it cannot find. It then throws with that child's resource name,
 * so a returned binding always has every field set.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class DialogCancellationReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnWait;

  @NonNull
  public final RecyclerView recyclerCancellationReason;

  @NonNull
  public final NestedScrollView scrollView;

  private DialogCancellationReasonBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnWait, @NonNull RecyclerView recyclerCancellationReason,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnWait = btnWait;
    this.recyclerCancellationReason = recyclerCancellationReason;
    this.scrollView = scrollView;
  }

  /**
   * Returns the same LinearLayout that bind cast and stored, not a copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and attachToParent false; the caller must
   * add getRoot() to a container itself.
   */
  @NonNull
  public static DialogCancellationReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancellationReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on to the inflater, so the root is returned unattached and
    // gets attached only by the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_cancellation_reason, parent, false);
    // A true flag with a null parent fails on this call, so callers that attach must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancellationReasonBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so after a break, id holds exactly the child
      // that was not found. For example, if btn_cancel and btn_wait exist but
      // recycler_cancellation_reason does not, scroll_view is never searched.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_wait;
      Button btnWait = ViewBindings.findChildViewById(rootView, id);
      if (btnWait == null) {
        break missingId;
      }

      id = R.id.recycler_cancellation_reason;
      RecyclerView recyclerCancellationReason = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCancellationReason == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout, even
      // when all four children were found.
      return new DialogCancellationReasonBinding((LinearLayout) rootView, btnCancel, btnWait,
          recyclerCancellationReason, scrollView);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
