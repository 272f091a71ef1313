/*
 * Holds the inflated tree of a dialog whose LinearLayout root contains a single RecyclerView.
 * inflate creates the tree and routes it through bind. bind finds the list by id and fails with a
 * named NullPointerException if it is absent. Filling the list with an adapter is left to the
 * caller.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class FragmentDialogCountryCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerCountryCode;

  private FragmentDialogCountryCodeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerCountryCode) {
    this.rootView = rootView;
    this.recyclerCountryCode = recyclerCountryCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root has no container layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; a true flag adds the root here and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_country_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCountryCodeBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // With only one required child, a failed lookup always reports recycler_country_code.
      id = R.id.recycler_country_code;
      RecyclerView recyclerCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCountryCode == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentDialogCountryCodeBinding((LinearLayout) rootView, recyclerCountryCode);
    }
    // Converts the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
