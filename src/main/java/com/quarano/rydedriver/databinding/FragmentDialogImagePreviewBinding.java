/*
 * Gives typed access to a dialog layout whose LinearLayout root holds a button, an image view and
 * a title text. The inflate overloads produce the tree and pass it to bind. bind looks up the
 * three children by id in sequence and builds the holder only when every lookup succeeds. If one
 * is absent, bind throws at once, naming the first missing id, so later children are never
 * searched.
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

public final class FragmentDialogImagePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView txtTitle;

  private FragmentDialogImagePreviewBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull ImageView ivImage, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivImage = ivImage;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with a null parent and false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here lets parent supply layout params without attaching; the addView
    // below attaches when the flag is true and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogImagePreviewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Sequence is btn_ok, iv_image, txt_title. If iv_image is absent, txt_title is never looked
      // up, and the message names iv_image.
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The three found views are passed through unchanged, and the root must be a LinearLayout
      // for the cast.
      return new FragmentDialogImagePreviewBinding((LinearLayout) rootView, btnOk, ivImage,
          txtTitle);
    }
    // Only a break gets here; id holds the first child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
