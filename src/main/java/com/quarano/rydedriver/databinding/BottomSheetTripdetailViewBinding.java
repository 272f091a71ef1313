/*
 * Gives typed access to the views of the bottom_sheet_tripdetail_view layout. inflate builds the
 * layout and passes its root to bind. bind casts the root to LinearLayout, looks up the eight
 * required child ids in order, and either constructs the binding or throws an exception naming the
 * first id it could not find. The root is exposed twice, as getRoot() and as bottomSheet.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class BottomSheetTripdetailViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind assigns the root view itself, so this is the same view as getRoot().
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView imvExpand;

  @NonNull
  public final LinearLayout lyBottomsheetHeader;

  @NonNull
  public final LinearLayout lyExpand;

  @NonNull
  public final LinearLayout lyReviewTrip;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvTripEta;

  @NonNull
  public final TextView tvTripStatus;

  private BottomSheetTripdetailViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheet, @NonNull Button btnCancel, @NonNull ImageView imvExpand,
      @NonNull LinearLayout lyBottomsheetHeader, @NonNull LinearLayout lyExpand,
      @NonNull LinearLayout lyReviewTrip, @NonNull ScrollView svContent,
      @NonNull TextView tvTripEta, @NonNull TextView tvTripStatus) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.btnCancel = btnCancel;
    this.imvExpand = imvExpand;
    this.lyBottomsheetHeader = lyBottomsheetHeader;
    this.lyExpand = lyExpand;
    this.lyReviewTrip = lyReviewTrip;
    this.svContent = svContent;
    this.tvTripEta = tvTripEta;
    this.tvTripStatus = tvTripStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetTripdetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetTripdetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root instead of the parent.
    // Attaching happens below, and a true attachToParent with a null parent fails at addView with
    // a NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_tripdetail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetTripdetailViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing-id check can run.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      // Lookups run in alphabetical order of the field names; when several views are absent, only
      // the first one in this order is reported.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.imv_expand;
      ImageView imvExpand = ViewBindings.findChildViewById(rootView, id);
      if (imvExpand == null) {
        break missingId;
      }

      id = R.id.ly_bottomsheet_header;
      LinearLayout lyBottomsheetHeader = ViewBindings.findChildViewById(rootView, id);
      if (lyBottomsheetHeader == null) {
        break missingId;
      }

      id = R.id.ly_expand;
      LinearLayout lyExpand = ViewBindings.findChildViewById(rootView, id);
      if (lyExpand == null) {
        break missingId;
      }

      id = R.id.ly_review_trip;
      LinearLayout lyReviewTrip = ViewBindings.findChildViewById(rootView, id);
      if (lyReviewTrip == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_trip_eta;
      TextView tvTripEta = ViewBindings.findChildViewById(rootView, id);
      if (tvTripEta == null) {
        break missingId;
      }

      id = R.id.tv_trip_status;
      TextView tvTripStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTripStatus == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the root is cast once more for the
      // private rootView field.
      return new BottomSheetTripdetailViewBinding((LinearLayout) rootView, bottomSheet, btnCancel,
          imvExpand, lyBottomsheetHeader, lyExpand, lyReviewTrip, svContent, tvTripEta,
          tvTripStatus);
    }
    // id still holds the lookup that failed; its resource name goes into the message of the
    // NullPointerException thrown below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
