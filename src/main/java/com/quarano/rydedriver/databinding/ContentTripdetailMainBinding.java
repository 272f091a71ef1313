/*
 * Binds the content_tripdetail_main layout's views to typed fields. inflate produces the view tree
 * and passes its root to bind. bind looks up each required child in a fixed order and then builds
 * the binding through the private constructor. A missing child makes bind throw a
 * NullPointerException naming the first absent id, so no binding is returned with unresolved
 * fields.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class ContentTripdetailMainBinding implements ViewBinding {
  /**
   * Layout root as a LinearLayout, cast in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnNavigation;

  @NonNull
  public final ImageView btnTrack;

  @NonNull
  public final LinearLayout lyMapFragment;

  @NonNull
  public final LinearLayout mapContainer;

  @NonNull
  public final LinearLayout mapFragment;

  private ContentTripdetailMainBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnNavigation, @NonNull ImageView btnTrack,
      @NonNull LinearLayout lyMapFragment, @NonNull LinearLayout mapContainer,
      @NonNull LinearLayout mapFragment) {
    this.rootView = rootView;
    this.btnNavigation = btnNavigation;
    this.btnTrack = btnTrack;
    this.lyMapFragment = lyMapFragment;
    this.mapContainer = mapContainer;
    this.mapFragment = mapFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument overload with no parent and no attaching, so the caller must add the
   * root to a container.
   */
  @NonNull
  public static ContentTripdetailMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTripdetailMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that inflate returns the layout root. parent, if given, only
    // supplies LayoutParams, and addView below attaches the root when requested, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.content_tripdetail_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run from btn_navigation to mapFragment. If btn_track and mapFragment are both absent,
   * only btn_track is reported.
   */
  @NonNull
  public static ContentTripdetailMainBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_navigation;
      ImageView btnNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigation == null) {
        break missingId;
      }

      id = R.id.btn_track;
      ImageView btnTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnTrack == null) {
        break missingId;
      }

      // These constants follow the ids written in the layout, so renaming an id there changes the
      // constant name used here.
      id = R.id.lyMapFragment;
      LinearLayout lyMapFragment = ViewBindings.findChildViewById(rootView, id);
      if (lyMapFragment == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      LinearLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.mapFragment;
      LinearLayout mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      // The cast is applied after all lookups, so a root that is not a LinearLayout fails with
      // ClassCastException only when every child was found.
      return new ContentTripdetailMainBinding((LinearLayout) rootView, btnNavigation, btnTrack,
          lyMapFragment, mapContainer, mapFragment);
    }
    // id is the first one whose lookup failed, for example
    // "com.quarano.rydedriver:id/btn_navigation".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
