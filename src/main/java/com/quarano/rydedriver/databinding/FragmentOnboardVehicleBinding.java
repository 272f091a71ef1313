/*
 * Holds direct references to the views of the fragment_onboard_vehicle layout so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which hands the new tree to bind, or passes an already inflated tree to bind
 * directly. bind resolves each required child by ID and builds the instance only when all eight
 * are found; otherwise it throws a NullPointerException naming the first missing ID. The instance
 * keeps no state beyond these final references, all fixed at construction.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class FragmentOnboardVehicleBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot as a RelativeLayout, so
   * bind requires the root to be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox chkCar;

  @NonNull
  public final CheckBox chkCyclist;

  @NonNull
  public final CheckBox chkMotor;

  @NonNull
  public final LinearLayout lyCar;

  @NonNull
  public final LinearLayout lyCyclist;

  @NonNull
  public final LinearLayout lyMotor;

  @NonNull
  public final RecyclerView rvTransport;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentOnboardVehicleBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmit,
      @NonNull CheckBox chkCar, @NonNull CheckBox chkCyclist, @NonNull CheckBox chkMotor,
      @NonNull LinearLayout lyCar, @NonNull LinearLayout lyCyclist, @NonNull LinearLayout lyMotor,
      @NonNull RecyclerView rvTransport) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.chkCar = chkCar;
    this.chkCyclist = chkCyclist;
    this.chkMotor = chkMotor;
    this.lyCar = lyCar;
    this.lyCyclist = lyCyclist;
    this.lyMotor = lyMotor;
    this.rvTransport = rvTransport;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only for layout parameters and not attach the
    // tree; attaching is left to the next step when requested, and bind runs on the root either
    // way.
    View root = inflater.inflate(R.layout.fragment_onboard_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardVehicleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call; each lookup assigns
    // id before searching, so after a break id holds the ID that was not found.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.chk_car;
      CheckBox chkCar = ViewBindings.findChildViewById(rootView, id);
      if (chkCar == null) {
        break missingId;
      }

      id = R.id.chk_cyclist;
      CheckBox chkCyclist = ViewBindings.findChildViewById(rootView, id);
      if (chkCyclist == null) {
        break missingId;
      }

      id = R.id.chk_motor;
      CheckBox chkMotor = ViewBindings.findChildViewById(rootView, id);
      if (chkMotor == null) {
        break missingId;
      }

      id = R.id.ly_car;
      LinearLayout lyCar = ViewBindings.findChildViewById(rootView, id);
      if (lyCar == null) {
        break missingId;
      }

      id = R.id.ly_cyclist;
      LinearLayout lyCyclist = ViewBindings.findChildViewById(rootView, id);
      if (lyCyclist == null) {
        break missingId;
      }

      id = R.id.ly_motor;
      LinearLayout lyMotor = ViewBindings.findChildViewById(rootView, id);
      if (lyMotor == null) {
        break missingId;
      }

      id = R.id.rv_transport;
      RecyclerView rvTransport = ViewBindings.findChildViewById(rootView, id);
      if (rvTransport == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when all
      // eight children were found.
      return new FragmentOnboardVehicleBinding((RelativeLayout) rootView, btnSubmit, chkCar,
          chkCyclist, chkMotor, lyCar, lyCyclist, lyMotor, rvTransport);
    }
    // Reached only by a break; lookups run in field order, so if both chk_car and ly_motor are
    // absent the message names chk_car.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
