/*
 * Binds fragment_lost_found: a LinearLayout root with a RecyclerView and a TextView. inflate
 * creates the tree and then calls bind, and bind can also be used on a tree inflated elsewhere. It
 * confirms both children exist before storing them in final public fields. If either is absent, it
 * throws with the missing id's resource name.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class FragmentLostFoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerCard;

  @NonNull
  public final TextView tvLostFoundExpireDescription;

  private FragmentLostFoundBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerCard, @NonNull TextView tvLostFoundExpireDescription) {
    this.rootView = rootView;
    this.recyclerCard = recyclerCard;
    this.tvLostFoundExpireDescription = tvLostFoundExpireDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root from bind, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentLostFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // The parentless form; the returned root is detached, and its layout params are left for the
    // caller to supply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLostFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used to derive layout params, while attaching is deferred to addView. This
    // deferral means a null parent combined with attachToParent true cannot work.
    View root = inflater.inflate(R.layout.fragment_lost_found, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLostFoundBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups run recycler_card first, then tv_lost_found_expire_description, and each sets id
    // before searching. If recycler_card is missing, the message names it and the second lookup is
    // skipped.
    missingId: {
      id = R.id.recycler_card;
      RecyclerView recyclerCard = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCard == null) {
        break missingId;
      }

      id = R.id.tv_lost_found_expire_description;
      TextView tvLostFoundExpireDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLostFoundExpireDescription == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new FragmentLostFoundBinding((LinearLayout) rootView, recyclerCard,
          tvLostFoundExpireDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
