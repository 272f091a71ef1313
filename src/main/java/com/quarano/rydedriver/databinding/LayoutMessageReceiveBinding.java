/*
 * Wraps the layout_message_receive layout, giving typed access to seven required views: an image
 * card, two ImageViews and four TextViews under a LinearLayout root. The inflate overloads inflate
 * the layout and pass its root to bind, which looks the views up in a fixed order. A null lookup
 * breaks out early and bind throws a NullPointerException naming that ID, so a returned binding
 * never has a null field. The field set matches the send-message binding, and only the layout
 * resource differs.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class LayoutMessageReceiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvImage;

  @NonNull
  public final ImageView imCheck;

  /**
   * Declared as an ImageView, and bind assigns to it the view found under tv_image_body.
   */
  @NonNull
  public final ImageView tvImageBody;

  @NonNull
  public final TextView tvLostFoundExpire;

  @NonNull
  public final TextView tvLostFoundExpireDescription;

  @NonNull
  public final TextView tvMessageBody;

  @NonNull
  public final TextView tvTime;

  private LayoutMessageReceiveBinding(@NonNull LinearLayout rootView, @NonNull CardView cvImage,
      @NonNull ImageView imCheck, @NonNull ImageView tvImageBody,
      @NonNull TextView tvLostFoundExpire, @NonNull TextView tvLostFoundExpireDescription,
      @NonNull TextView tvMessageBody, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cvImage = cvImage;
    this.imCheck = imCheck;
    this.tvImageBody = tvImageBody;
    this.tvLostFoundExpire = tvLostFoundExpire;
    this.tvLostFoundExpireDescription = tvLostFoundExpireDescription;
    this.tvMessageBody = tvMessageBody;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root keeps no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. With true, the inflater would
    // return parent and bind would be handed the wrong root.
    View root = inflater.inflate(R.layout.layout_message_receive, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageReceiveBinding bind(@NonNull View rootView) {
    int id;
    // Each find below breaks out of this block when it returns null, leaving id set to the ID that
    // failed. Getting past all seven lookups returns from inside the block.
    missingId: {
      id = R.id.cv_image;
      CardView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.im_check;
      ImageView imCheck = ViewBindings.findChildViewById(rootView, id);
      if (imCheck == null) {
        break missingId;
      }

      id = R.id.tv_image_body;
      ImageView tvImageBody = ViewBindings.findChildViewById(rootView, id);
      if (tvImageBody == null) {
        break missingId;
      }

      id = R.id.tv_lost_found_expire;
      TextView tvLostFoundExpire = ViewBindings.findChildViewById(rootView, id);
      if (tvLostFoundExpire == null) {
        break missingId;
      }

      id = R.id.tv_lost_found_expire_description;
      TextView tvLostFoundExpireDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLostFoundExpireDescription == null) {
        break missingId;
      }

      id = R.id.tv_message_body;
      TextView tvMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageBody == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast raises ClassCastException if rootView is not a LinearLayout.
      return new LayoutMessageReceiveBinding((LinearLayout) rootView, cvImage, imCheck, tvImageBody,
          tvLostFoundExpire, tvLostFoundExpireDescription, tvMessageBody, tvTime);
    }
    // getResourceName maps the numeric ID to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
