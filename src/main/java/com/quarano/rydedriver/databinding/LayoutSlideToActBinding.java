/*
 * Wraps the slide-to-act layout, a RelativeLayout root with a SlideToActView, an ImageView, a
 * ProgressBar and a countdown TextView, as final fields. inflate builds
 * R.layout.layout_slide_to_act and passes the root to bind. bind checks the four children in order
 * and throws a NullPointerException naming the first one missing.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;
import com.quarano.rydedriver.helpers.SlideToActView;

public final class LayoutSlideToActBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * SlideToActView comes from the app's helpers package. The view under R.id.btnAccept must be of
   * that class or a subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final SlideToActView btnAccept;

  @NonNull
  public final ImageView imvPickupDone;

  @NonNull
  public final ProgressBar pgLoadingAccept;

  @NonNull
  public final TextView txtCountdownTimer;

  private LayoutSlideToActBinding(@NonNull RelativeLayout rootView,
      @NonNull SlideToActView btnAccept, @NonNull ImageView imvPickupDone,
      @NonNull ProgressBar pgLoadingAccept, @NonNull TextView txtCountdownTimer) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.imvPickupDone = imvPickupDone;
    this.pgLoadingAccept = pgLoadingAccept;
    this.txtCountdownTimer = txtCountdownTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSlideToActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSlideToActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back; attachment, if requested, is
    // done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_slide_to_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSlideToActBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The id is R.id.btnAccept, in camel case unlike the other ids here, so the layout entry
      // must carry exactly this name for the lookup to find it.
      id = R.id.btnAccept;
      SlideToActView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.imv_pickup_done;
      ImageView imvPickupDone = ViewBindings.findChildViewById(rootView, id);
      if (imvPickupDone == null) {
        break missingId;
      }

      id = R.id.pg_loading_accept;
      ProgressBar pgLoadingAccept = ViewBindings.findChildViewById(rootView, id);
      if (pgLoadingAccept == null) {
        break missingId;
      }

      id = R.id.txt_countdown_timer;
      TextView txtCountdownTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtCountdownTimer == null) {
        break missingId;
      }

      return new LayoutSlideToActBinding((RelativeLayout) rootView, btnAccept, imvPickupDone,
          pgLoadingAccept, txtCountdownTimer);
    }
    // Only the first missing id reaches this point: if both pg_loading_accept and
    // txt_countdown_timer are absent, the message names pg_loading_accept.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
