/*
 * Binds the error slide-up layout, a LinearLayout root with a close button, a nested LinearLayout,
 * two description text views and a title text view. Inflating goes through the inflate overloads
 * into bind, which finds the five children by id in a fixed order. If any child is absent, bind
 * throws a NullPointerException that names it, so a returned binding never holds a null field.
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

public final class DialogErrorSlideupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  /**
   * Typed as LinearLayout, so the view with id ly_description must be one; the lookup result is
   * assigned to this type without an explicit check.
   */
  @NonNull
  public final LinearLayout lyDescription;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDescription2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; instances come only from bind after all five children are found.
   */
  private DialogErrorSlideupBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull LinearLayout lyDescription, @NonNull TextView tvDescription,
      @NonNull TextView tvDescription2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.lyDescription = lyDescription;
    this.tvDescription = tvDescription;
    this.tvDescription2 = tvDescription2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorSlideupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorSlideupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; any parent given only supplies layout params for the root.
    View root = inflater.inflate(R.layout.dialog_error_slideup, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorSlideupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // The id is stored before each lookup, so after a break it names the failing child. If
      // ly_description is absent, btn_close passes, the message names ly_description, and the
      // three text views are never searched.
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ly_description;
      LinearLayout lyDescription = ViewBindings.findChildViewById(rootView, id);
      if (lyDescription == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // tv_description_2 is a separate required view, distinct from tv_description; absence of
      // either one stops the binding.
      id = R.id.tv_description_2;
      TextView tvDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every child was found; the cast additionally requires rootView to be a LinearLayout.
      return new DialogErrorSlideupBinding((LinearLayout) rootView, btnClose, lyDescription,
          tvDescription, tvDescription2, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
