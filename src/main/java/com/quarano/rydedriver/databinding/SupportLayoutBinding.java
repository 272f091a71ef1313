/*
 * Resolves six required child views from a LinearLayout-rooted layout, five LinearLayout
 * containers and one TextView, and hands them out as final fields next to that root. Callers
 * either inflate the layout through an inflate overload or pass an existing view to bind. Both
 * paths meet in bind, which checks the views in a fixed order and throws on the first one that is
 * absent.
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

/**
 * The constructor is private, so instances come only from bind, and every public field is already
 * resolved once a caller holds one.
 */
public final class SupportLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout aboutItemContain;

  @NonNull
  public final LinearLayout emailItemContainer;

  @NonNull
  public final LinearLayout faqContainer;

  @NonNull
  public final LinearLayout policyItemContain;

  @NonNull
  public final LinearLayout termItemContain;

  @NonNull
  public final TextView versionText;

  private SupportLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout aboutItemContain, @NonNull LinearLayout emailItemContainer,
      @NonNull LinearLayout faqContainer, @NonNull LinearLayout policyItemContain,
      @NonNull LinearLayout termItemContain, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.aboutItemContain = aboutItemContain;
    this.emailItemContainer = emailItemContainer;
    this.faqContainer = faqContainer;
    this.policyItemContain = policyItemContain;
    this.termItemContain = termItemContain;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view given to bind, the ancestor of every bound child field.
    return rootView;
  }

  @NonNull
  public static SupportLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and is never
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.support_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set.
    // For example, if faqContainer is missing, the first two views were found, id equals
    // R.id.faqContainer, and the last three lookups never run.
    missingId: {
      id = R.id.aboutItemContain;
      LinearLayout aboutItemContain = ViewBindings.findChildViewById(rootView, id);
      if (aboutItemContain == null) {
        break missingId;
      }

      id = R.id.emailItemContainer;
      LinearLayout emailItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailItemContainer == null) {
        break missingId;
      }

      id = R.id.faqContainer;
      LinearLayout faqContainer = ViewBindings.findChildViewById(rootView, id);
      if (faqContainer == null) {
        break missingId;
      }

      id = R.id.policyItemContain;
      LinearLayout policyItemContain = ViewBindings.findChildViewById(rootView, id);
      if (policyItemContain == null) {
        break missingId;
      }

      id = R.id.termItemContain;
      LinearLayout termItemContain = ViewBindings.findChildViewById(rootView, id);
      if (termItemContain == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      return new SupportLayoutBinding((LinearLayout) rootView, aboutItemContain,
          emailItemContainer, faqContainer, policyItemContain, termItemContain, versionText);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception message
    // names the missing view instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
