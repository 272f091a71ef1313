/*
 * Wraps the help_item_topic_form_title layout, a LinearLayout with a single required title
 * TextView. inflate builds the layout and delegates to bind. bind looks for that TextView and
 * either returns a holder with it or throws naming the missing ID.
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

public final class HelpItemTopicFormTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHelpTopicFormTitle;

  private HelpItemTopicFormTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHelpTopicFormTitle) {
    this.rootView = rootView;
    this.tvHelpTopicFormTitle = tvHelpTopicFormTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpItemTopicFormTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpItemTopicFormTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this row, not the parent. A null parent is
    // allowed only when attachToParent is false, since addView is then never called.
    View root = inflater.inflate(R.layout.help_item_topic_form_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpItemTopicFormTitleBinding bind(@NonNull View rootView) {
    int id;
    // Only one view is looked up, so breaking out of this block always means
    // tv_help_topic_form_title was absent from the root's children.
    missingId: {
      id = R.id.tv_help_topic_form_title;
      TextView tvHelpTopicFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTopicFormTitle == null) {
        break missingId;
      }

      // This cast requires the root to be a LinearLayout and throws a ClassCastException
      // otherwise.
      return new HelpItemTopicFormTitleBinding((LinearLayout) rootView, tvHelpTopicFormTitle);
    }
    // getResourceName gives the full package, type and entry name, which makes the exception point
    // at the exact missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
