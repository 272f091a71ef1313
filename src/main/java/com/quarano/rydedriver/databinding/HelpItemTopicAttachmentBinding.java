/*
 * Gives typed access to one attachment row in the help_item_topic_attachment layout. The row has a
 * bottom spacer view, a name TextView and a Button, under a LinearLayout root. inflate produces
 * the layout and forwards its root to bind. bind resolves the three children in turn and throws on
 * the first one that is absent, so callers always receive either a complete holder or an
 * exception.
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

public final class HelpItemTopicAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View tvHelpTopicAttachmentBottomSpace;

  @NonNull
  public final TextView tvHelpTopicAttachmentName;

  @NonNull
  public final Button tvHelpTopicAttachmentRemove;

  private HelpItemTopicAttachmentBinding(@NonNull LinearLayout rootView,
      @NonNull View tvHelpTopicAttachmentBottomSpace,
      @NonNull TextView tvHelpTopicAttachmentName,
      @NonNull Button tvHelpTopicAttachmentRemove) {
    this.rootView = rootView;
    this.tvHelpTopicAttachmentBottomSpace = tvHelpTopicAttachmentBottomSpace;
    this.tvHelpTopicAttachmentName = tvHelpTopicAttachmentName;
    this.tvHelpTopicAttachmentRemove = tvHelpTopicAttachmentRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpItemTopicAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpItemTopicAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that inflate returns the row itself. When a parent is given
    // it still supplies layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.help_item_topic_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpItemTopicAttachmentBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id takes the ID being searched for. If the name view is missing, the
    // break leaves id holding tv_help_topic_attachment_name, and the error below names it.
    missingId: {
      id = R.id.tv_help_topic_attachment_bottom_space;
      // Typed as plain View, so any kind of view with this ID satisfies the lookup.
      View tvHelpTopicAttachmentBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTopicAttachmentBottomSpace == null) {
        break missingId;
      }

      id = R.id.tv_help_topic_attachment_name;
      TextView tvHelpTopicAttachmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTopicAttachmentName == null) {
        break missingId;
      }

      id = R.id.tv_help_topic_attachment_remove;
      // The lookup result is assigned to a Button. A view with this ID of an unrelated type fails
      // with a ClassCastException rather than a null.
      Button tvHelpTopicAttachmentRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTopicAttachmentRemove == null) {
        break missingId;
      }

      return new HelpItemTopicAttachmentBinding((LinearLayout) rootView,
          tvHelpTopicAttachmentBottomSpace, tvHelpTopicAttachmentName, tvHelpTopicAttachmentRemove
          );
    }
    // getResourceName expands the stored ID into its full package, type and entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
