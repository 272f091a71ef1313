/*
 * Wraps the edit_profile_upload_car_make_model layout in an object that exposes two EditText
 * fields, a LinearLayout, a FrameLayout and a RecyclerView alongside the LinearLayout root. The
 * inflate overloads create the tree and delegate to bind, which resolves the five ids one after
 * another. It constructs the binding only when every id is found. A missing id stops the search at
 * that point and becomes a NullPointerException carrying the id's resource name.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class EditProfileUploadCarMakeModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCarMake;

  @NonNull
  public final EditText etCarModel;

  @NonNull
  public final LinearLayout lyAddManually;

  @NonNull
  public final FrameLayout lyCarModel;

  @NonNull
  public final RecyclerView rvCarMakeModel;

  /**
   * Reachable only from bind, so each field is set to a view that was actually found.
   */
  private EditProfileUploadCarMakeModelBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCarMake, @NonNull EditText etCarModel,
      @NonNull LinearLayout lyAddManually, @NonNull FrameLayout lyCarModel,
      @NonNull RecyclerView rvCarMakeModel) {
    this.rootView = rootView;
    this.etCarMake = etCarMake;
    this.etCarModel = etCarModel;
    this.lyAddManually = lyAddManually;
    this.lyCarModel = lyCarModel;
    this.rvCarMakeModel = rvCarMakeModel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileUploadCarMakeModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileUploadCarMakeModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root; attachment, if requested, happens on the
    // next line instead.
    View root = inflater.inflate(R.layout.edit_profile_upload_car_make_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileUploadCarMakeModelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of lookups decides which id is reported. If et_car_make and et_car_model exist but
    // ly_add_manually does not, id is left on R.id.ly_add_manually, and ly_car_model and
    // rv_car_make_model are never searched.
    missingId: {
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

      id = R.id.ly_add_manually;
      LinearLayout lyAddManually = ViewBindings.findChildViewById(rootView, id);
      if (lyAddManually == null) {
        break missingId;
      }

      id = R.id.ly_car_model;
      FrameLayout lyCarModel = ViewBindings.findChildViewById(rootView, id);
      if (lyCarModel == null) {
        break missingId;
      }

      id = R.id.rv_car_make_model;
      RecyclerView rvCarMakeModel = ViewBindings.findChildViewById(rootView, id);
      if (rvCarMakeModel == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's top element is not a LinearLayout.
      return new EditProfileUploadCarMakeModelBinding((LinearLayout) rootView, etCarMake, etCarModel,
          lyAddManually, lyCarModel, rvCarMakeModel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
