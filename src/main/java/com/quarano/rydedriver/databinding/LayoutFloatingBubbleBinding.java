/*
 * Wraps the layout_floating_bubble layout, whose RelativeLayout root holds a single required
 * ImageView. inflate passes the inflated root to bind, which looks up bubbleImage and throws a
 * NullPointerException with the resource name if it is absent.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class LayoutFloatingBubbleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bubbleImage;

  private LayoutFloatingBubbleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bubbleImage) {
    this.rootView = rootView;
    this.bubbleImage = bubbleImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root rather than parent.
    // Attaching, when asked for, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_floating_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingBubbleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bubbleImage;
      ImageView bubbleImage = ViewBindings.findChildViewById(rootView, id);
      if (bubbleImage == null) {
        break missingId;
      }

      return new LayoutFloatingBubbleBinding((RelativeLayout) rootView, bubbleImage);
    }
    // Only reachable after the single lookup failed, so id here is always bubbleImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
