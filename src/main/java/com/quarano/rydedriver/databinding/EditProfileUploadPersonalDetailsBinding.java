/*
 * Binds the edit_profile_upload_personal_details layout, whose root is a RelativeLayout, to a
 * holder exposing twenty-two of its child views: a background image, the btnSubmit button, five
 * EditTexts, and imv, ly and tv views named for block, floor, unit, home address and postal code.
 * Both inflate overloads funnel into bind, which looks up every child in a fixed order and builds
 * the holder only once all twenty-two are found. The first one missing ends binding with a
 * NullPointerException naming that resource. Every field is final and set once in the private
 * constructor, so the references never change after bind.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class EditProfileUploadPersonalDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etBlock;

  @NonNull
  public final EditText etDob;

  @NonNull
  public final EditText etFloor;

  @NonNull
  public final EditText etNric;

  @NonNull
  public final EditText etUnit;

  @NonNull
  public final ImageView imvBlock;

  @NonNull
  public final ImageView imvFloor;

  @NonNull
  public final ImageView imvHomeAddress;

  @NonNull
  public final ImageView imvUnit;

  @NonNull
  public final LinearLayout lyBlock;

  @NonNull
  public final LinearLayout lyFloor;

  @NonNull
  public final LinearLayout lyHomeAddress;

  @NonNull
  public final LinearLayout lyPostalCode;

  @NonNull
  public final LinearLayout lyUnit;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvFloor;

  @NonNull
  public final TextView tvHomeAddress;

  @NonNull
  public final TextView tvHomeAddressLabel;

  @NonNull
  public final TextView tvPostalCode;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private, so bind is the only path to an instance, and every field is therefore non-null.
   * Parameters follow the same order as the lookups in bind, which runs alphabetically by view id.
   */
  private EditProfileUploadPersonalDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView background, @NonNull Button btnSubmit, @NonNull EditText etBlock,
      @NonNull EditText etDob, @NonNull EditText etFloor, @NonNull EditText etNric,
      @NonNull EditText etUnit, @NonNull ImageView imvBlock, @NonNull ImageView imvFloor,
      @NonNull ImageView imvHomeAddress, @NonNull ImageView imvUnit,
      @NonNull LinearLayout lyBlock, @NonNull LinearLayout lyFloor,
      @NonNull LinearLayout lyHomeAddress, @NonNull LinearLayout lyPostalCode,
      @NonNull LinearLayout lyUnit, @NonNull TextView tvBlock, @NonNull TextView tvFloor,
      @NonNull TextView tvHomeAddress, @NonNull TextView tvHomeAddressLabel,
      @NonNull TextView tvPostalCode, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.background = background;
    this.btnSubmit = btnSubmit;
    this.etBlock = etBlock;
    this.etDob = etDob;
    this.etFloor = etFloor;
    this.etNric = etNric;
    this.etUnit = etUnit;
    this.imvBlock = imvBlock;
    this.imvFloor = imvFloor;
    this.imvHomeAddress = imvHomeAddress;
    this.imvUnit = imvUnit;
    this.lyBlock = lyBlock;
    this.lyFloor = lyFloor;
    this.lyHomeAddress = lyHomeAddress;
    this.lyPostalCode = lyPostalCode;
    this.lyUnit = lyUnit;
    this.tvBlock = tvBlock;
    this.tvFloor = tvFloor;
    this.tvHomeAddress = tvHomeAddress;
    this.tvHomeAddressLabel = tvHomeAddressLabel;
    this.tvPostalCode = tvPostalCode;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileUploadPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are dropped and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileUploadPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the root itself. A non-null parent is still used to
    // turn the root's layout_ attributes into matching layout params.
    View root = inflater.inflate(R.layout.edit_profile_upload_personal_details, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileUploadPersonalDetailsBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up; it is reported when that view is missing.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the throw, with id
    // still holding the view that was not found. Reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.background;
      // findChildViewById searches the children of rootView for the id and yields null when none
      // matches. Its generic result is cast to the declared local type, so a view of another class
      // carrying this id fails here with ClassCastException instead of returning null.
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_block;
      EditText etBlock = ViewBindings.findChildViewById(rootView, id);
      if (etBlock == null) {
        break missingId;
      }

      id = R.id.et_dob;
      EditText etDob = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first miss. If both et_dob and tv_unit are absent, only et_dob is
      // reported, and once et_dob is restored, the next bind then fails on tv_unit.
      if (etDob == null) {
        break missingId;
      }

      id = R.id.et_floor;
      EditText etFloor = ViewBindings.findChildViewById(rootView, id);
      if (etFloor == null) {
        break missingId;
      }

      id = R.id.et_nric;
      EditText etNric = ViewBindings.findChildViewById(rootView, id);
      if (etNric == null) {
        break missingId;
      }

      id = R.id.et_unit;
      EditText etUnit = ViewBindings.findChildViewById(rootView, id);
      if (etUnit == null) {
        break missingId;
      }

      id = R.id.imv_block;
      ImageView imvBlock = ViewBindings.findChildViewById(rootView, id);
      if (imvBlock == null) {
        break missingId;
      }

      id = R.id.imv_floor;
      ImageView imvFloor = ViewBindings.findChildViewById(rootView, id);
      if (imvFloor == null) {
        break missingId;
      }

      id = R.id.imv_home_address;
      ImageView imvHomeAddress = ViewBindings.findChildViewById(rootView, id);
      if (imvHomeAddress == null) {
        break missingId;
      }

      id = R.id.imv_unit;
      ImageView imvUnit = ViewBindings.findChildViewById(rootView, id);
      if (imvUnit == null) {
        break missingId;
      }

      id = R.id.ly_block;
      LinearLayout lyBlock = ViewBindings.findChildViewById(rootView, id);
      if (lyBlock == null) {
        break missingId;
      }

      id = R.id.ly_floor;
      LinearLayout lyFloor = ViewBindings.findChildViewById(rootView, id);
      if (lyFloor == null) {
        break missingId;
      }

      id = R.id.ly_home_address;
      LinearLayout lyHomeAddress = ViewBindings.findChildViewById(rootView, id);
      if (lyHomeAddress == null) {
        break missingId;
      }

      id = R.id.ly_postal_code;
      LinearLayout lyPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (lyPostalCode == null) {
        break missingId;
      }

      id = R.id.ly_unit;
      LinearLayout lyUnit = ViewBindings.findChildViewById(rootView, id);
      if (lyUnit == null) {
        break missingId;
      }

      id = R.id.tv_block;
      TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tv_floor;
      TextView tvFloor = ViewBindings.findChildViewById(rootView, id);
      if (tvFloor == null) {
        break missingId;
      }

      id = R.id.tv_home_address;
      TextView tvHomeAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeAddress == null) {
        break missingId;
      }

      id = R.id.tv_home_address_label;
      TextView tvHomeAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeAddressLabel == null) {
        break missingId;
      }

      id = R.id.tv_postal_code;
      TextView tvPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPostalCode == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. If the root type changes,
      // binding fails here with ClassCastException even after all twenty-two child lookups have
      // passed.
      return new EditProfileUploadPersonalDetailsBinding((RelativeLayout) rootView, background,
          btnSubmit, etBlock, etDob, etFloor, etNric, etUnit, imvBlock, imvFloor, imvHomeAddress,
          imvUnit, lyBlock, lyFloor, lyHomeAddress, lyPostalCode, lyUnit, tvBlock, tvFloor,
          tvHomeAddress, tvHomeAddressLabel, tvPostalCode, tvUnit);
    }
    // getResourceName turns the numeric id into a package:type/entry name, for example ending in
    // id/et_dob, so the exception message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
