/*
 * Holds the two LinearLayout children of the fragment_proof_delivery layout, ly_collection_proof
 * and ly_delivery_proof_container, alongside its LinearLayout root. Callers inflate through either
 * overload or hand an existing tree to bind; bind checks both IDs in that order and throws a
 * NullPointerException naming the first one not found, so a binding is never built with a missing
 * view.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class FragmentProofDeliveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyCollectionProof;

  @NonNull
  public final LinearLayout lyDeliveryProofContainer;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private FragmentProofDeliveryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyCollectionProof, @NonNull LinearLayout lyDeliveryProofContainer) {
    this.rootView = rootView;
    this.lyCollectionProof = lyCollectionProof;
    this.lyDeliveryProofContainer = lyDeliveryProofContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProofDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProofDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching is left to the explicit addView below, so bind
    // sees the same root either way.
    View root = inflater.inflate(R.layout.fragment_proof_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProofDeliveryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ly_collection_proof;
      LinearLayout lyCollectionProof = ViewBindings.findChildViewById(rootView, id);
      if (lyCollectionProof == null) {
        break missingId;
      }

      id = R.id.ly_delivery_proof_container;
      LinearLayout lyDeliveryProofContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyDeliveryProofContainer == null) {
        break missingId;
      }

      return new FragmentProofDeliveryBinding((LinearLayout) rootView, lyCollectionProof,
          lyDeliveryProofContainer);
    }
    // If both children are missing, only ly_collection_proof is named, because its lookup runs
    // first and breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
