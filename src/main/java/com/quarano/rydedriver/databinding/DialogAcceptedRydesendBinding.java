/*
 * Binds the dialog_accepted_rydesend resource's close button, instruction container and two text
 * views to typed fields. inflate creates the tree detached, optionally adds it to parent, and
 * hands the root to bind. bind looks up btn_close, ly_instruction, tv_instruction and tv_title in
 * that order, returning the binding only if all four exist and otherwise throwing with the first
 * absent id. The root must be a LinearLayout.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class DialogAcceptedRydesendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  /**
   * Looked up separately from tv_instruction. Each search covers the whole tree below the root, so
   * bind does not depend on whether tv_instruction sits inside this container.
   */
  @NonNull
  public final LinearLayout lyInstruction;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and has already checked that every view is non-null.
   */
  private DialogAcceptedRydesendBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull LinearLayout lyInstruction, @NonNull TextView tvInstruction,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.lyInstruction = lyInstruction;
    this.tvInstruction = tvInstruction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAcceptedRydesendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAcceptedRydesendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout's own root; attaching to parent happens
    // separately below.
    View root = inflater.inflate(R.layout.dialog_accepted_rydesend, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAcceptedRydesendBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so its resource name can be reported.
    int id;
    // If btn_close and tv_title are both absent, the break happens at btn_close and that id is
    // reported.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ly_instruction;
      LinearLayout lyInstruction = ViewBindings.findChildViewById(rootView, id);
      if (lyInstruction == null) {
        break missingId;
      }

      id = R.id.tv_instruction;
      TextView tvInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new DialogAcceptedRydesendBinding((LinearLayout) rootView, btnClose, lyInstruction,
          tvInstruction, tvTitle);
    }
    // Only this failure path resolves the numeric id to a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
