/*
 * Wraps the layout_edit_destination_card layout so callers reach its nine required child views
 * through typed final fields instead of repeated lookups. Callers either use one of the inflate
 * overloads, both of which end in bind, or call bind on a root that is already inflated. bind
 * resolves every child by ID in a fixed order and builds the instance only once all of them are
 * found. The first missing ID aborts with a NullPointerException that names it. The root must be a
 * RelativeLayout, because bind casts it.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kusu.loadingbutton.LoadingButton;
import com.quarano.rydedriver.R;

public final class LayoutEditDestinationCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * Typed as the com.kusu.loadingbutton LoadingButton, unlike btnCancel, which is a plain platform
   * Button.
   */
  @NonNull
  public final LoadingButton btnConfirm;

  @NonNull
  public final CardView cvEditDestination;

  @NonNull
  public final LinearLayout lyBooking;

  @NonNull
  public final RelativeLayout lyEditDestinationConfirm;

  @NonNull
  public final LinearLayout lyTimer;

  @NonNull
  public final ProgressBar pgTimer;

  @NonNull
  public final RecyclerView rvDropOff;

  @NonNull
  public final TextView tvTimer;

  /**
   * Private, so the only way to get an instance is through bind, which never passes a null view.
   */
  private LayoutEditDestinationCardBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull LoadingButton btnConfirm,
      @NonNull CardView cvEditDestination, @NonNull LinearLayout lyBooking,
      @NonNull RelativeLayout lyEditDestinationConfirm, @NonNull LinearLayout lyTimer,
      @NonNull ProgressBar pgTimer, @NonNull RecyclerView rvDropOff, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.cvEditDestination = cvEditDestination;
    this.lyBooking = lyBooking;
    this.lyEditDestinationConfirm = lyEditDestinationConfirm;
    this.lyTimer = lyTimer;
    this.pgTimer = pgTimer;
    this.rvDropOff = rvDropOff;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditDestinationCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditDestinationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout params come from it, but always passes false for
    // attaching. With true, the inflater would return parent instead of the inflated root, and
    // bind would then search the wrong view.
    View root = inflater.inflate(R.layout.layout_edit_destination_card, parent, false);
    // Attaching is done by hand after inflation. parent must be non-null when attachToParent is
    // true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditDestinationCardBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // Each lookup below breaks out of this labelled block on null. Falling out of the block means
    // a required view is absent, while success returns from inside it.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      LoadingButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cv_edit_destination;
      CardView cvEditDestination = ViewBindings.findChildViewById(rootView, id);
      if (cvEditDestination == null) {
        break missingId;
      }

      id = R.id.ly_booking;
      LinearLayout lyBooking = ViewBindings.findChildViewById(rootView, id);
      if (lyBooking == null) {
        break missingId;
      }

      id = R.id.ly_edit_destination_confirm;
      RelativeLayout lyEditDestinationConfirm = ViewBindings.findChildViewById(rootView, id);
      if (lyEditDestinationConfirm == null) {
        break missingId;
      }

      id = R.id.ly_timer;
      LinearLayout lyTimer = ViewBindings.findChildViewById(rootView, id);
      if (lyTimer == null) {
        break missingId;
      }

      id = R.id.pg_timer;
      ProgressBar pgTimer = ViewBindings.findChildViewById(rootView, id);
      if (pgTimer == null) {
        break missingId;
      }

      id = R.id.rv_drop_off;
      RecyclerView rvDropOff = ViewBindings.findChildViewById(rootView, id);
      if (rvDropOff == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new LayoutEditDestinationCardBinding((RelativeLayout) rootView, btnCancel, btnConfirm,
          cvEditDestination, lyBooking, lyEditDestinationConfirm, lyTimer, pgTimer, rvDropOff,
          tvTimer);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name for the
    // message, for example the btn_confirm entry when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
