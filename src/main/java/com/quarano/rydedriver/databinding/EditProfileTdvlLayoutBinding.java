/*
 * Binds the edit_profile_tdvl_layout resource to typed references: a LinearLayout root plus eight
 * child views held as public final fields. Both inflate overloads build the view tree and pass it
 * to bind. bind looks for each child id in a fixed order and builds the object only if all eight
 * are present; otherwise it throws, naming the first id it could not find. bind can also be called
 * on a tree inflated elsewhere, and the fields then refer to views inside that tree.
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

public final class EditProfileTdvlLayoutBinding implements ViewBinding {
  /**
   * The top view of the tree. It reaches here through an explicit cast in bind, so the layout's
   * top element has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvTaxiDriverIdStatus;

  @NonNull
  public final ImageView imvVocationalLicenseStatus;

  @NonNull
  public final LinearLayout lyProfilePicture;

  @NonNull
  public final LinearLayout lyTaxiCompany;

  @NonNull
  public final LinearLayout lyTaxiDriverId;

  @NonNull
  public final LinearLayout lyVocationalLicense;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView txtTaxiCompany;

  /**
   * Private, so an instance can only be obtained through bind, after every child lookup has
   * returned a view.
   */
  private EditProfileTdvlLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imvTaxiDriverIdStatus, @NonNull ImageView imvVocationalLicenseStatus,
      @NonNull LinearLayout lyProfilePicture, @NonNull LinearLayout lyTaxiCompany,
      @NonNull LinearLayout lyTaxiDriverId, @NonNull LinearLayout lyVocationalLicense,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView txtTaxiCompany) {
    this.rootView = rootView;
    this.imvTaxiDriverIdStatus = imvTaxiDriverIdStatus;
    this.imvVocationalLicenseStatus = imvVocationalLicenseStatus;
    this.lyProfilePicture = lyProfilePicture;
    this.lyTaxiCompany = lyTaxiCompany;
    this.lyTaxiDriverId = lyTaxiDriverId;
    this.lyVocationalLicense = lyVocationalLicense;
    this.swipeContainer = swipeContainer;
    this.txtTaxiCompany = txtTaxiCompany;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileTdvlLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileTdvlLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true the inflater would return the
    // parent instead of the layout's root, and bind would then search the wrong view. The parent
    // is still passed so its layout params apply.
    View root = inflater.inflate(R.layout.edit_profile_tdvl_layout, parent, false);
    if (attachToParent) {
      // parent is marked nullable but is used here, so a caller that asks to attach must supply
      // one.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileTdvlLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the next id before searching, so a break leaves id on the first absent view
    // and skips the rest. For example, with the first four views present and ly_taxi_company
    // absent, the block exits holding R.id.ly_taxi_company and the last three ids are never looked
    // up.
    missingId: {
      id = R.id.imv_taxi_driver_id_status;
      ImageView imvTaxiDriverIdStatus = ViewBindings.findChildViewById(rootView, id);
      if (imvTaxiDriverIdStatus == null) {
        break missingId;
      }

      id = R.id.imv_vocational_license_status;
      ImageView imvVocationalLicenseStatus = ViewBindings.findChildViewById(rootView, id);
      if (imvVocationalLicenseStatus == null) {
        break missingId;
      }

      id = R.id.ly_profile_picture;
      LinearLayout lyProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (lyProfilePicture == null) {
        break missingId;
      }

      id = R.id.ly_taxi_company;
      LinearLayout lyTaxiCompany = ViewBindings.findChildViewById(rootView, id);
      if (lyTaxiCompany == null) {
        break missingId;
      }

      id = R.id.ly_taxi_driver_id;
      LinearLayout lyTaxiDriverId = ViewBindings.findChildViewById(rootView, id);
      if (lyTaxiDriverId == null) {
        break missingId;
      }

      id = R.id.ly_vocational_license;
      LinearLayout lyVocationalLicense = ViewBindings.findChildViewById(rootView, id);
      if (lyVocationalLicense == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.txt_taxi_company;
      TextView txtTaxiCompany = ViewBindings.findChildViewById(rootView, id);
      if (txtTaxiCompany == null) {
        break missingId;
      }

      return new EditProfileTdvlLayoutBinding((LinearLayout) rootView, imvTaxiDriverIdStatus,
          imvVocationalLicenseStatus, lyProfilePicture, lyTaxiCompany, lyTaxiDriverId,
          lyVocationalLicense, swipeContainer, txtTaxiCompany);
    }
    // getResourceName maps the numeric id back to its resource name, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
