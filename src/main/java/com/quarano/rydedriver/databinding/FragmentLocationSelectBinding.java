/*
 * Binds fragment_location_select: a RelativeLayout root holding a LinearLayout and two TextViews.
 * inflate builds the tree and forwards it to bind. bind searches for the three children in order
 * and builds the holder only when all are present. A missing child raises an exception carrying
 * its resource name, so callers never receive a holder with unset fields.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class FragmentLocationSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout icon;

  @NonNull
  public final TextView txtDropoffAddress;

  @NonNull
  public final TextView txtPickupAddress;

  private FragmentLocationSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout icon, @NonNull TextView txtDropoffAddress,
      @NonNull TextView txtPickupAddress) {
    this.rootView = rootView;
    this.icon = icon;
    this.txtDropoffAddress = txtDropoffAddress;
    this.txtPickupAddress = txtPickupAddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout root that bind wrapped.
    return rootView;
  }

  @NonNull
  public static FragmentLocationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root carries no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout params; attaching happens in the branch
    // below. Calling with attachToParent true and a null parent is not supported.
    View root = inflater.inflate(R.layout.fragment_location_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationSelectBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported by name.
    int id;
    // Before each search, id is set to that child's id; breaking out therefore leaves the failing
    // id in place for the message. For example, if icon and txt_dropoff_address are found but
    // txt_pickup_address is not, the exception names txt_pickup_address.
    missingId: {
      id = R.id.icon;
      // The view with id icon is read as a LinearLayout, so a different view class under this id
      // fails at this assignment.
      LinearLayout icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.txt_dropoff_address;
      TextView txtDropoffAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtDropoffAddress == null) {
        break missingId;
      }

      id = R.id.txt_pickup_address;
      TextView txtPickupAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtPickupAddress == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root; another root type throws a ClassCastException.
      return new FragmentLocationSelectBinding((RelativeLayout) rootView, icon, txtDropoffAddress,
          txtPickupAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
