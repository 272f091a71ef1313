/*
 * Binds the trip-detail screen: a CoordinatorLayout root with a close icon, an image, an action
 * footer holding call, cancel and chat layouts, a message panel, a slide-accept layout and a
 * cancel view. It also includes a nested layout exposed through ContentTripdetailMainBinding.
 * inflate creates the tree and calls bind, which resolves ten children by id in field order. bind
 * wraps the included one in its own binding before continuing, then passes everything to the
 * private constructor. The binding's references stay fixed afterward.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class FragmentTripdetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imvCloseKeepApp;

  /**
   * This is the nested binding for the included layout, not the raw view, so its inner views are
   * reached through this object.
   */
  @NonNull
  public final ContentTripdetailMainBinding include;

  @NonNull
  public final ImageView keepRydeA;

  @NonNull
  public final LinearLayout lyActionFooter;

  @NonNull
  public final LinearLayout lyCall;

  @NonNull
  public final LinearLayout lyCancel;

  @NonNull
  public final LinearLayout lyChat;

  @NonNull
  public final LinearLayout lyKeepAppMessage;

  @NonNull
  public final LinearLayout lySlideAccept;

  /**
   * Typed as plain View, so any view type carrying vw_cancel satisfies the lookup.
   */
  @NonNull
  public final View vwCancel;

  private FragmentTripdetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView imvCloseKeepApp, @NonNull ContentTripdetailMainBinding include,
      @NonNull ImageView keepRydeA, @NonNull LinearLayout lyActionFooter,
      @NonNull LinearLayout lyCall, @NonNull LinearLayout lyCancel, @NonNull LinearLayout lyChat,
      @NonNull LinearLayout lyKeepAppMessage, @NonNull LinearLayout lySlideAccept,
      @NonNull View vwCancel) {
    this.rootView = rootView;
    this.imvCloseKeepApp = imvCloseKeepApp;
    this.include = include;
    this.keepRydeA = keepRydeA;
    this.lyActionFooter = lyActionFooter;
    this.lyCall = lyCall;
    this.lyCancel = lyCancel;
    this.lyChat = lyChat;
    this.lyKeepAppMessage = lyKeepAppMessage;
    this.lySlideAccept = lySlideAccept;
    this.vwCancel = vwCancel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripdetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. parent only provides layout parameters, and a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_tripdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripdetailBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break reports the first absent child. If both ly_call
    // and ly_chat are absent, only ly_call is named.
    missingId: {
      id = R.id.imv_close_keep_app;
      ImageView imvCloseKeepApp = ViewBindings.findChildViewById(rootView, id);
      if (imvCloseKeepApp == null) {
        break missingId;
      }

      id = R.id.include;
      // Looked up as a plain View because its structure is handled by
      // ContentTripdetailMainBinding.bind below.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The included layout is bound as soon as it is found, before the remaining lookups.
      // Whatever that bind does happens even if a later child here turns out to be absent.
      ContentTripdetailMainBinding binding_include = ContentTripdetailMainBinding.bind(include);

      id = R.id.keep_ryde_a;
      ImageView keepRydeA = ViewBindings.findChildViewById(rootView, id);
      if (keepRydeA == null) {
        break missingId;
      }

      id = R.id.ly_action_footer;
      LinearLayout lyActionFooter = ViewBindings.findChildViewById(rootView, id);
      if (lyActionFooter == null) {
        break missingId;
      }

      id = R.id.ly_call;
      LinearLayout lyCall = ViewBindings.findChildViewById(rootView, id);
      if (lyCall == null) {
        break missingId;
      }

      id = R.id.ly_cancel;
      LinearLayout lyCancel = ViewBindings.findChildViewById(rootView, id);
      if (lyCancel == null) {
        break missingId;
      }

      id = R.id.ly_chat;
      LinearLayout lyChat = ViewBindings.findChildViewById(rootView, id);
      if (lyChat == null) {
        break missingId;
      }

      id = R.id.ly_keep_app_message;
      LinearLayout lyKeepAppMessage = ViewBindings.findChildViewById(rootView, id);
      if (lyKeepAppMessage == null) {
        break missingId;
      }

      id = R.id.ly_slide_accept;
      LinearLayout lySlideAccept = ViewBindings.findChildViewById(rootView, id);
      if (lySlideAccept == null) {
        break missingId;
      }

      id = R.id.vw_cancel;
      View vwCancel = ViewBindings.findChildViewById(rootView, id);
      if (vwCancel == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root and otherwise throws ClassCastException.
      return new FragmentTripdetailBinding((CoordinatorLayout) rootView, imvCloseKeepApp,
          binding_include, keepRydeA, lyActionFooter, lyCall, lyCancel, lyChat, lyKeepAppMessage,
          lySlideAccept, vwCancel);
    }
    // Only reachable through a break. The resource name of the failing id, e.g.
    // package:id/vw_cancel, completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
