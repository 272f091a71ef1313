/*
 * Wraps the help_item_topic layout, a LinearLayout whose one required child is the topic title
 * TextView. inflate builds the layout and calls bind. bind returns a holder only when the title
 * view is present and otherwise throws.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class HelpItemTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHelpTopicTitle;

  private HelpItemTopicBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHelpTopicTitle) {
    this.rootView = rootView;
    this.tvHelpTopicTitle = tvHelpTopicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the topic row rather than the parent. Attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.help_item_topic, parent, false);
    // If attachToParent is true, parent must not be null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpItemTopicBinding bind(@NonNull View rootView) {
    int id;
    // This block has one lookup, so a break always means tv_help_topic_title was not found. The
    // code after the block reports that name.
    missingId: {
      id = R.id.tv_help_topic_title;
      TextView tvHelpTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTopicTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw a ClassCastException.
      return new HelpItemTopicBinding((LinearLayout) rootView, tvHelpTopicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
