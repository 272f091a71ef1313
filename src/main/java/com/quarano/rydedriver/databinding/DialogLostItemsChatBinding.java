/*
 * Wraps the dialog_lost_items_chat layout, whose root is a CoordinatorLayout, and exposes its
 * reply Button, a CardView and two TextViews as final fields. Both inflate overloads end in bind,
 * which finds the four children by id in declaration order and throws on the first one that is
 * absent. Callers then reach the tree through getRoot, which returns the same CoordinatorLayout
 * that bind received.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class DialogLostItemsChatBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnReply;

  @NonNull
  public final CardView cvLostItem;

  @NonNull
  public final TextView tvPreviewMessage;

  @NonNull
  public final TextView tvRider;

  private DialogLostItemsChatBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnReply,
      @NonNull CardView cvLostItem, @NonNull TextView tvPreviewMessage, @NonNull TextView tvRider) {
    this.rootView = rootView;
    this.btnReply = btnReply;
    this.cvLostItem = cvLostItem;
    this.tvPreviewMessage = tvPreviewMessage;
    this.tvRider = tvRider;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLostItemsChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLostItemsChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as the layout root, so
    // the CoordinatorLayout cast in bind holds. The manual addView then attaches it only when
    // asked, and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.dialog_lost_items_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLostItemsChatBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its resource name.
    int id;
    // The id variable also serves as the error report. It is overwritten before each lookup, so
    // after a break it names exactly the missing view. For example, it holds tv_preview_message
    // when the first two lookups found their views.
    missingId: {
      id = R.id.btn_reply;
      Button btnReply = ViewBindings.findChildViewById(rootView, id);
      if (btnReply == null) {
        break missingId;
      }

      id = R.id.cv_lost_item;
      CardView cvLostItem = ViewBindings.findChildViewById(rootView, id);
      if (cvLostItem == null) {
        break missingId;
      }

      id = R.id.tv_preview_message;
      TextView tvPreviewMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewMessage == null) {
        break missingId;
      }

      id = R.id.tv_rider;
      TextView tvRider = ViewBindings.findChildViewById(rootView, id);
      if (tvRider == null) {
        break missingId;
      }

      return new DialogLostItemsChatBinding((CoordinatorLayout) rootView, btnReply, cvLostItem,
          tvPreviewMessage, tvRider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
