/*
 * Binds the fragment_dialog_time_picker layout, holding its apply Button, its title TextView and
 * three CustomTimePicker views, npHours, npMins and npAmpm, under a LinearLayout root. The static
 * inflate methods create the views from the layout resource and pass them to bind. bind looks up
 * all five children by id in one pass and builds the binding only if each exists. The fields are
 * final, so a binding always points at the views of the tree it was made from, and a new inflation
 * needs a new binding.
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

import xyz.brimerix.commonLibs.utils.ui.CustomTimePicker;

public final class FragmentDialogTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final CustomTimePicker npAmpm;

  @NonNull
  public final CustomTimePicker npHours;

  @NonNull
  public final CustomTimePicker npMins;

  @NonNull
  public final TextView txtTitle;

  private FragmentDialogTimePickerBinding(@NonNull LinearLayout rootView, @NonNull Button btnApply,
      @NonNull CustomTimePicker npAmpm, @NonNull CustomTimePicker npHours,
      @NonNull CustomTimePicker npMins, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.npAmpm = npAmpm;
    this.npHours = npHours;
    this.npMins = npMins;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogTimePickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // btnApply and txt_title share their ids with other dialog layouts here; lookups are scoped
      // to this rootView, so only views in this tree match.
      Button btnApply = ViewBindings.findChildViewById(rootView, R.id.btnApply);
      if (btnApply == null) {
        id = R.id.btnApply;
        break missingId;
      }

      // The pickers are checked np_ampm, then np_hours, then np_mins, the same order the
      // constructor takes them.
      CustomTimePicker npAmpm = ViewBindings.findChildViewById(rootView, R.id.np_ampm);
      if (npAmpm == null) {
        id = R.id.np_ampm;
        break missingId;
      }

      CustomTimePicker npHours = ViewBindings.findChildViewById(rootView, R.id.np_hours);
      if (npHours == null) {
        id = R.id.np_hours;
        break missingId;
      }

      CustomTimePicker npMins = ViewBindings.findChildViewById(rootView, R.id.np_mins);
      if (npMins == null) {
        id = R.id.np_mins;
        break missingId;
      }

      TextView txtTitle = ViewBindings.findChildViewById(rootView, R.id.txt_title);
      if (txtTitle == null) {
        id = R.id.txt_title;
        break missingId;
      }

      return new FragmentDialogTimePickerBinding((LinearLayout) rootView, btnApply, npAmpm, npHours,
          npMins, txtTitle);
    }
    // Reached only through a break, with id holding the first missing view, e.g. np_hours when
    // btnApply and np_ampm were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
