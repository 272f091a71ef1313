/*
 * Holds typed references to the chat screen's views from fragment_rydechat: a message field,
 * camera and send icons, message and shortcut lists, and their container layouts. Both inflate
 * overloads build the view tree and pass its root to bind, which resolves each child by id once.
 * The private constructor stores the results in final fields, so a binding never changes
 * afterward.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

public final class FragmentRydechatBinding implements ViewBinding {
  /**
   * The inflated root; lyRydechat refers to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCamera;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final LinearLayout lyChatbox;

  @NonNull
  public final RelativeLayout lyCheckTripdetail;

  @NonNull
  public final LinearLayout lyRydechat;

  @NonNull
  public final LinearLayout lyShortcut;

  @NonNull
  public final RecyclerView recyclerMessage;

  @NonNull
  public final RecyclerView recyclerShortcut;

  private FragmentRydechatBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnCamera,
      @NonNull ImageView btnSend, @NonNull EditText etMessage, @NonNull LinearLayout lyChatbox,
      @NonNull RelativeLayout lyCheckTripdetail, @NonNull LinearLayout lyRydechat,
      @NonNull LinearLayout lyShortcut, @NonNull RecyclerView recyclerMessage,
      @NonNull RecyclerView recyclerShortcut) {
    this.rootView = rootView;
    this.btnCamera = btnCamera;
    this.btnSend = btnSend;
    this.etMessage = etMessage;
    this.lyChatbox = lyChatbox;
    this.lyCheckTripdetail = lyCheckTripdetail;
    this.lyRydechat = lyRydechat;
    this.lyShortcut = lyShortcut;
    this.recyclerMessage = recyclerMessage;
    this.recyclerShortcut = recyclerShortcut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRydechatBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated with no parent layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRydechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout parameters and attaching
    // happens below. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_rydechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRydechatBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break out of this labeled block leaves id naming the
    // first absent child. Lookups run in field order: if both btn_send and et_message are absent,
    // only btn_send is reported.
    missingId: {
      id = R.id.btn_camera;
      ImageView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_send;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.ly_chatbox;
      LinearLayout lyChatbox = ViewBindings.findChildViewById(rootView, id);
      if (lyChatbox == null) {
        break missingId;
      }

      id = R.id.ly_check_tripdetail;
      RelativeLayout lyCheckTripdetail = ViewBindings.findChildViewById(rootView, id);
      if (lyCheckTripdetail == null) {
        break missingId;
      }

      // lyRydechat is the root itself, so it is cast from rootView rather than searched for among
      // the children. A non-LinearLayout root fails here with ClassCastException.
      LinearLayout lyRydechat = (LinearLayout) rootView;

      id = R.id.ly_shortcut;
      LinearLayout lyShortcut = ViewBindings.findChildViewById(rootView, id);
      if (lyShortcut == null) {
        break missingId;
      }

      id = R.id.recycler_message;
      RecyclerView recyclerMessage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMessage == null) {
        break missingId;
      }

      id = R.id.recycler_shortcut;
      RecyclerView recyclerShortcut = ViewBindings.findChildViewById(rootView, id);
      if (recyclerShortcut == null) {
        break missingId;
      }

      return new FragmentRydechatBinding((LinearLayout) rootView, btnCamera, btnSend, etMessage,
          lyChatbox, lyCheckTripdetail, lyRydechat, lyShortcut, recyclerMessage, recyclerShortcut);
    }
    // Reached only through a break. getResourceName turns the failing id into its
    // package:type/entry name, so a missing ly_shortcut yields a message ending in id/ly_shortcut.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
