/*
 * Turns the activity_layout view tree into one object that holds the root LinearLayout and typed
 * references to 33 child views, so callers read fields instead of looking views up each time. The
 * two inflate methods build the tree with LayoutInflater, attach it to a parent by hand when
 * asked, and pass it to bind; bind can also wrap a tree that was inflated elsewhere. bind looks up
 * each required child by id in a fixed order. It either returns a fully populated instance or
 * throws, naming the first id it could not find, so no instance is built with a missing child.
 * Every field is final and is set once in the private constructor.
 */
package com.quarano.rydedriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.tabs.TabLayout;
import com.matthewtamlin.sliding_intro_screen_library.indicators.DotIndicator;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.helpers.CustomViewPager;

public final class ActivityLayoutBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot(). It is the same object that was
   * passed to bind, narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BarChart activityChart;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final LinearLayout lyBonus;

  @NonNull
  public final LinearLayout lyRefreshDailyAlert;

  @NonNull
  public final ProgressBar pbBonusLoad;

  @NonNull
  public final RadioButton rbMonthly1;

  @NonNull
  public final RadioButton rbMonthly2;

  @NonNull
  public final RadioButton rbWeekly1;

  @NonNull
  public final RadioButton rbWeekly2;

  @NonNull
  public final RadioButton rbWeekly3;

  @NonNull
  public final RadioButton rbWeekly4;

  @NonNull
  public final CustomViewPager sliderBonus;

  @NonNull
  public final DotIndicator sliderBonusDots;

  @NonNull
  public final ScrollView svEarnings;

  @NonNull
  public final RadioGroup tabLayoutMonthly;

  @NonNull
  public final TabLayout tabLayoutPrimary;

  @NonNull
  public final RadioGroup tabLayoutWeekly;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLastUpdatedTime;

  @NonNull
  public final TextView tvRefreshTitle;

  @NonNull
  public final TextView txtAdminFee;

  @NonNull
  public final TextView txtBonus;

  @NonNull
  public final TextView txtCash;

  @NonNull
  public final TextView txtEarningTitle;

  @NonNull
  public final TextView txtEarningValue;

  @NonNull
  public final TextView txtPickups;

  @NonNull
  public final TextView txtPlatformFee;

  @NonNull
  public final TextView txtRydePay;

  @NonNull
  public final TextView txtTip;

  @NonNull
  public final TextView txtToll;

  @NonNull
  public final TextView txtUniqueRiders;

  /**
   * Private, so the only way to get an instance is through bind, either directly or by way of
   * inflate, and each argument has already been found by then. Parameters follow the same order as
   * the lookups in bind.
   */
  private ActivityLayoutBinding(@NonNull LinearLayout rootView, @NonNull BarChart activityChart,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull LinearLayout lyBonus,
      @NonNull LinearLayout lyRefreshDailyAlert, @NonNull ProgressBar pbBonusLoad,
      @NonNull RadioButton rbMonthly1, @NonNull RadioButton rbMonthly2,
      @NonNull RadioButton rbWeekly1, @NonNull RadioButton rbWeekly2, @NonNull RadioButton rbWeekly3,
      @NonNull RadioButton rbWeekly4, @NonNull CustomViewPager sliderBonus,
      @NonNull DotIndicator sliderBonusDots, @NonNull ScrollView svEarnings,
      @NonNull RadioGroup tabLayoutMonthly, @NonNull TabLayout tabLayoutPrimary,
      @NonNull RadioGroup tabLayoutWeekly, @NonNull TextView tvAmount, @NonNull TextView tvCurrency,
      @NonNull TextView tvDate, @NonNull TextView tvLastUpdatedTime,
      @NonNull TextView tvRefreshTitle, @NonNull TextView txtAdminFee, @NonNull TextView txtBonus,
      @NonNull TextView txtCash, @NonNull TextView txtEarningTitle,
      @NonNull TextView txtEarningValue, @NonNull TextView txtPickups,
      @NonNull TextView txtPlatformFee, @NonNull TextView txtRydePay, @NonNull TextView txtTip,
      @NonNull TextView txtToll, @NonNull TextView txtUniqueRiders) {
    // Only stores references. No listeners, text or other state are set on these views, so all of
    // that is left to the caller.
    this.rootView = rootView;
    this.activityChart = activityChart;
    this.horizontalScrollView = horizontalScrollView;
    this.lyBonus = lyBonus;
    this.lyRefreshDailyAlert = lyRefreshDailyAlert;
    this.pbBonusLoad = pbBonusLoad;
    this.rbMonthly1 = rbMonthly1;
    this.rbMonthly2 = rbMonthly2;
    this.rbWeekly1 = rbWeekly1;
    this.rbWeekly2 = rbWeekly2;
    this.rbWeekly3 = rbWeekly3;
    this.rbWeekly4 = rbWeekly4;
    this.sliderBonus = sliderBonus;
    this.sliderBonusDots = sliderBonusDots;
    this.svEarnings = svEarnings;
    this.tabLayoutMonthly = tabLayoutMonthly;
    this.tabLayoutPrimary = tabLayoutPrimary;
    this.tabLayoutWeekly = tabLayoutWeekly;
    this.tvAmount = tvAmount;
    this.tvCurrency = tvCurrency;
    this.tvDate = tvDate;
    this.tvLastUpdatedTime = tvLastUpdatedTime;
    this.tvRefreshTitle = tvRefreshTitle;
    this.txtAdminFee = txtAdminFee;
    this.txtBonus = txtBonus;
    this.txtCash = txtCash;
    this.txtEarningTitle = txtEarningTitle;
    this.txtEarningValue = txtEarningValue;
    this.txtPickups = txtPickups;
    this.txtPlatformFee = txtPlatformFee;
    this.txtRydePay = txtRydePay;
    this.txtTip = txtTip;
    this.txtToll = txtToll;
    this.txtUniqueRiders = txtUniqueRiders;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The covariant return type lets callers use the root as a LinearLayout without a cast, while
    // the ViewBinding interface only promises a View.
    return rootView;
  }

  @NonNull
  public static ActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is left detached.
    // The caller must place getRoot() in a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is asked for. parent is used
    // here only to build the root's layout params, and the call must return the root rather than
    // the parent, because the root is what bind needs.
    View root = inflater.inflate(R.layout.activity_layout, parent, false);
    if (attachToParent) {
      // The root is attached by hand after inflation. parent must be non-null whenever
      // attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing, the exception is thrown when
    // the root has already been added to parent.
    return bind(root);
  }

  /**
   * Wraps a tree that is already inflated. rootView must be the layout's root LinearLayout and
   * must contain every required id below it.
   */
  @NonNull
  public static ActivityLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the view
    // that was not found.
    int id;
    // The labeled block works as an early exit. Any failed lookup breaks out to the error path
    // after the block, while full success returns from inside it, so reaching the code after the
    // block always means a lookup failed.
    missingId: {
      // Lookups run in this fixed order and stop at the first gap, so only the earliest missing
      // view is reported. For example, if both tv_date and txt_tip are absent, the error names
      // tv_date and txt_tip is never checked.
      id = R.id.activity_chart;
      // findChildViewById searches the views under rootView for this id. Its generic result is
      // cast to BarChart at this assignment, so a view with this id but of another class throws
      // ClassCastException here instead of producing null.
      BarChart activityChart = ViewBindings.findChildViewById(rootView, id);
      // A null result jumps to the error path with id still set to R.id.activity_chart. Each
      // lookup below repeats this pattern with its own id.
      if (activityChart == null) {
        break missingId;
      }

      id = R.id.horizontal_scroll_view;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.ly_bonus;
      LinearLayout lyBonus = ViewBindings.findChildViewById(rootView, id);
      if (lyBonus == null) {
        break missingId;
      }

      id = R.id.ly_refresh_daily_alert;
      LinearLayout lyRefreshDailyAlert = ViewBindings.findChildViewById(rootView, id);
      if (lyRefreshDailyAlert == null) {
        break missingId;
      }

      id = R.id.pb_bonus_load;
      ProgressBar pbBonusLoad = ViewBindings.findChildViewById(rootView, id);
      if (pbBonusLoad == null) {
        break missingId;
      }

      id = R.id.rbMonthly1;
      RadioButton rbMonthly1 = ViewBindings.findChildViewById(rootView, id);
      if (rbMonthly1 == null) {
        break missingId;
      }

      id = R.id.rbMonthly2;
      RadioButton rbMonthly2 = ViewBindings.findChildViewById(rootView, id);
      if (rbMonthly2 == null) {
        break missingId;
      }

      id = R.id.rbWeekly1;
      RadioButton rbWeekly1 = ViewBindings.findChildViewById(rootView, id);
      if (rbWeekly1 == null) {
        break missingId;
      }

      id = R.id.rbWeekly2;
      RadioButton rbWeekly2 = ViewBindings.findChildViewById(rootView, id);
      if (rbWeekly2 == null) {
        break missingId;
      }

      id = R.id.rbWeekly3;
      RadioButton rbWeekly3 = ViewBindings.findChildViewById(rootView, id);
      if (rbWeekly3 == null) {
        break missingId;
      }

      id = R.id.rbWeekly4;
      RadioButton rbWeekly4 = ViewBindings.findChildViewById(rootView, id);
      if (rbWeekly4 == null) {
        break missingId;
      }

      id = R.id.slider_bonus;
      CustomViewPager sliderBonus = ViewBindings.findChildViewById(rootView, id);
      if (sliderBonus == null) {
        break missingId;
      }

      id = R.id.slider_bonus_dots;
      // The dot indicator is looked up separately from sliderBonus, and nothing here links the
      // two. Any pairing between them is up to the code that uses this binding.
      DotIndicator sliderBonusDots = ViewBindings.findChildViewById(rootView, id);
      if (sliderBonusDots == null) {
        break missingId;
      }

      id = R.id.sv_earnings;
      ScrollView svEarnings = ViewBindings.findChildViewById(rootView, id);
      if (svEarnings == null) {
        break missingId;
      }

      id = R.id.tab_layout_monthly;
      // tabLayoutMonthly and tabLayoutWeekly are RadioGroups, while tabLayoutPrimary is a material
      // TabLayout, so they report selection through different listener types
      // (OnCheckedChangeListener versus OnTabSelectedListener).
      RadioGroup tabLayoutMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutMonthly == null) {
        break missingId;
      }

      id = R.id.tab_layout_primary;
      TabLayout tabLayoutPrimary = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutPrimary == null) {
        break missingId;
      }

      id = R.id.tab_layout_weekly;
      RadioGroup tabLayoutWeekly = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutWeekly == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_currency;
      TextView tvCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrency == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_last_updated_time;
      TextView tvLastUpdatedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUpdatedTime == null) {
        break missingId;
      }

      id = R.id.tv_refresh_title;
      TextView tvRefreshTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshTitle == null) {
        break missingId;
      }

      id = R.id.txt_admin_fee;
      TextView txtAdminFee = ViewBindings.findChildViewById(rootView, id);
      if (txtAdminFee == null) {
        break missingId;
      }

      id = R.id.txt_bonus;
      TextView txtBonus = ViewBindings.findChildViewById(rootView, id);
      if (txtBonus == null) {
        break missingId;
      }

      id = R.id.txt_cash;
      TextView txtCash = ViewBindings.findChildViewById(rootView, id);
      if (txtCash == null) {
        break missingId;
      }

      id = R.id.txt_earning_title;
      TextView txtEarningTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEarningTitle == null) {
        break missingId;
      }

      id = R.id.txt_earning_value;
      TextView txtEarningValue = ViewBindings.findChildViewById(rootView, id);
      if (txtEarningValue == null) {
        break missingId;
      }

      id = R.id.txt_pickups;
      TextView txtPickups = ViewBindings.findChildViewById(rootView, id);
      if (txtPickups == null) {
        break missingId;
      }

      id = R.id.txt_platform_fee;
      TextView txtPlatformFee = ViewBindings.findChildViewById(rootView, id);
      if (txtPlatformFee == null) {
        break missingId;
      }

      id = R.id.txt_ryde_pay;
      TextView txtRydePay = ViewBindings.findChildViewById(rootView, id);
      if (txtRydePay == null) {
        break missingId;
      }

      id = R.id.txt_tip;
      TextView txtTip = ViewBindings.findChildViewById(rootView, id);
      if (txtTip == null) {
        break missingId;
      }

      id = R.id.txt_toll;
      TextView txtToll = ViewBindings.findChildViewById(rootView, id);
      if (txtToll == null) {
        break missingId;
      }

      id = R.id.txt_unique_riders;
      TextView txtUniqueRiders = ViewBindings.findChildViewById(rootView, id);
      if (txtUniqueRiders == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeeded. The cast of the root to LinearLayout comes
      // last, so a missing child is reported before a wrong root type, which would throw
      // ClassCastException here.
      return new ActivityLayoutBinding((LinearLayout) rootView, activityChart,
          horizontalScrollView, lyBonus, lyRefreshDailyAlert, pbBonusLoad, rbMonthly1, rbMonthly2,
          rbWeekly1, rbWeekly2, rbWeekly3, rbWeekly4, sliderBonus, sliderBonusDots, svEarnings,
          tabLayoutMonthly, tabLayoutPrimary, tabLayoutWeekly, tvAmount, tvCurrency, tvDate,
          tvLastUpdatedTime, tvRefreshTitle, txtAdminFee, txtBonus, txtCash, txtEarningTitle,
          txtEarningValue, txtPickups, txtPlatformFee, txtRydePay, txtTip, txtToll,
          txtUniqueRiders);
    }
    // id still holds the failed lookup. getResourceName formats it as package:type/entry, so a
    // missing tv_date gives a message ending in ":id/tv_date", preceded by the package name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message is the only place the missing
    // id's name appears.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
