/*
 * Gives typed access to the views of the help ticket details layout, so callers do not have to
 * look each one up. Both inflate overloads inflate the layout resource and pass its root to bind.
 * bind finds all ten child views by ID and stops at the first one that is absent. When all are
 * found, it passes them and the root, cast to LinearLayout, to the private constructor. A caller
 * can also call bind directly on a view it inflated itself, and getRoot then returns that same
 * view.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class HelpTicketDetailsLayoutBinding implements ViewBinding {
  /**
   * The layout's top-level view. It is private and reachable only through getRoot, while the
   * public fields below are views found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAttachment;

  @NonNull
  public final Button btnSendMessage;

  @NonNull
  public final Button btnTripDetails;

  @NonNull
  public final EditText edtInputMessage;

  @NonNull
  public final LinearLayout lyTicketHeader;

  @NonNull
  public final RelativeLayout lyTicketInput;

  @NonNull
  public final RecyclerView recyclerMessages;

  @NonNull
  public final SwipeRefreshLayout srlMessages;

  @NonNull
  public final TextView tvTicketDate;

  @NonNull
  public final TextView tvTicketTitle;

  /**
   * Private, so instances come only from bind, and every field has been checked for null before
   * construction.
   */
  private HelpTicketDetailsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAttachment, @NonNull Button btnSendMessage, @NonNull Button btnTripDetails,
      @NonNull EditText edtInputMessage, @NonNull LinearLayout lyTicketHeader,
      @NonNull RelativeLayout lyTicketInput, @NonNull RecyclerView recyclerMessages,
      @NonNull SwipeRefreshLayout srlMessages, @NonNull TextView tvTicketDate,
      @NonNull TextView tvTicketTitle) {
    this.rootView = rootView;
    this.btnAttachment = btnAttachment;
    this.btnSendMessage = btnSendMessage;
    this.btnTripDetails = btnTripDetails;
    this.edtInputMessage = edtInputMessage;
    this.lyTicketHeader = lyTicketHeader;
    this.lyTicketInput = lyTicketInput;
    this.recyclerMessages = recyclerMessages;
    this.srlMessages = srlMessages;
    this.tvTicketDate = tvTicketDate;
    this.tvTicketTitle = tvTicketTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpTicketDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's own
    // layout_ attributes do not take effect until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpTicketDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because an attaching inflate returns the parent
    // rather than the new view, and bind needs the layout root. The parent is still passed so the
    // root gets layout params built from it.
    View root = inflater.inflate(R.layout.help_ticket_details_layout, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpTicketDetailsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so breaking out of this block leaves id
    // naming the view that was not found.
    missingId: {
      id = R.id.btnAttachment;
      Button btnAttachment = ViewBindings.findChildViewById(rootView, id);
      if (btnAttachment == null) {
        break missingId;
      }

      id = R.id.btnSendMessage;
      Button btnSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMessage == null) {
        break missingId;
      }

      id = R.id.btnTripDetails;
      Button btnTripDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnTripDetails == null) {
        break missingId;
      }

      id = R.id.edtInputMessage;
      EditText edtInputMessage = ViewBindings.findChildViewById(rootView, id);
      if (edtInputMessage == null) {
        break missingId;
      }

      id = R.id.lyTicketHeader;
      LinearLayout lyTicketHeader = ViewBindings.findChildViewById(rootView, id);
      if (lyTicketHeader == null) {
        break missingId;
      }

      id = R.id.lyTicketInput;
      RelativeLayout lyTicketInput = ViewBindings.findChildViewById(rootView, id);
      if (lyTicketInput == null) {
        break missingId;
      }

      id = R.id.recyclerMessages;
      RecyclerView recyclerMessages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMessages == null) {
        break missingId;
      }

      id = R.id.srlMessages;
      SwipeRefreshLayout srlMessages = ViewBindings.findChildViewById(rootView, id);
      if (srlMessages == null) {
        break missingId;
      }

      id = R.id.tvTicketDate;
      TextView tvTicketDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketDate == null) {
        break missingId;
      }

      id = R.id.tvTicketTitle;
      TextView tvTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, so bind accepts only
      // a root of that type.
      return new HelpTicketDetailsLayoutBinding((LinearLayout) rootView, btnAttachment,
          btnSendMessage, btnTripDetails, edtInputMessage, lyTicketHeader, lyTicketInput,
          recyclerMessages, srlMessages, tvTicketDate, tvTicketTitle);
    }
    // For example, if both btnSendMessage and tvTicketTitle are absent, the search stops at
    // btnSendMessage and only that resource is named, because the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
