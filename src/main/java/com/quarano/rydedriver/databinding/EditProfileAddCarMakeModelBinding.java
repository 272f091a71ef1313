/*
 * Binds the edit_profile_add_car_make_model layout: a submit button, car make and model text
 * fields and a frame layout, all under a LinearLayout root. The inflate overloads build the tree
 * and delegate to bind, which resolves each required child by id and throws if any is absent, so a
 * returned binding never holds a null view.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class EditProfileAddCarMakeModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etCarMake;

  @NonNull
  public final EditText etCarModel;

  @NonNull
  public final FrameLayout lyCarModel;

  private EditProfileAddCarMakeModelBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText etCarMake, @NonNull EditText etCarModel,
      @NonNull FrameLayout lyCarModel) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etCarMake = etCarMake;
    this.etCarModel = etCarModel;
    this.lyCarModel = lyCarModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileAddCarMakeModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileAddCarMakeModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation rather than passed on, so the parent only provides
    // layout params; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_profile_add_car_make_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileAddCarMakeModelBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // For example, if et_car_model is absent, btnSubmit and etCarMake are found, the break leaves
    // id set to R.id.et_car_model, ly_car_model is never looked up, and the thrown message carries
    // that resource name.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_car_make;
      EditText etCarMake = ViewBindings.findChildViewById(rootView, id);
      if (etCarMake == null) {
        break missingId;
      }

      id = R.id.et_car_model;
      EditText etCarModel = ViewBindings.findChildViewById(rootView, id);
      if (etCarModel == null) {
        break missingId;
      }

      id = R.id.ly_car_model;
      FrameLayout lyCarModel = ViewBindings.findChildViewById(rootView, id);
      if (lyCarModel == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a different root type throws
      // ClassCastException.
      return new EditProfileAddCarMakeModelBinding((LinearLayout) rootView, btnSubmit, etCarMake,
          etCarModel, lyCarModel);
    }
    // The label and this local share a name legally, since Java keeps labels apart from variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
