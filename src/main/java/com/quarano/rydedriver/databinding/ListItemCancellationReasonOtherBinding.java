/*
 * Binds the list_item_cancellation_reason_other layout, which has the same im_tick and textview
 * children as the plain cancellation-reason row plus an EditText, et_other_reason. The inflate
 * methods end in bind, which checks et_other_reason, im_tick and textview in that order. It throws
 * a NullPointerException naming the first one absent; otherwise it returns a binding holding all
 * three and the root.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class ListItemCancellationReasonOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etOtherReason;

  @NonNull
  public final ImageView imTick;

  @NonNull
  public final TextView textview;

  private ListItemCancellationReasonOtherBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etOtherReason, @NonNull ImageView imTick, @NonNull TextView textview) {
    this.rootView = rootView;
    this.etOtherReason = etOtherReason;
    this.imTick = imTick;
    this.textview = textview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCancellationReasonOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCancellationReasonOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so inflate returns this layout's root rather than the parent. addView
    // then attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_cancellation_reason_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCancellationReasonOtherBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With et_other_reason missing, the exception names it even if the other two are also absent,
    // since lookups stop at the first failure.
    missingId: {
      id = R.id.et_other_reason;
      EditText etOtherReason = ViewBindings.findChildViewById(rootView, id);
      if (etOtherReason == null) {
        break missingId;
      }

      id = R.id.im_tick;
      ImageView imTick = ViewBindings.findChildViewById(rootView, id);
      if (imTick == null) {
        break missingId;
      }

      id = R.id.textview;
      TextView textview = ViewBindings.findChildViewById(rootView, id);
      if (textview == null) {
        break missingId;
      }

      // The cast throws a ClassCastException for a root that is not a LinearLayout.
      return new ListItemCancellationReasonOtherBinding((LinearLayout) rootView, etOtherReason,
          imTick, textview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
