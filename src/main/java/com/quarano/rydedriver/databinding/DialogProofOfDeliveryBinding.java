/*
 * Exposes the close Button, the ImageView and the two TextViews of the dialog_proof_of_delivery
 * layout as public final fields. inflate turns the layout into a view tree and hands its root to
 * bind. bind checks the four ids in a fixed order and either returns an instance with every field
 * set or throws, so callers never receive a partly filled binding.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class DialogProofOfDeliveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView imvProofOfDelivery;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvTitle;

  private DialogProofOfDeliveryBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull ImageView imvProofOfDelivery, @NonNull TextView tvNote, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imvProofOfDelivery = imvProofOfDelivery;
    this.tvNote = tvNote;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProofOfDeliveryBinding bind(@NonNull View rootView) {
    int id;
    // The order is btn_close, imv_proof_of_delivery, tv_note, tv_title. The first null ends the
    // block, so if both tv_note and tv_title are absent, only tv_note is named.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.imv_proof_of_delivery;
      ImageView imvProofOfDelivery = ViewBindings.findChildViewById(rootView, id);
      if (imvProofOfDelivery == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogProofOfDeliveryBinding((LinearLayout) rootView, btnClose,
          imvProofOfDelivery, tvNote, tvTitle);
    }
    // getResourceName returns the full package:type/entry name, so the message ends in id/tv_note
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogProofOfDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProofOfDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout's own root, which bind needs;
    // the parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.dialog_proof_of_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
