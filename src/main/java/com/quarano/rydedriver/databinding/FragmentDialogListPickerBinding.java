/*
 * Binds the fragment_dialog_list_picker layout, exposing its apply Button, CustomListPicker and
 * title TextView as final fields next to the LinearLayout root. inflate creates the tree from the
 * layout resource and passes it to bind. bind finds the three views in a fixed order and either
 * returns a fully populated binding or throws, so a binding object never holds a missing view.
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

import xyz.brimerix.commonLibs.utils.ui.CustomListPicker;

public final class FragmentDialogListPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final CustomListPicker list;

  @NonNull
  public final TextView txtTitle;

  private FragmentDialogListPickerBinding(@NonNull LinearLayout rootView, @NonNull Button btnApply,
      @NonNull CustomListPicker list, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.list = list;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogListPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogListPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false stops the inflater from adding the view, so addView below
    // is the only place where it joins parent.
    View root = inflater.inflate(R.layout.fragment_dialog_list_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogListPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run btnApply, then list, then txt_title, and only the first absent id reaches the
    // exception. If list and txt_title are both missing, the message names list alone.
    missingId: {
      Button btnApply = ViewBindings.findChildViewById(rootView, R.id.btnApply);
      if (btnApply == null) {
        id = R.id.btnApply;
        break missingId;
      }

      CustomListPicker list = ViewBindings.findChildViewById(rootView, R.id.list);
      if (list == null) {
        id = R.id.list;
        break missingId;
      }

      TextView txtTitle = ViewBindings.findChildViewById(rootView, R.id.txt_title);
      if (txtTitle == null) {
        id = R.id.txt_title;
        break missingId;
      }

      return new FragmentDialogListPickerBinding((LinearLayout) rootView, btnApply, list, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
