/*
 * Exposes the form row of the help_item_topic_form layout, an EditText for input and a title
 * TextView, under a LinearLayout root. inflate creates the layout and passes the root to bind.
 * bind searches for the input field first, then the title, and builds the holder only when both
 * are present.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class HelpItemTopicFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtHelpTopicForm;

  @NonNull
  public final TextView tvHelpTopicFormTitle;

  private HelpItemTopicFormBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtHelpTopicForm, @NonNull TextView tvHelpTopicFormTitle) {
    this.rootView = rootView;
    this.edtHelpTopicForm = edtHelpTopicForm;
    this.tvHelpTopicFormTitle = tvHelpTopicFormTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpItemTopicFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpItemTopicFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the form row itself, so bind searches the right tree.
    // Attaching, when requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.help_item_topic_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpItemTopicFormBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If the EditText is missing, the break leaves id as
    // edt_help_topic_form and the title is never searched for. If the EditText is present but the
    // title is not, id names the title instead.
    missingId: {
      id = R.id.edt_help_topic_form;
      // Assigned to EditText, so a view with this ID that is not an EditText fails with a
      // ClassCastException.
      EditText edtHelpTopicForm = ViewBindings.findChildViewById(rootView, id);
      if (edtHelpTopicForm == null) {
        break missingId;
      }

      id = R.id.tv_help_topic_form_title;
      TextView tvHelpTopicFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpTopicFormTitle == null) {
        break missingId;
      }

      return new HelpItemTopicFormBinding((LinearLayout) rootView, edtHelpTopicForm,
          tvHelpTopicFormTitle);
    }
    // The failing ID is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
