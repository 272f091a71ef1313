/*
 * Binds the delivery proof layout, whose LinearLayout root also serves as the delivery proof
 * container, plus one note text view. inflate inflates the layout without attaching it and hands
 * the root to bind. bind needs only one ID lookup and throws if the note view is absent.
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

public final class LayoutDeliveryProofBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through either field affect the same
   * view.
   */
  @NonNull
  public final LinearLayout lyDeliveryProof;

  @NonNull
  public final TextView tvDeliveryNote;

  private LayoutDeliveryProofBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyDeliveryProof, @NonNull TextView tvDeliveryNote) {
    this.rootView = rootView;
    this.lyDeliveryProof = lyDeliveryProof;
    this.tvDeliveryNote = tvDeliveryNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeliveryProofBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeliveryProofBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_delivery_proof, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeliveryProofBinding bind(@NonNull View rootView) {
    int id;
    // The root cast runs before any ID is assigned, so a root that is not a LinearLayout throws
    // ClassCastException rather than the missing-ID error.
    missingId: {
      // The root layout itself is the delivery proof container.
      LinearLayout lyDeliveryProof = (LinearLayout) rootView;

      // The note is the only view searched for, so it is the only ID this exception can name.
      id = R.id.tv_delivery_note;
      TextView tvDeliveryNote = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryNote == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as lyDeliveryProof.
      return new LayoutDeliveryProofBinding((LinearLayout) rootView, lyDeliveryProof,
          tvDeliveryNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
