/*
 * Gives typed access to the seven child views of R.layout.requests_layout. Both inflate methods
 * build the view tree and pass its root to bind. bind can also take a root that was inflated
 * elsewhere. It finds each child by id and, only when all seven are found, passes them to the
 * private constructor. A returned binding therefore never holds a null field, and a missing view
 * ends in an exception instead.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class RequestsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StickyListHeadersListView lvRideRequest;

  @NonNull
  public final LinearLayout lyRydeFlashLabel;

  @NonNull
  public final LinearLayout lyRydeHireIneligible;

  @NonNull
  public final LinearLayout lyRydeSendInstructions;

  @NonNull
  public final LinearLayout noRequest;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView txtAlert;

  /**
   * Private, so bind is the only way to get an instance, and every reference comes from the same
   * root after a successful lookup.
   */
  private RequestsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull StickyListHeadersListView lvRideRequest, @NonNull LinearLayout lyRydeFlashLabel,
      @NonNull LinearLayout lyRydeHireIneligible, @NonNull LinearLayout lyRydeSendInstructions,
      @NonNull LinearLayout noRequest, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView txtAlert) {
    this.rootView = rootView;
    this.lvRideRequest = lvRideRequest;
    this.lyRydeFlashLabel = lyRydeFlashLabel;
    this.lyRydeHireIneligible = lyRydeHireIneligible;
    this.lyRydeSendInstructions = lyRydeSendInstructions;
    this.noRequest = noRequest;
    this.swipeContainer = swipeContainer;
    this.txtAlert = txtAlert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot. The parent only supplies layout params here, and
    // attaching is done explicitly below. parent must not be null when attachToParent is true, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.requests_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first view not
    // found. For example, if lvRideRequest exists but ly_rydeFlashLabel does not, the block exits
    // at the second step and the last five ids are never checked.
    missingId: {
      id = R.id.lvRideRequest;
      StickyListHeadersListView lvRideRequest = ViewBindings.findChildViewById(rootView, id);
      if (lvRideRequest == null) {
        break missingId;
      }

      id = R.id.ly_rydeFlashLabel;
      LinearLayout lyRydeFlashLabel = ViewBindings.findChildViewById(rootView, id);
      if (lyRydeFlashLabel == null) {
        break missingId;
      }

      id = R.id.ly_ryde_hire_ineligible;
      LinearLayout lyRydeHireIneligible = ViewBindings.findChildViewById(rootView, id);
      if (lyRydeHireIneligible == null) {
        break missingId;
      }

      id = R.id.ly_ryde_send_instructions;
      LinearLayout lyRydeSendInstructions = ViewBindings.findChildViewById(rootView, id);
      if (lyRydeSendInstructions == null) {
        break missingId;
      }

      id = R.id.noRequest;
      LinearLayout noRequest = ViewBindings.findChildViewById(rootView, id);
      if (noRequest == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.txtAlert;
      TextView txtAlert = ViewBindings.findChildViewById(rootView, id);
      if (txtAlert == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a RelativeLayout.
      return new RequestsLayoutBinding((RelativeLayout) rootView, lvRideRequest, lyRydeFlashLabel,
          lyRydeHireIneligible, lyRydeSendInstructions, noRequest, swipeContainer, txtAlert);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
