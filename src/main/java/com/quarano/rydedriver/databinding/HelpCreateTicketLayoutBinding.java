/*
 * Holds the submit button and ticket list of the help_create_ticket_layout layout under a
 * LinearLayout root. inflate builds the tree and delegates to bind, which looks both children up
 * and throws if either is absent, naming the first missing id.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class HelpCreateTicketLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final RecyclerView recyclerCreateTicket;

  private HelpCreateTicketLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull RecyclerView recyclerCreateTicket) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.recyclerCreateTicket = recyclerCreateTicket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpCreateTicketLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added to parent after inflation, so parent must then
   * be non-null.
   */
  @NonNull
  public static HelpCreateTicketLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.help_create_ticket_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpCreateTicketLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view is missing; id then holds its resource id.
    int id;
    missingId: {
      // The button is checked first, so when both children are absent the exception names
      // btn_submit.
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.recycler_create_ticket;
      // The lookup result is assigned to a RecyclerView variable, so a view with this id of
      // another type throws ClassCastException here rather than returning null.
      RecyclerView recyclerCreateTicket = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCreateTicket == null) {
        break missingId;
      }

      // The root cast to LinearLayout fails with ClassCastException if the layout's root is of
      // another type.
      return new HelpCreateTicketLayoutBinding((LinearLayout) rootView, btnSubmit,
          recyclerCreateTicket);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
