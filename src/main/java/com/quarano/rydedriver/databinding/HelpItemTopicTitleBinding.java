/*
 * Binds the help_item_topic_title layout, a LinearLayout holding a content TextView and a title
 * TextView, to typed fields. inflate creates the layout and passes its root to bind. bind resolves
 * content first, then title, and builds the holder only when both exist. A missing view raises an
 * exception naming it.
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

public final class HelpItemTopicTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHelpTopicContent;

  @NonNull
  public final TextView tvHelpTopicTitle;

  private HelpItemTopicTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHelpTopicContent, @NonNull TextView tvHelpTopicTitle) {
    this.rootView = rootView;
    this.tvHelpTopicContent = tvHelpTopicContent;
    this.tvHelpTopicTitle = tvHelpTopicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpItemTopicTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpItemTopicTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's root rather than the parent, which bind
    // needs in order to search the right tree.
    View root = inflater.inflate(R.layout.help_item_topic_title, parent, false);
    // A true attachToParent with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpItemTopicTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID to id first, so a break leaves the first missing one. If content
    // is found but title is not, id ends as tv_help_topic_title.
    missingId: {
      id = R.id.tv_help_topic_content;
      TextView tvHelpTopicContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTopicContent == null) {
        break missingId;
      }

      id = R.id.tv_help_topic_title;
      TextView tvHelpTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTopicTitle == null) {
        break missingId;
      }

      // Reached only with both views found. The root must be a LinearLayout or this cast throws.
      return new HelpItemTopicTitleBinding((LinearLayout) rootView, tvHelpTopicContent,
          tvHelpTopicTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
