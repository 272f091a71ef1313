/*
 * Binds the fragment_dialog_bottom_input layout, a Button, an EditText and a TextView under a
 * LinearLayout root. Callers obtain an instance from inflate or bind. bind finds btn_save,
 * et_value and tv_title in that order and throws a NullPointerException naming the first absent
 * one. It constructs the binding only after all three are found, so every field is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class FragmentDialogBottomInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  /**
   * The binding holds only the EditText; reading or checking its text is left to the code that
   * owns the binding.
   */
  @NonNull
  public final EditText etValue;

  @NonNull
  public final TextView tvTitle;

  private FragmentDialogBottomInputBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etValue, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etValue = etValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogBottomInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogBottomInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned; attaching follows only if requested, and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_bottom_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogBottomInputBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // Checked first, so if the button and other views are all missing, the exception names
      // btn_save.
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_value;
      EditText etValue = ViewBindings.findChildViewById(rootView, id);
      if (etValue == null) {
        break missingId;
      }

      // R.id.tv_title is the same constant FragmentBottomDialogListBinding looks up; each lookup
      // is limited to its own rootView, so the two layouts do not clash.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast to LinearLayout throws
      // ClassCastException for any other root type.
      return new FragmentDialogBottomInputBinding((LinearLayout) rootView, btnSave, etValue,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
