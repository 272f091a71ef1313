/*
 * Wraps the help_item_topic_add_attachment layout, which exposes no child views to its callers,
 * only the LinearLayout root. inflate creates the layout and bind wraps that root.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quarano.rydedriver.R;

public final class HelpItemTopicAddAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HelpItemTopicAddAttachmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpItemTopicAddAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpItemTopicAddAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.help_item_topic_add_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpItemTopicAddAttachmentBinding bind(@NonNull View rootView) {
    // There are no child lookups here to fail first, so a null root is rejected explicitly with an
    // exception carrying the text "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type than LinearLayout makes this cast throw.
    return new HelpItemTopicAddAttachmentBinding((LinearLayout) rootView);
  }
}
