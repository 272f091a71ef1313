/*
 * Wraps the layout_edit_destination_fare layout, exposing four required child views as typed
 * fields over a LinearLayout root. The inflate overloads inflate the layout and hand the root to
 * bind. bind looks up each child in a fixed order and throws a NullPointerException naming the
 * first ID it cannot find.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class LayoutEditDestinationFareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyFare;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvInitialFare;

  @NonNull
  public final TextView tvPrice;

  private LayoutEditDestinationFareBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyFare, @NonNull TextView tvCurrency, @NonNull TextView tvInitialFare,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.lyFare = lyFare;
    this.tvCurrency = tvCurrency;
    this.tvInitialFare = tvInitialFare;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditDestinationFareBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached, with no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditDestinationFareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout root, not parent.
    // parent still supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.layout_edit_destination_fare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditDestinationFareBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still holding the failing ID. Only a full set
    // of views reaches the constructor call.
    missingId: {
      id = R.id.ly_fare;
      LinearLayout lyFare = ViewBindings.findChildViewById(rootView, id);
      if (lyFare == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_initial_fare;
      TextView tvInitialFare = ViewBindings.findChildViewById(rootView, id);
      if (tvInitialFare == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a LinearLayout.
      return new LayoutEditDestinationFareBinding((LinearLayout) rootView, lyFare, tvCurrency,
          tvInitialFare, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
