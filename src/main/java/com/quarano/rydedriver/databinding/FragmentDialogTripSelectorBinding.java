/*
 * Binds the fragment_dialog_trip_selector layout, the largest binding here, with sixteen fields.
 * They are the advance_request and title TextViews, the apply Button, seven CustomDayView views d0
 * to d6, a separator View, three CustomTimePicker views and a Material TabLayout, plus the root.
 * inflate builds the tree from the layout resource and passes it to bind, which searches for each
 * child in a fixed order. Either all fifteen child views are found and a binding is returned, or a
 * NullPointerException names the first missing id and no binding is made.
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

import com.google.android.material.tabs.TabLayout;
import com.quarano.rydedriver.R;

import xyz.brimerix.commonLibs.utils.ui.CustomDayView;
import xyz.brimerix.commonLibs.utils.ui.CustomTimePicker;

public final class FragmentDialogTripSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView advanceRequest;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final CustomDayView d0;

  @NonNull
  public final CustomDayView d1;

  @NonNull
  public final CustomDayView d2;

  @NonNull
  public final CustomDayView d3;

  @NonNull
  public final CustomDayView d4;

  @NonNull
  public final CustomDayView d5;

  @NonNull
  public final CustomDayView d6;

  @NonNull
  public final View lySeparator;

  @NonNull
  public final CustomTimePicker npAmpm;

  @NonNull
  public final CustomTimePicker npHours;

  @NonNull
  public final CustomTimePicker npMins;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every field is set
   * from a successful lookup.
   */
  private FragmentDialogTripSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView advanceRequest, @NonNull Button btnApply, @NonNull CustomDayView d0,
      @NonNull CustomDayView d1, @NonNull CustomDayView d2, @NonNull CustomDayView d3,
      @NonNull CustomDayView d4, @NonNull CustomDayView d5, @NonNull CustomDayView d6,
      @NonNull View lySeparator, @NonNull CustomTimePicker npAmpm,
      @NonNull CustomTimePicker npHours, @NonNull CustomTimePicker npMins,
      @NonNull TabLayout tabLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.advanceRequest = advanceRequest;
    this.btnApply = btnApply;
    this.d0 = d0;
    this.d1 = d1;
    this.d2 = d2;
    this.d3 = d3;
    this.d4 = d4;
    this.d5 = d5;
    this.d6 = d6;
    this.lySeparator = lySeparator;
    this.npAmpm = npAmpm;
    this.npHours = npHours;
    this.npMins = npMins;
    this.tabLayout = tabLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogTripSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogTripSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is added to parent only when asked and is then bound. bind does not depend on
    // attachment, since it searches from root downward.
    View root = inflater.inflate(R.layout.fragment_dialog_trip_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogTripSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in this order: advance_request, btnApply, d0 through d6, ly_separator, np_ampm,
      // np_hours, np_mins, tab_layout, title. A layout missing both d3 and title therefore fails
      // with d3 in the message, and title is never looked up.
      TextView advanceRequest = ViewBindings.findChildViewById(rootView, R.id.advance_request);
      if (advanceRequest == null) {
        id = R.id.advance_request;
        break missingId;
      }

      Button btnApply = ViewBindings.findChildViewById(rootView, R.id.btnApply);
      if (btnApply == null) {
        id = R.id.btnApply;
        break missingId;
      }

      // The seven CustomDayView lookups differ only in id; each must be present, so a layout with
      // fewer of them fails at the first absent one.
      CustomDayView d0 = ViewBindings.findChildViewById(rootView, R.id.d0);
      if (d0 == null) {
        id = R.id.d0;
        break missingId;
      }

      CustomDayView d1 = ViewBindings.findChildViewById(rootView, R.id.d1);
      if (d1 == null) {
        id = R.id.d1;
        break missingId;
      }

      CustomDayView d2 = ViewBindings.findChildViewById(rootView, R.id.d2);
      if (d2 == null) {
        id = R.id.d2;
        break missingId;
      }

      CustomDayView d3 = ViewBindings.findChildViewById(rootView, R.id.d3);
      if (d3 == null) {
        id = R.id.d3;
        break missingId;
      }

      CustomDayView d4 = ViewBindings.findChildViewById(rootView, R.id.d4);
      if (d4 == null) {
        id = R.id.d4;
        break missingId;
      }

      CustomDayView d5 = ViewBindings.findChildViewById(rootView, R.id.d5);
      if (d5 == null) {
        id = R.id.d5;
        break missingId;
      }

      CustomDayView d6 = ViewBindings.findChildViewById(rootView, R.id.d6);
      if (d6 == null) {
        id = R.id.d6;
        break missingId;
      }

      // lySeparator is typed as View, so any view class with id ly_separator is accepted.
      View lySeparator = ViewBindings.findChildViewById(rootView, R.id.ly_separator);
      if (lySeparator == null) {
        id = R.id.ly_separator;
        break missingId;
      }

      CustomTimePicker npAmpm = ViewBindings.findChildViewById(rootView, R.id.np_ampm);
      if (npAmpm == null) {
        id = R.id.np_ampm;
        break missingId;
      }

      CustomTimePicker npHours = ViewBindings.findChildViewById(rootView, R.id.np_hours);
      if (npHours == null) {
        id = R.id.np_hours;
        break missingId;
      }

      CustomTimePicker npMins = ViewBindings.findChildViewById(rootView, R.id.np_mins);
      if (npMins == null) {
        id = R.id.np_mins;
        break missingId;
      }

      // tab_layout must resolve to a Material TabLayout or a subclass; a different view type with
      // this id throws ClassCastException on assignment rather than the missing-view exception.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
      if (tabLayout == null) {
        id = R.id.tab_layout;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. Several share a type, so
      // swapping two of the same type would still compile; the order here must match the
      // constructor.
      return new FragmentDialogTripSelectorBinding((LinearLayout) rootView, advanceRequest, btnApply,
          d0, d1, d2, d3, d4, d5, d6, lySeparator, npAmpm, npHours, npMins, tabLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
