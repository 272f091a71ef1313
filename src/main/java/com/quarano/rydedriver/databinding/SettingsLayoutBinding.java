/*
 * Exposes the twenty-nine child views of R.layout.settings_layout, under a LinearLayout root, as
 * typed public fields. inflate inflates that layout and optionally adds it to a parent before
 * handing the root to bind. bind is also usable on its own with an existing root. bind finds every
 * child by id in a fixed sequence and creates the binding only after all lookups succeed.
 * Otherwise it throws, naming the missing id. The constructor is reachable only from bind, so
 * every field of a returned binding is non-null and comes from one root.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarano.rydedriver.R;

/**
 * Instances are immutable: all fields are final and set once by the constructor.
 */
public final class SettingsLayoutBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. It is typed LinearLayout because bind casts the root
   * to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields fall into groups by widget type: two Buttons, one ImageButton, one
   * ImageView, nine LinearLayouts, seven SwitchCompats and nine TextViews. Each is guaranteed
   * present only because bind refuses to build a binding with any of them missing.
   */
  @NonNull
  public final Button btnDeleteAccount;

  @NonNull
  public final Button btnFbLogin;

  @NonNull
  public final ImageButton btnStatusEdit;

  @NonNull
  public final ImageView imvNavigation;

  @NonNull
  public final LinearLayout lyEmail;

  @NonNull
  public final LinearLayout lyFacebook;

  @NonNull
  public final LinearLayout lyFloatingBubble;

  @NonNull
  public final LinearLayout lyMobile;

  @NonNull
  public final LinearLayout lyNavigation;

  @NonNull
  public final LinearLayout lyNotificationRydeFlash;

  @NonNull
  public final LinearLayout lyNotificationRydeX;

  @NonNull
  public final LinearLayout lyRydeSend;

  @NonNull
  public final LinearLayout lyStatus;

  /**
   * The seven SwitchCompat references are plain view references. Reading or setting their checked
   * state goes straight to the widgets in the layout.
   */
  @NonNull
  public final SwitchCompat swAvailable;

  @NonNull
  public final SwitchCompat swFloatingBubble;

  @NonNull
  public final SwitchCompat swHomeToWork;

  @NonNull
  public final SwitchCompat swRydeFlash;

  @NonNull
  public final SwitchCompat swRydeSchool;

  @NonNull
  public final SwitchCompat swRydeSend;

  @NonNull
  public final SwitchCompat swRydeX;

  @NonNull
  public final TextView tvAddNavigation;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailVerified;

  @NonNull
  public final TextView tvFacebookVerified;

  @NonNull
  public final TextView tvFbName;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvMobileVerified;

  @NonNull
  public final TextView tvNavigation;

  @NonNull
  public final TextView tvStatus;

  /**
   * Thirty parameters, many of the same type: nine LinearLayouts, seven SwitchCompats and nine
   * TextViews. The order here must match the argument order in bind's return statement exactly,
   * because swapping two same-typed arguments compiles without error but wires a field to the
   * wrong view.
   */
  private SettingsLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnDeleteAccount,
      @NonNull Button btnFbLogin, @NonNull ImageButton btnStatusEdit,
      @NonNull ImageView imvNavigation, @NonNull LinearLayout lyEmail,
      @NonNull LinearLayout lyFacebook, @NonNull LinearLayout lyFloatingBubble,
      @NonNull LinearLayout lyMobile, @NonNull LinearLayout lyNavigation,
      @NonNull LinearLayout lyNotificationRydeFlash, @NonNull LinearLayout lyNotificationRydeX,
      @NonNull LinearLayout lyRydeSend, @NonNull LinearLayout lyStatus,
      @NonNull SwitchCompat swAvailable, @NonNull SwitchCompat swFloatingBubble,
      @NonNull SwitchCompat swHomeToWork, @NonNull SwitchCompat swRydeFlash,
      @NonNull SwitchCompat swRydeSchool, @NonNull SwitchCompat swRydeSend,
      @NonNull SwitchCompat swRydeX, @NonNull TextView tvAddNavigation, @NonNull TextView tvEmail,
      @NonNull TextView tvEmailVerified, @NonNull TextView tvFacebookVerified,
      @NonNull TextView tvFbName, @NonNull TextView tvMobile, @NonNull TextView tvMobileVerified,
      @NonNull TextView tvNavigation, @NonNull TextView tvStatus) {
    // Straight assignment with no checks, since bind has already rejected nulls. Any other caller
    // would bypass that guarantee, which is why the constructor is private.
    this.rootView = rootView;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnFbLogin = btnFbLogin;
    this.btnStatusEdit = btnStatusEdit;
    this.imvNavigation = imvNavigation;
    this.lyEmail = lyEmail;
    this.lyFacebook = lyFacebook;
    this.lyFloatingBubble = lyFloatingBubble;
    this.lyMobile = lyMobile;
    this.lyNavigation = lyNavigation;
    this.lyNotificationRydeFlash = lyNotificationRydeFlash;
    this.lyNotificationRydeX = lyNotificationRydeX;
    this.lyRydeSend = lyRydeSend;
    this.lyStatus = lyStatus;
    this.swAvailable = swAvailable;
    this.swFloatingBubble = swFloatingBubble;
    this.swHomeToWork = swHomeToWork;
    this.swRydeFlash = swRydeFlash;
    this.swRydeSchool = swRydeSchool;
    this.swRydeSend = swRydeSend;
    this.swRydeX = swRydeX;
    this.tvAddNavigation = tvAddNavigation;
    this.tvEmail = tvEmail;
    this.tvEmailVerified = tvEmailVerified;
    this.tvFacebookVerified = tvFacebookVerified;
    this.tvFbName = tvFbName;
    this.tvMobile = tvMobile;
    this.tvMobileVerified = tvMobileVerified;
    this.tvNavigation = tvNavigation;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root bind received, so callers can use LinearLayout methods on it without a
    // cast.
    return rootView;
  }

  @NonNull
  public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false. The root is
    // neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView below keeps the return value
    // equal to the layout's own root. Passing true would make the inflater return the parent
    // instead. When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so the lookups search the same tree that is now inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static SettingsLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value is still available to the exception
    // code after a break.
    int id;
    // Runs twenty-nine lookups, each one overwriting id first, then testing for null. The first
    // null breaks out immediately and the remaining ids are never searched. The method therefore
    // reports only one missing view per call, even when several are absent.
    missingId: {
      id = R.id.btn_delete_account;
      // findChildViewById looks only below rootView, so the root's own id never satisfies any of
      // these lookups.
      Button btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.btn_fb_login;
      Button btnFbLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnFbLogin == null) {
        break missingId;
      }

      id = R.id.btnStatusEdit;
      ImageButton btnStatusEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnStatusEdit == null) {
        break missingId;
      }

      id = R.id.imv_navigation;
      ImageView imvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (imvNavigation == null) {
        break missingId;
      }

      id = R.id.ly_email;
      LinearLayout lyEmail = ViewBindings.findChildViewById(rootView, id);
      if (lyEmail == null) {
        break missingId;
      }

      id = R.id.ly_facebook;
      LinearLayout lyFacebook = ViewBindings.findChildViewById(rootView, id);
      if (lyFacebook == null) {
        break missingId;
      }

      id = R.id.ly_floating_bubble;
      LinearLayout lyFloatingBubble = ViewBindings.findChildViewById(rootView, id);
      if (lyFloatingBubble == null) {
        break missingId;
      }

      id = R.id.ly_mobile;
      LinearLayout lyMobile = ViewBindings.findChildViewById(rootView, id);
      if (lyMobile == null) {
        break missingId;
      }

      id = R.id.ly_navigation;
      LinearLayout lyNavigation = ViewBindings.findChildViewById(rootView, id);
      if (lyNavigation == null) {
        break missingId;
      }

      id = R.id.ly_notification_ryde_flash;
      LinearLayout lyNotificationRydeFlash = ViewBindings.findChildViewById(rootView, id);
      if (lyNotificationRydeFlash == null) {
        break missingId;
      }

      id = R.id.ly_notification_ryde_x;
      LinearLayout lyNotificationRydeX = ViewBindings.findChildViewById(rootView, id);
      if (lyNotificationRydeX == null) {
        break missingId;
      }

      id = R.id.ly_ryde_send;
      LinearLayout lyRydeSend = ViewBindings.findChildViewById(rootView, id);
      if (lyRydeSend == null) {
        break missingId;
      }

      id = R.id.ly_status;
      LinearLayout lyStatus = ViewBindings.findChildViewById(rootView, id);
      if (lyStatus == null) {
        break missingId;
      }

      id = R.id.swAvailable;
      SwitchCompat swAvailable = ViewBindings.findChildViewById(rootView, id);
      if (swAvailable == null) {
        break missingId;
      }

      id = R.id.sw_floating_bubble;
      SwitchCompat swFloatingBubble = ViewBindings.findChildViewById(rootView, id);
      if (swFloatingBubble == null) {
        break missingId;
      }

      id = R.id.sw_home_to_work;
      SwitchCompat swHomeToWork = ViewBindings.findChildViewById(rootView, id);
      if (swHomeToWork == null) {
        break missingId;
      }

      id = R.id.sw_ryde_flash;
      SwitchCompat swRydeFlash = ViewBindings.findChildViewById(rootView, id);
      if (swRydeFlash == null) {
        break missingId;
      }

      id = R.id.sw_ryde_school;
      SwitchCompat swRydeSchool = ViewBindings.findChildViewById(rootView, id);
      if (swRydeSchool == null) {
        break missingId;
      }

      id = R.id.sw_ryde_send;
      SwitchCompat swRydeSend = ViewBindings.findChildViewById(rootView, id);
      if (swRydeSend == null) {
        break missingId;
      }

      id = R.id.sw_ryde_x;
      SwitchCompat swRydeX = ViewBindings.findChildViewById(rootView, id);
      if (swRydeX == null) {
        break missingId;
      }

      id = R.id.tv_add_navigation;
      TextView tvAddNavigation = ViewBindings.findChildViewById(rootView, id);
      if (tvAddNavigation == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_verified;
      TextView tvEmailVerified = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailVerified == null) {
        break missingId;
      }

      id = R.id.tv_facebook_verified;
      TextView tvFacebookVerified = ViewBindings.findChildViewById(rootView, id);
      if (tvFacebookVerified == null) {
        break missingId;
      }

      id = R.id.tv_fb_name;
      TextView tvFbName = ViewBindings.findChildViewById(rootView, id);
      if (tvFbName == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tv_mobile_verified;
      TextView tvMobileVerified = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileVerified == null) {
        break missingId;
      }

      id = R.id.tv_navigation;
      TextView tvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (tvNavigation == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only if all twenty-nine lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout, so bind accepts only roots of that type.
      return new SettingsLayoutBinding((LinearLayout) rootView, btnDeleteAccount, btnFbLogin,
          btnStatusEdit, imvNavigation, lyEmail, lyFacebook, lyFloatingBubble, lyMobile,
          lyNavigation, lyNotificationRydeFlash, lyNotificationRydeX, lyRydeSend, lyStatus,
          swAvailable, swFloatingBubble, swHomeToWork, swRydeFlash, swRydeSchool, swRydeSend,
          swRydeX, tvAddNavigation, tvEmail, tvEmailVerified, tvFacebookVerified, tvFbName,
          tvMobile, tvMobileVerified, tvNavigation, tvStatus);
    }
    // Example: if tv_fb_name is absent, the twenty-four lookups before it succeed, the break
    // leaves id equal to R.id.tv_fb_name, and the four later lookups never run. getResourceName
    // then turns that id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the missing resource's name attached. Callers that catch
    // only other exception types will not intercept a binding failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
