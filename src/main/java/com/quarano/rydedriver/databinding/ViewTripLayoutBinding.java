/*
 * Binds a LinearLayout-rooted tree and exposes eleven of its descendants: two buttons, an image,
 * four text views, two nested LinearLayouts and a ScrollView. inflate creates the tree from its
 * layout resource and defers to bind, which looks up each child in a fixed order and builds the
 * binding only when all are found. The private constructor just stores the references, so every
 * field is non-null once an instance exists. getRoot returns the outer LinearLayout for adding to
 * a screen or container.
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

public final class ViewTripLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  /**
   * Typed as ImageView even though its name suggests a button, so bind requires an ImageView or a
   * subclass under this id.
   */
  @NonNull
  public final ImageView btnDirection;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final TextView distanceTv;

  /**
   * Both this and mapFragment are plain LinearLayouts in this binding, so callers that need
   * something more specific must work with them as containers.
   */
  @NonNull
  public final LinearLayout mapContainer;

  @NonNull
  public final LinearLayout mapFragment;

  /**
   * A ScrollView found under the root. It is looked up by its own id, and the root does not scroll
   * itself.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvTimeAdvance;

  @NonNull
  public final TextView txtEndLocation;

  @NonNull
  public final TextView txtEta;

  @NonNull
  public final TextView txtStartLocation;

  private ViewTripLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull ImageView btnDirection, @NonNull Button btnEdit, @NonNull TextView distanceTv,
      @NonNull LinearLayout mapContainer, @NonNull LinearLayout mapFragment,
      @NonNull ScrollView scrollView, @NonNull TextView tvTimeAdvance,
      @NonNull TextView txtEndLocation, @NonNull TextView txtEta,
      @NonNull TextView txtStartLocation) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnDirection = btnDirection;
    this.btnEdit = btnEdit;
    this.distanceTv = distanceTv;
    this.mapContainer = mapContainer;
    this.mapFragment = mapFragment;
    this.scrollView = scrollView;
    this.tvTimeAdvance = tvTimeAdvance;
    this.txtEndLocation = txtEndLocation;
    this.txtEta = txtEta;
    this.txtStartLocation = txtStartLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTripLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout params from the XML are not applied until the tree
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTripLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the new root, which bind needs. Attaching by
    // hand afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.view_trip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTripLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups follow the field order, and the first null ends the search. For example, if
    // mapFragment and txt_eta were both absent, the message would name only mapFragment because it
    // is checked first.
    missingId: {
      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnDirection;
      // The generic lookup is assigned to an ImageView, so a view of an unrelated type under this
      // id would fail the cast here.
      ImageView btnDirection = ViewBindings.findChildViewById(rootView, id);
      if (btnDirection == null) {
        break missingId;
      }

      id = R.id.btnEdit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.distanceTv;
      TextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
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

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvTimeAdvance;
      TextView tvTimeAdvance = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAdvance == null) {
        break missingId;
      }

      id = R.id.txt_end_location;
      TextView txtEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtEndLocation == null) {
        break missingId;
      }

      id = R.id.txt_eta;
      TextView txtEta = ViewBindings.findChildViewById(rootView, id);
      if (txtEta == null) {
        break missingId;
      }

      id = R.id.txt_start_location;
      TextView txtStartLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtStartLocation == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout. Otherwise all eleven children
      // are stored as found.
      return new ViewTripLayoutBinding((LinearLayout) rootView, btnDelete, btnDirection, btnEdit,
          distanceTv, mapContainer, mapFragment, scrollView, tvTimeAdvance, txtEndLocation, txtEta,
          txtStartLocation);
    }
    // id still holds the view that was not found, and getResourceName turns it into its
    // "package:id/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
