/*
 * Binds the left-side image message row of help_item_ticket_image_message_left: imvAvatar,
 * imvPhoto and the tvNameDate text view under a RelativeLayout root. bind resolves the three ids
 * in that order and throws a NullPointerException with the resource name of the first id missing.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.quarano.rydedriver.R;

public final class HelpItemTicketImageMessageLeftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as CircularImageView from the circularimageview library, so the view with id imvAvatar
   * must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final CircularImageView imvAvatar;

  @NonNull
  public final ImageView imvPhoto;

  @NonNull
  public final TextView tvNameDate;

  private HelpItemTicketImageMessageLeftBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularImageView imvAvatar, @NonNull ImageView imvPhoto,
      @NonNull TextView tvNameDate) {
    this.rootView = rootView;
    this.imvAvatar = imvAvatar;
    this.imvPhoto = imvPhoto;
    this.tvNameDate = tvNameDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpItemTicketImageMessageLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching, when requested, happens after inflation through addView, so attachToParent true
   * with a null parent throws there before bind runs.
   */
  @NonNull
  public static HelpItemTicketImageMessageLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.help_item_ticket_image_message_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpItemTicketImageMessageLeftBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view is missing; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.imvAvatar;
      // The generic lookup's result is cast on assignment, so an imvAvatar of a plain ImageView
      // type throws ClassCastException rather than taking the missing-id path.
      CircularImageView imvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imvAvatar == null) {
        break missingId;
      }

      id = R.id.imvPhoto;
      ImageView imvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imvPhoto == null) {
        break missingId;
      }

      id = R.id.tvNameDate;
      TextView tvNameDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDate == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast after all three children were found.
      return new HelpItemTicketImageMessageLeftBinding((RelativeLayout) rootView, imvAvatar,
          imvPhoto, tvNameDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
