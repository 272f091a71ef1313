/*
 * Binds the fragment_dialog_two_options layout: a LinearLayout root and three Buttons,
 * btnFirstOption, btnSecondOption and btnCancel. The inflate overloads build the tree and hand it
 * to bind. bind finds the three buttons and either returns a binding holding all of them or
 * throws, naming the first one absent.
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

public final class FragmentDialogTwoOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnFirstOption;

  @NonNull
  public final Button btnSecondOption;

  private FragmentDialogTwoOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnFirstOption, @NonNull Button btnSecondOption) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnFirstOption = btnFirstOption;
    this.btnSecondOption = btnSecondOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogTwoOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogTwoOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_two_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogTwoOptionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // btn_cancel is looked up first, so a layout lacking every button reports btn_cancel, not
      // btn_first_option.
      Button btnCancel = ViewBindings.findChildViewById(rootView, R.id.btn_cancel);
      if (btnCancel == null) {
        id = R.id.btn_cancel;
        break missingId;
      }

      Button btnFirstOption = ViewBindings.findChildViewById(rootView, R.id.btn_first_option);
      if (btnFirstOption == null) {
        id = R.id.btn_first_option;
        break missingId;
      }

      Button btnSecondOption = ViewBindings.findChildViewById(rootView, R.id.btn_second_option);
      if (btnSecondOption == null) {
        id = R.id.btn_second_option;
        break missingId;
      }

      // All three arguments are Buttons, so the compiler cannot catch a swap. The order must stay
      // cancel, first option, second option to match the constructor's fields.
      return new FragmentDialogTwoOptionsBinding((LinearLayout) rootView, btnCancel, btnFirstOption,
          btnSecondOption);
    }
    // A missing id such as btn_second_option becomes the message suffix through concat, e.g.
    // Missing required view with ID: com.quarano.rydedriver:id/btn_second_option.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
