/*
 * Binds the edit_profile_carpool_layout resource, exposing a swipe refresh container, three status
 * image views, four linear layout rows and a text view under a LinearLayout root. Callers either
 * inflate a fresh tree or pass an existing one to bind; both routes end in bind, which looks up
 * the nine required children in a fixed order and stops at the first one missing. Every public
 * field is final and set only by the private constructor, so a binding is either complete or not
 * created at all.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

/**
 * Instances exist only through bind, since the constructor is private.
 */
public final class EditProfileCarpoolLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvCarInsuranceStatus;

  @NonNull
  public final ImageView imvInsuranceCompanyStatus;

  @NonNull
  public final ImageView imvInsuranceExpiryStatus;

  @NonNull
  public final LinearLayout lyCarInsurance;

  @NonNull
  public final LinearLayout lyInsuranceCompany;

  @NonNull
  public final LinearLayout lyInsuranceExpiry;

  @NonNull
  public final LinearLayout lyPersonalVehicle;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvPersonalVehicle;

  private EditProfileCarpoolLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvCarInsuranceStatus, @NonNull ImageView imvInsuranceCompanyStatus,
      @NonNull ImageView imvInsuranceExpiryStatus, @NonNull LinearLayout lyCarInsurance,
      @NonNull LinearLayout lyInsuranceCompany, @NonNull LinearLayout lyInsuranceExpiry,
      @NonNull LinearLayout lyPersonalVehicle, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView tvPersonalVehicle) {
    this.rootView = rootView;
    this.imvCarInsuranceStatus = imvCarInsuranceStatus;
    this.imvInsuranceCompanyStatus = imvInsuranceCompanyStatus;
    this.imvInsuranceExpiryStatus = imvInsuranceExpiryStatus;
    this.lyCarInsurance = lyCarInsurance;
    this.lyInsuranceCompany = lyInsuranceCompany;
    this.lyInsuranceExpiry = lyInsuranceExpiry;
    this.lyPersonalVehicle = lyPersonalVehicle;
    this.swipeContainer = swipeContainer;
    this.tvPersonalVehicle = tvPersonalVehicle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileCarpoolLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent layout params; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileCarpoolLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps this layout's root as the return
    // value of inflate, so bind receives that root rather than the parent.
    View root = inflater.inflate(R.layout.edit_profile_carpool_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileCarpoolLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Each null result jumps past the constructor call to the throw; the views already found
    // before it are discarded.
    missingId: {
      id = R.id.imv_car_insurance_status;
      ImageView imvCarInsuranceStatus = ViewBindings.findChildViewById(rootView, id);
      if (imvCarInsuranceStatus == null) {
        break missingId;
      }

      id = R.id.imv_insurance_company_status;
      ImageView imvInsuranceCompanyStatus = ViewBindings.findChildViewById(rootView, id);
      if (imvInsuranceCompanyStatus == null) {
        break missingId;
      }

      id = R.id.imv_insurance_expiry_status;
      ImageView imvInsuranceExpiryStatus = ViewBindings.findChildViewById(rootView, id);
      if (imvInsuranceExpiryStatus == null) {
        break missingId;
      }

      id = R.id.ly_car_insurance;
      LinearLayout lyCarInsurance = ViewBindings.findChildViewById(rootView, id);
      if (lyCarInsurance == null) {
        break missingId;
      }

      id = R.id.ly_insurance_company;
      LinearLayout lyInsuranceCompany = ViewBindings.findChildViewById(rootView, id);
      if (lyInsuranceCompany == null) {
        break missingId;
      }

      id = R.id.ly_insurance_expiry;
      LinearLayout lyInsuranceExpiry = ViewBindings.findChildViewById(rootView, id);
      if (lyInsuranceExpiry == null) {
        break missingId;
      }

      id = R.id.ly_personal_vehicle;
      LinearLayout lyPersonalVehicle = ViewBindings.findChildViewById(rootView, id);
      if (lyPersonalVehicle == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tv_personal_vehicle;
      TextView tvPersonalVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalVehicle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast needs the layout's root to be a
      // LinearLayout or it throws ClassCastException.
      return new EditProfileCarpoolLayoutBinding((LinearLayout) rootView, imvCarInsuranceStatus,
          imvInsuranceCompanyStatus, imvInsuranceExpiryStatus, lyCarInsurance, lyInsuranceCompany,
          lyInsuranceExpiry, lyPersonalVehicle, swipeContainer, tvPersonalVehicle);
    }
    // id holds the last id tried, which is the missing one; for example, if ly_insurance_expiry is
    // absent, the three image views and two earlier rows are found, ly_personal_vehicle,
    // swipeContainer and tv_personal_vehicle are never searched, and the message ends with that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
