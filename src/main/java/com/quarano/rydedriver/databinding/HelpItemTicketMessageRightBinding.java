/*
 * Same pattern as the left-side row, here for the help_item_ticket_message_right layout. A ticket
 * message row's avatar, message text and name/date text become typed fields. inflate creates the
 * layout and calls bind, while bind on its own wraps an existing root. Any missing child makes
 * bind throw rather than return a partial holder.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.quarano.rydedriver.R;

public final class HelpItemTicketMessageRightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularImageView imvAvatar;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNameDate;

  private HelpItemTicketMessageRightBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularImageView imvAvatar, @NonNull TextView tvMessage,
      @NonNull TextView tvNameDate) {
    this.rootView = rootView;
    this.imvAvatar = imvAvatar;
    this.tvMessage = tvMessage;
    this.tvNameDate = tvNameDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpItemTicketMessageRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpItemTicketMessageRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the returned view is the row itself and not the parent.
    // Adding it by hand below keeps the same result while still attaching on request.
    View root = inflater.inflate(R.layout.help_item_ticket_message_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpItemTicketMessageRightBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in field order and stop at the first null. id then still holds that
    // view's ID, which the error message turns into a name.
    missingId: {
      id = R.id.imvAvatar;
      CircularImageView imvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imvAvatar == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvNameDate;
      TextView tvNameDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDate == null) {
        break missingId;
      }

      // Only reached once every lookup succeeded. A root of any type other than RelativeLayout
      // fails on this cast.
      return new HelpItemTicketMessageRightBinding((RelativeLayout) rootView, imvAvatar, tvMessage,
          tvNameDate);
    }
    // getResourceName returns the full resource name, with package, type and entry, so the message
    // can name the layout's missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
