/*
 * Binds the dialog_advanced_iamhere_trip resource's submit button and three text views to typed
 * fields. inflate builds the tree detached, attaches it to parent when asked, then passes the root
 * to bind. bind looks up btn_submit, tv_date, tv_popup_desc and tv_popup_title in that order,
 * returning the binding only when all are present and otherwise throwing with the first absent id.
 * The root must be a LinearLayout. The fields and lookup order match DialogAdvancedTripBinding;
 * only the inflated layout differs.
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

public final class DialogAdvancedIamhereTripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPopupDesc;

  @NonNull
  public final TextView tvPopupTitle;

  /**
   * Reachable only through bind, which has found every view first.
   */
  private DialogAdvancedIamhereTripBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull TextView tvDate, @NonNull TextView tvPopupDesc,
      @NonNull TextView tvPopupTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.tvDate = tvDate;
    this.tvPopupDesc = tvPopupDesc;
    this.tvPopupTitle = tvPopupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdvancedIamhereTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdvancedIamhereTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so bind gets the layout root rather than parent.
    View root = inflater.inflate(R.layout.dialog_advanced_iamhere_trip, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdvancedIamhereTripBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so its resource name can be reported.
    int id;
    // With tv_date and tv_popup_title both absent, id stays at tv_date, so that name is reported.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_popup_desc;
      TextView tvPopupDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupDesc == null) {
        break missingId;
      }

      id = R.id.tv_popup_title;
      TextView tvPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout. bind checks only ids and root
      // type, so a root from another layout with the same four ids would also bind.
      return new DialogAdvancedIamhereTripBinding((LinearLayout) rootView, btnSubmit, tvDate,
          tvPopupDesc, tvPopupTitle);
    }
    // The resource name is resolved only after a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
