/*
 * Binds one ticket row from help_item_ticket: tvRole, tvTicketDate and tvTicketTitle text views
 * plus viewIndicator under a LinearLayout root. bind looks the four ids up in that order and
 * returns a binding only when all are present; otherwise it throws, naming the first one missing.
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

public final class HelpItemTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvTicketDate;

  @NonNull
  public final TextView tvTicketTitle;

  /**
   * Typed as plain View, so any kind of view carrying id viewIndicator satisfies the lookup.
   */
  @NonNull
  public final View viewIndicator;

  private HelpItemTicketBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRole,
      @NonNull TextView tvTicketDate, @NonNull TextView tvTicketTitle,
      @NonNull View viewIndicator) {
    this.rootView = rootView;
    this.tvRole = tvRole;
    this.tvTicketDate = tvTicketDate;
    this.tvTicketTitle = tvTicketTitle;
    this.viewIndicator = viewIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpItemTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with attachToRoot false in every case; attaching happens only through the
   * explicit addView, which needs a non-null parent.
   */
  @NonNull
  public static HelpItemTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.help_item_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpItemTicketBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view is missing; id then holds its resource id.
    int id;
    missingId: {
      // Checks run tvRole, tvTicketDate, tvTicketTitle, viewIndicator; for example, with only
      // tvTicketTitle absent, the first two succeed and the exception names tvTicketTitle.
      id = R.id.tvRole;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tvTicketDate;
      TextView tvTicketDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketDate == null) {
        break missingId;
      }

      id = R.id.tvTicketTitle;
      TextView tvTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketTitle == null) {
        break missingId;
      }

      id = R.id.viewIndicator;
      // Unlike the TextView lookups, this one cannot fail on type, only on absence.
      View viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all four lookups, so a wrong root type is reported only
      // when every child exists.
      return new HelpItemTicketBinding((LinearLayout) rootView, tvRole, tvTicketDate, tvTicketTitle,
          viewIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
