/*
 * Holds typed references to the avatar image, message text and name/date text of one left-side
 * ticket message row. The row comes either from inflate, which builds the
 * help_item_ticket_message_left layout and passes its root to bind, or from a root handed straight
 * to bind. bind finds all three child views before it builds the holder, so a returned instance
 * has no null field.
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

public final class HelpItemTicketMessageLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularImageView imvAvatar;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvNameDate;

  private HelpItemTicketMessageLeftBinding(@NonNull RelativeLayout rootView,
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
  public static HelpItemTicketMessageLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpItemTicketMessageLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes this call return the row's own root. With true it
    // would return the parent, and bind would search the wrong tree. A non-null parent still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.help_item_ticket_message_left, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpItemTicketMessageLeftBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first ID that was not found.
    // For example, if imvAvatar is found and tvMessage is not, the error names tvMessage.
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

      // If the root view is not a RelativeLayout, this cast throws a ClassCastException.
      return new HelpItemTicketMessageLeftBinding((RelativeLayout) rootView, imvAvatar, tvMessage,
          tvNameDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
