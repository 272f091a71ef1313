/*
 * Inflates or binds auth_register_complete_layout and holds its confetti image, next image and
 * name label. bind looks up the three children in order and returns a binding only if all of them
 * exist; otherwise it throws a NullPointerException naming the first missing id. The root must be
 * a CoordinatorLayout.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class AuthRegisterCompleteLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imvConfetti;

  @NonNull
  public final ImageView imvNext;

  @NonNull
  public final TextView tvName;

  private AuthRegisterCompleteLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView imvConfetti, @NonNull ImageView imvNext, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imvConfetti = imvConfetti;
    this.imvNext = imvNext;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthRegisterCompleteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout params but attaches only through addView when
   * attachToParent is true, which then needs a non-null parent; bind still runs afterwards and can
   * throw with the root already added.
   */
  @NonNull
  public static AuthRegisterCompleteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.auth_register_complete_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthRegisterCompleteLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If tv_name alone is missing, both image lookups succeed, id holds R.id.tv_name at the break,
    // and the thrown message ends with that id's full resource name.
    missingId: {
      id = R.id.imv_confetti;
      ImageView imvConfetti = ViewBindings.findChildViewById(rootView, id);
      if (imvConfetti == null) {
        break missingId;
      }

      id = R.id.imv_next;
      ImageView imvNext = ViewBindings.findChildViewById(rootView, id);
      if (imvNext == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed, so a root that is not a
      // CoordinatorLayout fails here with a ClassCastException.
      return new AuthRegisterCompleteLayoutBinding((CoordinatorLayout) rootView, imvConfetti,
          imvNext, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
