/*
 * Binds the drop-off edit destination layout, a ConstraintLayout holding a stop icon, distance and
 * stop text views, and two plain views. inflate builds the layout unattached and delegates to
 * bind. bind looks up the five views in order and, if one is absent, throws with that view's
 * resource name. Otherwise it casts the root to ConstraintLayout and constructs the binding, so
 * every field is non-null afterwards.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class LayoutDropOffEditDestinationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvStop;

  /**
   * Typed as plain View, so the lookup accepts any view class with this ID.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvStop;

  /**
   * Also a plain View, so only its presence under R.id.view_line is checked, not its class.
   */
  @NonNull
  public final View viewLine;

  private LayoutDropOffEditDestinationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imvStop, @NonNull View space, @NonNull TextView tvDistance,
      @NonNull TextView tvStop, @NonNull View viewLine) {
    this.rootView = rootView;
    this.imvStop = imvStop;
    this.space = space;
    this.tvDistance = tvDistance;
    this.tvStop = tvStop;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDropOffEditDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDropOffEditDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the new root as the returned view. Attaching happens below and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_drop_off_edit_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDropOffEditDestinationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order here decides the reported ID. If imv_stop and view_line are both missing, imv_stop
      // is named because the search stops at the first failure.
      id = R.id.imv_stop;
      ImageView imvStop = ViewBindings.findChildViewById(rootView, id);
      if (imvStop == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_stop;
      TextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException for any other root type, even when all
      // five children were found.
      return new LayoutDropOffEditDestinationBinding((ConstraintLayout) rootView, imvStop, space,
          tvDistance, tvStop, viewLine);
    }
    // Reached only by a break, and each break follows an assignment to id, so id is always set by
    // this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
