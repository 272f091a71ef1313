/*
 * Shows a driver's earnings in three tabs (today, the last four weeks and the last two months),
 * above a swipeable pager of active bonus cards. Each tab asks the server for its summary through
 * makeNetworkRequest. onNetworkResponseSuccess routes every reply by its URL into the shared
 * fields today, weekly, monthly, bonuses and driverDetails, then calls the matching load method.
 * Every load path ends in setTransactionData, which reads the type field to choose which controls
 * to show, so type must be set before it is called. Weekly and monthly results are cached behind
 * loaded flags, so returning to a tab that was already fetched re-renders from memory instead of
 * asking the server again.
 */
package com.quarano.rydedriver.pages.ProfileFragments;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.matthewtamlin.sliding_intro_screen_library.indicators.DotIndicator;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.config.AppConstant;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.helpers.CustomViewPager;
import com.quarano.rydedriver.kotlin.mvvm.ui.earning.MonthlyStatementFragment;
import com.quarano.rydedriver.model.User;
import com.quarano.rydedriver.model.UserActivity;
import com.quarano.rydedriver.model.UserActivityBonus;
import com.quarano.rydedriver.model.UserActivityDriver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.brimerix.commonLibs.common.fragment.AbstractNetworkFragment;
import xyz.brimerix.commonLibs.utils.ui.CustomMarkerView;

/**
 * Acts as the check-change listener of both the weekly and the monthly radio groups, so one
 * onCheckedChanged handles the week buttons and the month buttons alike.
 */
public class ActivityFragment extends AbstractNetworkFragment implements RadioGroup.OnCheckedChangeListener {

    private AppDatabase database;
    private CustomPagerAdapter mBonusAdapter;
    private BarChart activity_chart;
    private CustomViewPager sliderBonus;
    private DotIndicator dotIndicator;
    private TabLayout tabLayout;
    private TextView tvCurrency, tvEarnings, tvDate, tvUniqueRiders, tvPickups, tvRydePay, tvCash, tvBonus, tvTip, tvAdminFee, tvPlatformFee, tvToll, tvEarningTitle, tvEarningValue, tvRefreshTitle, tvLastUpdatedTime;
    private RadioGroup radioGroupWeekly, radioGroupMonthly;
    private RadioButton rbWeekly1, rbWeekly2, rbWeekly3, rbWeekly4, rbMonthly1, rbMonthly2;
    private ScrollView svEarnings;
    private HorizontalScrollView horizontalScrollView;
    private LinearLayout lyRefreshDailyAlert;
    private User user;
    /**
     * Weekly summaries keyed by week offset: 0 is the seven days ending today and 3 is the oldest
     * of the four weeks. The keys match the week string sent to the server.
     */
    private final HashMap<Integer, UserActivity> weekly = new HashMap<>();
    /**
     * Monthly summaries in the order they were parsed: index 0 comes from key "0" and is shown for
     * This Month, and index 1 comes from key "1" and is shown for Last Month.
     */
    private final List<UserActivity> monthly = new ArrayList<>();
    /**
     * Active bonus cards that back CustomPagerAdapter; getCount returns the size of this list.
     */
    private final List<UserActivityBonus> bonuses = new ArrayList<>();
    /**
     * Driver figures (wallet balance, rating, cancellation rate) that every regular bonus card
     * compares against its own thresholds.
     */
    private UserActivityDriver driverDetails;
    /**
     * Selected week offset, the same 0 to 3 value used as the key in weekly and sent as the week
     * parameter; it starts at 0, the latest week.
     */
    private int weeklyTab = 0;
    /**
     * Index into monthly for the selected month button: 0 for This Month, 1 for Last Month.
     */
    private int monthlyTab = 0;
    private LinearLayout lyBonus;
    private ProgressBar pbBonusLoad;
    /**
     * Latest daily summary. It stays null until the daily response arrives, and setTransactionData
     * ignores null.
     */
    private UserActivity today;

    /**
     * Chooses which layout setTransactionData builds; loadDailyTab, loadWeeklyTab and
     * loadMonthlyTab each set it before rendering.
     */
    private int type = TYPE.TODAY;
    /**
     * Lets the bonus scroll analytics event fire only on the first scroll within this fragment
     * instance.
     */
    private boolean isFirstLoad = true;
    private boolean accessMonthlyStatement = false;

    /**
     * Loaded flags stop a tab or a week from being requested again once its response has been
     * handled. The weekly flags are set from the week query parameter of the answered URL.
     */
    private boolean isLoadedMonthly = false;
    private boolean isLoadedWeek0 = false;
    private boolean isLoadedWeek1 = false;
    private boolean isLoadedWeek2 = false;
    private boolean isLoadedWeek3 = false;

    /**
     * Passes the statement flag through the arguments bundle, so it survives fragment recreation;
     * onViewCreated reads it and then resets it in the bundle.
     */
    public static ActivityFragment newInstance(boolean accessMonthlyStatement){
        ActivityFragment fragment = new ActivityFragment();
        Bundle args = new Bundle();
        args.putBoolean("accessMonthlyStatement",accessMonthlyStatement);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final
    ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.activity_layout, container, false);
        database = AppDatabase.getDatabase(RydeApplication.getContext());

        // The user row is read synchronously and kept for the currency code and for the carpool
        // check in onCreateOptionsMenu, so it is loaded before onViewCreated or the menu use it.
        user = database.user().get();

        sliderBonus = view.findViewById(R.id.slider_bonus);
        dotIndicator = view.findViewById(R.id.slider_bonus_dots);
        tabLayout = view.findViewById(R.id.tab_layout_primary);

        tvCurrency = view.findViewById(R.id.tv_currency);
        tvEarnings = view.findViewById(R.id.tv_amount);
        tvUniqueRiders = view.findViewById(R.id.txt_unique_riders);
        tvPickups = view.findViewById(R.id.txt_pickups);
        tvEarningTitle = view.findViewById(R.id.txt_earning_title);
        tvEarningValue = view.findViewById(R.id.txt_earning_value);
        tvRydePay = view.findViewById(R.id.txt_ryde_pay);
        tvCash = view.findViewById(R.id.txt_cash);
        tvBonus = view.findViewById(R.id.txt_bonus);
        tvTip = view.findViewById(R.id.txt_tip);
        tvAdminFee = view.findViewById(R.id.txt_admin_fee);
        tvPlatformFee = view.findViewById(R.id.txt_platform_fee);
        tvDate = view.findViewById(R.id.tv_date);
        tvToll = view.findViewById(R.id.txt_toll);

        svEarnings = view.findViewById(R.id.sv_earnings);
        horizontalScrollView = view.findViewById(R.id.horizontal_scroll_view);

        radioGroupWeekly = view.findViewById(R.id.tab_layout_weekly);
        rbWeekly1 = radioGroupWeekly.findViewById(R.id.rbWeekly1);
        rbWeekly2 = radioGroupWeekly.findViewById(R.id.rbWeekly2);
        rbWeekly3 = radioGroupWeekly.findViewById(R.id.rbWeekly3);
        rbWeekly4 = radioGroupWeekly.findViewById(R.id.rbWeekly4);

        radioGroupMonthly = view.findViewById(R.id.tab_layout_monthly);
        rbMonthly1 = radioGroupMonthly.findViewById(R.id.rbMonthly1);
        rbMonthly2 = radioGroupMonthly.findViewById(R.id.rbMonthly2);

        lyRefreshDailyAlert = view.findViewById(R.id.ly_refresh_daily_alert);
        tvRefreshTitle = view.findViewById(R.id.tv_refresh_title);
        tvLastUpdatedTime = view.findViewById(R.id.tv_last_updated_time);

        lyBonus = view.findViewById(R.id.ly_bonus);

        activity_chart = view.findViewById(R.id.activity_chart);
        pbBonusLoad = view.findViewById(R.id.pb_bonus_load);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitleCenter("Earnings");

        Bundle args = getArguments();
        if (args != null) {
            // The value is copied into the field first, so the statement still opens later in this
            // call even though the bundle entry is reset on the next line.
            accessMonthlyStatement = args.getBoolean("accessMonthlyStatement",false);
            // consume the flag so the statement opens only once
            args.putBoolean("accessMonthlyStatement",false);
        }

        // The adapter reads the bonuses list directly. The list starts empty, and
        // notifyDataSetChanged refreshes the pager at the end of each successful response.
        mBonusAdapter = new CustomPagerAdapter(RydeApplication.getContext());
        sliderBonus.setAdapter(mBonusAdapter);
        sliderBonus.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                try {
                    // The selected dot follows the page being scrolled, not only pages that have
                    // settled. Any exception from the indicator is swallowed and scrolling carries
                    // on.
                    dotIndicator.setSelectedItem(position, true);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tab labels are set in code. Positions 0, 1 and 2 are the same values that the tab
        // listener below tests and that the TYPE constants use.
        tabLayout.getTabAt(0).setText("Today");
        tabLayout.getTabAt(1).setText("Weekly");
        tabLayout.getTabAt(2).setText("Monthly");

        tvCurrency.setText(user.currency_code);

        radioGroupWeekly.setOnCheckedChangeListener(this);
        radioGroupMonthly.setOnCheckedChangeListener(this);

        // Today always re-renders from the cached daily summary. The weekly and monthly branches
        // render from the cache when their loaded flag is set, and otherwise send a request whose
        // response does the rendering.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                if (tab.getPosition() == 0) {
                    RydeApplication.customLogEvents("check_today_earning");
                    loadDailyTab();

                } else if (tab.getPosition() == 1) {
                    RydeApplication.customLogEvents("check_weekly_earning");

                    // The week button labels depend on today's date, so they are rebuilt each time
                    // the weekly tab is selected.
                    initializeWeeklyTab();

                    // weeklyTab keeps the previously chosen week across tab switches. Each case
                    // maps the offset to its loaded flag and to the same week string sent to the
                    // server.
                    switch (getWeeklyTab()) {
                        case 0:
                            if (isLoadedWeek0) {
                                loadWeeklyTab();
                            } else {
                                requestWeekActivity("0");
                            }
                            break;
                        case 1:
                            if (isLoadedWeek1) {
                                loadWeeklyTab();
                            } else {
                                requestWeekActivity("1");
                            }
                            break;
                        case 2:
                            if (isLoadedWeek2) {
                                loadWeeklyTab();
                            } else {
                                requestWeekActivity("2");
                            }
                            break;
                        case 3:
                            if (isLoadedWeek3) {
                                loadWeeklyTab();
                            } else {
                                requestWeekActivity("3");
                            }
                            break;
                    }
                } else if (tab.getPosition() == 2) {
                    RydeApplication.customLogEvents("check_monthly_earning");
                    if (isLoadedMonthly){
                        loadMonthlyTab();
                    } else {
                        requestMonthlyActivity();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        Calendar calendar = Calendar.getInstance();
        String[] daysOfWeek = new String[7];


        // Fills the labels from the end: index 6 is today's short weekday name and index 0 is the
        // day six days back, matching the order of the seven values in a week's days array. For
        // example, on a Thursday the array reads Fri, Sat, Sun, Mon, Tue, Wed, Thu.
        for (int i = 6; i >= 0; i--) {
            daysOfWeek[i] = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.US);
            calendar.add(Calendar.DAY_OF_WEEK, -1);
        }

        activity_chart.setPinchZoom(false);
        activity_chart.setDoubleTapToZoomEnabled(false);
        activity_chart.getLegend().setEnabled(false);
        activity_chart.getDescription().setEnabled(false);

        activity_chart.getAxisRight().setEnabled(false);


        // IndexAxisValueFormatter maps the bar x positions 0 to 6 to the weekday names built
        // above.
        activity_chart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(daysOfWeek));
        activity_chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);


        activity_chart.getXAxis().setDrawGridLines(false);
        activity_chart.getXAxis().setDrawAxisLine(false);
        activity_chart.getXAxis().setTextColor(getResources().getColor(R.color.colorTextLight));

        activity_chart.getAxisLeft().setDrawAxisLine(false);
        activity_chart.getAxisLeft().setTextColor(getResources().getColor(R.color.colorTextLight));

        // Two labels keep the left axis sparse, and its minimum is fixed just above zero instead
        // of being computed from the data.
        activity_chart.getAxisLeft().setLabelCount(2);
        activity_chart.getAxisLeft().setAxisMinimum(0.001f);

        // The marker shows a bar's value when the bar is tapped, because setChartData turns off
        // the drawn value labels.
        CustomMarkerView mv = new CustomMarkerView(RydeApplication.getContext(), R.layout.chart_marker_layout);
        activity_chart.setMarker(mv);
        activity_chart.setDrawMarkers(true);

        // Each time the view is created, the daily summary and the active bonuses are fetched
        // together.
        requestDailyActivity();


        svEarnings.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (isFirstLoad) {
                    RydeApplication.customLogEvents("scroll_bonus");
                    isFirstLoad = false;
                }
            }
        });

        // The statement is opened on top only when the arguments flag was true. This path uses
        // newInstance(true), while the menu action uses the no-argument constructor.
        if (accessMonthlyStatement) {
            RydeApplication.customLogEvents("intent_monthly_statement");
            MonthlyStatementFragment frag = MonthlyStatementFragment.Companion.newInstance(true);
            openFragment(frag, true);

        }

        // Daily
        type = TYPE.TODAY;
        // If this fragment instance still holds a daily summary from an earlier response, it is
        // shown at once. Otherwise today is null, this call does nothing, and the daily response
        // renders the tab.
        setTransactionData(today);

        RydeApplication.trackAppScreen("Earnings");
    }

    /**
     * Labels the four week buttons as consecutive seven-day ranges walking back from today:
     * rbWeekly4 covers day −6 to today, rbWeekly3 days −13 to −7, rbWeekly2 days −20 to −14 and
     * rbWeekly1 days −27 to −21. Each step first moves back one day to get the end of the older
     * range, then six more days to get its start, so the ranges touch without overlapping.
     */
    private void initializeWeeklyTab() {
        Calendar today = Calendar.getInstance();

        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM", Locale.ENGLISH);

        //set tab name of weeks
        Calendar calendar = Calendar.getInstance();

        calendar.add(Calendar.DAY_OF_YEAR, -6);
        rbWeekly4.setText(sdf.format(calendar.getTime()) + " - " + sdf.format(today.getTime()));

        calendar.add(Calendar.DAY_OF_YEAR, -1);//back one day
        String end3 = sdf.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_YEAR, -6);
        rbWeekly3.setText(sdf.format(calendar.getTime()) + " - " + end3);

        calendar.add(Calendar.DAY_OF_YEAR, -1);//back one day
        String end2 = sdf.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_YEAR, -6);
        rbWeekly2.setText(sdf.format(calendar.getTime()) + " - " + end2);

        calendar.add(Calendar.DAY_OF_YEAR, -1);//back one day
        String end1 = sdf.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_YEAR, -6);
        rbWeekly1.setText(sdf.format(calendar.getTime()) + " - " + end1);
    }

    /**
     * Sends two requests after a single showLoading, and each response calls hideLoading. The
     * bonus reply fills the pager and the daily reply fills the Today tab.
     */
    public void requestDailyActivity() {
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        makeNetworkRequest(AppConstant.BASE_URL_MS + "driverActivity/bonus/active", map, 0);
        makeNetworkRequest(AppConstant.BASE_URL_MS + "driverActivity/summary/daily", map, 0);
    }


    public void requestMonthlyActivity() {
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        makeNetworkRequest(AppConstant.BASE_URL_MS + "driverActivity/summary/monthly", map, 0);
    }

    /**
     * The week string, "0" to "3", goes into the request map. The response handler reads week back
     * from the answered URL's query parameter to decide which flag and key to file the result
     * under.
     */
    private void requestWeekActivity(String week) {
        showLoading();
        HashMap<String, Object> map = new HashMap<>();
        map.put("week", week);
        makeNetworkRequest(AppConstant.BASE_URL_MS + "driverActivity/summary/weekly", map, 0);
    }

    @Override
    public void onNetworkResponseSuccess(String url, Object result) {
        hideLoading();
        JSONObject response = (JSONObject) result;

        if (url.contains(AppConstant.BASE_URL_MS + "driverActivity/summary/daily")) {
            today = new Gson().fromJson(response.toString(), UserActivity.class);
            // The fetch time is stamped here on the client, and the summary is stored through
            // RydeApplication before anything is rendered.
            today.lastUpdatedTimeInMilis = Calendar.getInstance().getTimeInMillis();
            RydeApplication.saveDailyActivityData(today);
            // Renders only when Today is the selected tab, so a daily reply that arrives late does
            // not replace a weekly or monthly view.
            if (tabLayout.getSelectedTabPosition() == 0) {
                loadDailyTab();
            }
        } else if (url.contains(AppConstant.BASE_URL_MS + "driverActivity/summary/weekly")) {
            try {
                Uri uri = Uri.parse(url);
                // The week number is taken from the request URL, and the response object holds
                // that week's data under the same string key; for example, week "2" is read from
                // key "2".
                String week = uri.getQueryParameter("week");
                switch (week) {
                    case "0":
                        isLoadedWeek0 = true;
                        break;
                    case "1":
                        isLoadedWeek1 = true;
                        break;
                    case "2":
                        isLoadedWeek2 = true;
                        break;
                    case "3":
                        isLoadedWeek3 = true;
                        break;
                }
                // parseInt turns the week string into the integer key shared by weekly and
                // weeklyTab, for example "2" into 2.
                weekly.put(Integer.parseInt(week), new Gson().fromJson(response.getJSONObject(week).toString(), UserActivity.class));

                // loadWeeklyTab shows the week held in weeklyTab. Both the tab listener and the
                // week buttons set or read weeklyTab before requesting, so this is the week that
                // was just requested.
                loadWeeklyTab();

            } catch (JSONException e) {
                // malformed response is ignored
            }

        } else if (url.contains(AppConstant.BASE_URL_MS + "driverActivity/summary/monthly")) {
            // The flag is set before parsing, so the monthly endpoint is not requested again on
            // later visits to the tab, whatever the outcome of the parse.
            isLoadedMonthly = true;
            try {
                // Key "0" is added first, so it becomes index 0 (This Month), and key "1" becomes
                // index 1 (Last Month).
                monthly.add(new Gson().fromJson(response.getJSONObject("0").toString(), UserActivity.class));
                monthly.add(new Gson().fromJson(response.getJSONObject("1").toString(), UserActivity.class));

                loadMonthlyTab();

            } catch (JSONException e) {
                // malformed response is ignored
            }

        } else if (url.contains(AppConstant.BASE_URL_MS + "driverActivity/bonus/active")) {
            // The bonus spinner is hidden before parsing, so it disappears even when the reply
            // fails to parse.
            pbBonusLoad.setVisibility(View.GONE);
            try {
                driverDetails = new Gson().fromJson(response.getJSONObject("driver").toString(), UserActivityDriver.class);

                // The list is refilled with the active bonuses. The section is hidden when the
                // active list is empty, and the dot count follows the list size.
                bonuses.clear();
                for (int i = 0; i < response.getJSONArray("activeBonus").length(); i++) {
                    bonuses.add(new Gson().fromJson(response.getJSONArray("activeBonus").getJSONObject(i).toString(), UserActivityBonus.class));
                }
                if (bonuses.size() == 0) {
                    lyBonus.setVisibility(View.GONE);
                }
                dotIndicator.setNumberOfItems(bonuses.size());
            } catch (JSONException e) {
                // malformed response is ignored
            }
        }

        // Refreshes the bonus pager after every successful reply, whichever endpoint it came from.
        mBonusAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNetworkResponseError(String tag, String title, String message, Object data) {
        hideLoading();
        if (title == null) {
            showMessageDialog(message);
        } else {
            showMessageDialog(title, message);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so any item reaching this fragment is reported as handled;
        // only the launch item opens the monthly statement.
        super.onOptionsItemSelected(item);
        if (item.getItemId() == R.id.launch) {
            RydeApplication.customLogEvents("intent_monthly_statement");
            MonthlyStatementFragment frag = new MonthlyStatementFragment();
            openFragment(frag, true);
        }
        return true;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The statement action is added only for drivers who are not carpool drivers, using the
        // user read in onCreateView.
        if (!user.isCarpoolDriver()) {
            inflater.inflate(R.menu.launch, menu);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * First centers the checked button in the horizontal strip, then stores the selection and
     * either renders it from the cache or requests it.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton rb = group.findViewById(checkedId);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // Computes the scroll that puts the button's middle at the screen's middle. With a 1080 px
        // screen, a 300 px button and a left edge at 900, scrollX is 390 and the strip scrolls to
        // 510, which leaves the button spanning 390 to 690 on screen.
        int scrollX = (width - rb.getWidth()) / 2;
        int x = rb.getLeft() - scrollX;

        horizontalScrollView.smoothScrollTo(x, 0);

        // Week buttons map to week offsets in reverse: rbWeekly1 is the oldest week (3) and
        // rbWeekly4 is the latest (0).
        switch (checkedId) {
            case R.id.rbWeekly1:
                weeklyTab = 3;

                if (isLoadedWeek3) {
                    // setTransactionData picks the chart and the title from the checked button,
                    // which is already this button when the listener runs.
                    setTransactionData(weekly.get(3));
                } else {
                    requestWeekActivity("3");
                }
                break;
            case R.id.rbWeekly2:
                weeklyTab = 2;

                if (isLoadedWeek2) {
                    setTransactionData(weekly.get(2));
                } else {
                    requestWeekActivity("2");
                }
                break;
            case R.id.rbWeekly3:
                weeklyTab = 1;

                if (isLoadedWeek1) {
                    setTransactionData(weekly.get(1));

                } else {
                    requestWeekActivity("1");
                }
                break;
            case R.id.rbWeekly4:
                weeklyTab = 0;

                if (isLoadedWeek0) {
                    setTransactionData(weekly.get(0));
                } else {
                    requestWeekActivity("0");
                }
                break;
            case R.id.rbMonthly2:
                // This Month is index 0 and Last Month is index 1, the order in which the monthly
                // reply was stored.
                monthlyTab = 0;
                setTransactionData(monthly.get(0));
                break;
            case R.id.rbMonthly1:
                monthlyTab = 1;
                setTransactionData(monthly.get(1));
                break;
        }
    }


    /**
     * Pager adapter over the bonuses list. Each page is inflated afresh in instantiateItem and
     * removed in destroyItem, and the page view itself serves as the key object.
     */
    public class CustomPagerAdapter extends PagerAdapter {
        Context mContext;
        LayoutInflater mLayoutInflater;

        public CustomPagerAdapter(final Context context) {
            mContext = context;
            // The inflater is taken from mActivity rather than from the passed context, which is
            // only stored in mContext.
            mLayoutInflater = LayoutInflater.from(mActivity);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {

            final View view;

            UserActivityBonus bonus = bonuses.get(position);


            // Zero-commission bonuses use their own layout, which fills in only the validity date;
            // every other bonus gets the three-bar progress card below.
            if (bonus.isZeroComm) {
                view = mLayoutInflater.inflate(R.layout.activity_zerocomm_layout, container, false);

                TextView tvBonusDesc = view.findViewById(R.id.tv_bonus_desc);
                TextView tvBonusValidity = view.findViewById(R.id.tv_bonus_validity);

                tvBonusValidity.setText("Last Date of 0% Comms : " + bonus.zeroComm.validityDate);

            } else {
                view = mLayoutInflater.inflate(R.layout.activity_bonus_layout, container, false);

                LinearLayout lyBonusLayout1 = view.findViewById(R.id.ly_bonus_1);
                TextView tvTitle = view.findViewById(R.id.bonus_title);
                TextView tvDesc = view.findViewById(R.id.bonus_desc);

                TextView tvBonus1Primary = view.findViewById(R.id.tv_bonus_pb_1_primary);
                TextView tvBonus1Secondary = view.findViewById(R.id.tv_bonus_pb_1_secondary);
                TextView tvBonus2 = view.findViewById(R.id.tv_bonus_pb_2);
                TextView tvBonus3 = view.findViewById(R.id.tv_bonus_pb_3);


                TextView tvRequirementTitle = view.findViewById(R.id.tv_bonus_pb_1_desc_title);
                TextView tvRequirementDesc = view.findViewById(R.id.tv_bonus_pb_1_desc);
                TextView tvRequirement2Desc = view.findViewById(R.id.tv_bonus_pb_2_desc);
                TextView tvRequirement3Desc = view.findViewById(R.id.tv_bonus_pb_3_desc);


                ProgressBar pbBonus1 = view.findViewById(R.id.pb_bonus_1);
                ProgressBar pbBonus2 = view.findViewById(R.id.pb_bonus_2);
                ProgressBar pbBonus3 = view.findViewById(R.id.pb_bonus_3);

                ImageView imvTick1 = view.findViewById(R.id.imv_bonus_1_tick);
                ImageView imvTick2 = view.findViewById(R.id.imv_bonus_2_tick);
                ImageView imvTick3 = view.findViewById(R.id.imv_bonus_3_tick);

                View divider = view.findViewById(R.id.progress_divider);

                tvTitle.setText(Html.fromHtml(bonus.title));
                tvDesc.setText(Html.fromHtml(bonus.description));

                // Starting percentages for the three bars, truncated to int. A wallet of 30
                // against 50 gives 60, and a rating of 4.5 against 4.8 gives 93. The cancellation
                // bar gives 100 at the limit and more below it: a rate of 10 with a limit of 20
                // gives 100 − (−10 / 80 × 100) = 112, while a rate of 30 gives 87.
                int bonus1ProgressPercentage = (int) (((float) driverDetails.walletBalance / (float) bonus.minWalletBalance) * 100.0);
                int bonus2ProgressPercentage = (int) ((driverDetails.rating / bonus.minRating) * 100.0);
                int bonus3ProgressPercentage = (int) (100.0 - (((driverDetails.cancellationRate - bonus.maxCancellationRate) / (100.0 - bonus.maxCancellationRate)) * 100.0));

                // When the rating or the cancellation requirement is not met, the first bar and
                // its labels are greyed out, whatever the wallet or trip progress is.
                if (bonus2ProgressPercentage < 100 || bonus3ProgressPercentage < 100) {
                    pbBonus1.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.progress_bar_driver_activity_disabled));
                    tvBonus1Primary.setTextColor(ContextCompat.getColor(getContext(),R.color.colorTextLight));
                    tvBonus1Secondary.setTextColor(ContextCompat.getColor(getContext(),R.color.colorTextLight));
                    tvRequirementTitle.setTextColor(ContextCompat.getColor(getContext(),R.color.colorTextLight));
                    tvRequirementDesc.setTextColor(ContextCompat.getColor(getContext(),R.color.colorTextLight));


                }

                // A non-zero wallet minimum first shows the balance against that minimum. Once the
                // minimum is met, the card switches to the same trip-progress display as the
                // no-minimum branch below.
                if (bonus.minWalletBalance != 0) {
                    tvBonus1Primary.setText(String.format("$%d", (int) driverDetails.walletBalance));
                    tvBonus1Secondary.setText(String.format("$%d", (int) bonus.minWalletBalance));
                    tvRequirementDesc.setText(String.format("≥ $%d", (int) bonus.minWalletBalance));

                    if (driverDetails.walletBalance >= bonus.minWalletBalance) {
                        tvBonus1Primary.setTextColor(getResources().getColor(R.color.colorText));
                        tvBonus1Secondary.setTextColor(getResources().getColor(R.color.colorTextLight));


                        // Trip progress replaces the wallet percentage: 3 of 10 completed trips
                        // gives 30.
                        bonus1ProgressPercentage = (int) (((float) bonus.completedTrips / bonus.requiredTrips) * 100.0);

                        divider.setVisibility(View.GONE);

                        tvBonus1Primary.setText("Progress");
                        tvBonus1Primary.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

                        // Reads, for example, "3/10"; the requirement row now shows the minimum
                        // fare instead of the wallet minimum.
                        tvBonus1Secondary.setText(String.format("%d/%d", bonus.completedTrips, bonus.requiredTrips));
                        tvBonus1Secondary.setTypeface(ResourcesCompat.getFont(mActivity, R.font.opensans_font), Typeface.BOLD);

                        tvRequirementTitle.setText("Fare");
                        tvRequirementDesc.setText(String.format("≥ $%d", (int) bonus.minFare));
                    } else {
                        tvBonus1Primary.setTextColor(getResources().getColor(R.color.colorTextLight));
                        tvBonus1Secondary.setTextColor(getResources().getColor(R.color.colorText));

                    }
                } else {
                    // With no wallet minimum, the first bar tracks completed trips against
                    // required trips.
                    bonus1ProgressPercentage = (int) (((float) bonus.completedTrips / bonus.requiredTrips) * 100.0);

                    divider.setVisibility(View.GONE);

                    tvBonus1Primary.setText("Progress");
                    tvBonus1Primary.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

                    tvBonus1Secondary.setText(String.format("%d/%d", bonus.completedTrips, bonus.requiredTrips));
                    tvBonus1Secondary.setTypeface(ResourcesCompat.getFont(mActivity, R.font.opensans_font), Typeface.BOLD);

                    tvRequirementTitle.setText("Fare");
                    tvRequirementDesc.setText(String.format("≥ $%d", (int) bonus.minFare));
                }

                // Rating and cancellation rate are shown with two decimals, while the cancellation
                // limit is cut to a whole percent.
                tvBonus2.setText(String.format("%.2f", driverDetails.rating));
                tvBonus3.setText(String.format("%.2f%%", driverDetails.cancellationRate));

                tvRequirement2Desc.setText(String.format("≥ %.2f", bonus.minRating));
                tvRequirement3Desc.setText(String.format("≤ %d%%", (int) bonus.maxCancellationRate));

                // A bar at or above 100 percent gets a tick and the success tint. Values over 100
                // also count, as in the cancellation example of 112.
                if (bonus1ProgressPercentage >= 100) {
                    imvTick1.setVisibility(View.VISIBLE);
                    pbBonus1.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorSuccess)));
                }

                if (bonus2ProgressPercentage >= 100) {
                    imvTick2.setVisibility(View.VISIBLE);
                    pbBonus2.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorSuccess)));
                }

                if (bonus3ProgressPercentage >= 100) {
                    imvTick3.setVisibility(View.VISIBLE);
                    pbBonus3.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorSuccess)));
                }

                // Each bar is reset to 0 and then animated up over 3 seconds on a decelerating
                // curve, so the bars fill in each time a page is created.
                pbBonus1.setProgress(0);   // Main Progress
                ObjectAnimator animation = ObjectAnimator.ofInt(pbBonus1, "progress", bonus1ProgressPercentage > 100 ? 100 : bonus1ProgressPercentage); // animate towards the capped percentage
                animation.setDuration(3000); //in milliseconds
                animation.setInterpolator(new DecelerateInterpolator());
                animation.start();
                pbBonus1.invalidate();


                pbBonus2.setProgress(0);   // Main Progress
                ObjectAnimator animation2 = ObjectAnimator.ofInt(pbBonus2, "progress", bonus2ProgressPercentage > 100 ? 100 : bonus2ProgressPercentage); // animate towards the capped percentage
                animation2.setDuration(3000); //in milliseconds
                animation2.setInterpolator(new DecelerateInterpolator());
                animation2.start();
                pbBonus2.invalidate();

                pbBonus3.setProgress(0);   // Main Progress
                ObjectAnimator animation3 = ObjectAnimator.ofInt(pbBonus3, "progress", bonus3ProgressPercentage > 100 ? 100 : bonus3ProgressPercentage); // animate towards the capped percentage
                animation3.setDuration(3000); //in milliseconds
                animation3.setInterpolator(new DecelerateInterpolator());
                animation3.start();
                pbBonus3.invalidate();
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            // Pages are views, so the object that instantiateItem returned is removed directly.
            container.removeView((View) object);
        }


        @Override
        public int getCount() {
            return bonuses.size();
        }


        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            // Matches because instantiateItem returns the page view itself as its key.
            return view == object;
        }
    }


    /**
     * Builds the last-updated text from the age of today's fetch stamp. Under one hour it shows
     * only the time, under 24 hours (86,400,000 ms) it adds the month and day, and anything older
     * gives an empty string. A fetch 90 minutes ago (5,400,000 ms) takes the second form.
     */
    private String getLastUpdateTime() {

        long currentTimeMilis = System.currentTimeMillis();
        long timeDiff = currentTimeMilis - today.lastUpdatedTimeInMilis;

        if (!needRefreshDailyData(timeDiff)) {
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
            String timeString = sdf.format(new Date(today.lastUpdatedTimeInMilis));
            return "Last updated at " + timeString;
        } else if (timeDiff < 86400000L) {
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, hh:mm a");
            String timeString = sdf.format(new Date(today.lastUpdatedTimeInMilis));
            return "Last updated at " + timeString;
        } else {
            // older than one day
            return "";
        }
    }

    /**
     * Sets type before rendering, because setTransactionData chooses the Today layout from it; the
     * banner text describes the daily refresh delay.
     */
    private void loadDailyTab() {
        type = TYPE.TODAY;
        setTransactionData(today);
        lyRefreshDailyAlert.setVisibility(View.VISIBLE);
        tvRefreshTitle.setText("Earnings today may take up to 60 mins to refresh.");
    }

    private void loadWeeklyTab() {

            // The banner is updated before the empty check, so it changes even when no week has
            // been stored yet.
            lyRefreshDailyAlert.setVisibility(View.VISIBLE);
            tvRefreshTitle.setText("Earnings today will be updated after 5.00am tomorrow.");

        // Nothing is rendered until at least one week is stored, and the week shown is the one in
        // weeklyTab.
        if (weekly.size() == 0) {
            return;
        }
        type = TYPE.WEEKLY;
        setTransactionData(weekly.get(weeklyTab));

        // scroll to the latest week
        if (weeklyTab == 0) {
            // weeklyTab 0 is the rightmost button, so the strip is scrolled fully right.
            // postDelayed with 10 ms runs the scroll later from the view's message queue, not
            // inside this call.
            horizontalScrollView.postDelayed(() -> horizontalScrollView.fullScroll(View.FOCUS_RIGHT), 10);
        }
    }

    private void loadMonthlyTab() {

        lyRefreshDailyAlert.setVisibility(View.VISIBLE);
        tvRefreshTitle.setText("Earnings today will be updated after 5.00am tomorrow.");

        // Returns early until the monthly reply has been stored.
        if (monthly.size() == 0) {
            return;
        }
        type = TYPE.MONTHLY;
        setTransactionData(monthly.get(monthlyTab));
    }

    private boolean needRefreshDailyData(Long timeDiff) {
        // One hour in milliseconds (3,600,000). getLastUpdateTime uses it as the boundary between
        // its time-only form and its date-and-time form.
        return timeDiff >= 3600000L;
    }

    /**
     * Charts one week from the weekly map. index is the week offset, for example 3 for rbWeekly1.
     */
    private void setBarChartData(int index) {
        ArrayList<IBarDataSet> dataSets;
        BarDataSet barDataSet = setChartData(weekly.get(index).days);
        dataSets = new ArrayList<>();
        dataSets.add(barDataSet);

        BarData data = new BarData(dataSets);
        // Each bar takes 0.9 of a unit on the x axis, which leaves a 0.1 gap between neighbours.
        data.setBarWidth(0.9f);

        activity_chart.setData(data);

        activity_chart.animate();
        activity_chart.invalidate();
    }


    /**
     * Expects at least seven values and uses the first seven as bars at x positions 0 to 6,
     * matching the weekday labels set in onViewCreated.
     */
    private BarDataSet setChartData(double[] amount) {
        ArrayList<BarEntry> values = new ArrayList<>();
        values.add(new BarEntry(0, (float) amount[0]));
        values.add(new BarEntry(1, (float) amount[1]));
        values.add(new BarEntry(2, (float) amount[2]));
        values.add(new BarEntry(3, (float) amount[3]));
        values.add(new BarEntry(4, (float) amount[4]));
        values.add(new BarEntry(5, (float) amount[5]));
        values.add(new BarEntry(6, (float) amount[6]));

        BarDataSet set1 = new BarDataSet(values, "");
        // Bars are drawn light grey with no value labels. A tapped bar is highlighted fully opaque
        // in the primary color, and the marker shows its value.
        set1.setColor(Color.rgb(242, 242, 242));
        set1.setDrawValues(false);

        set1.setHighLightColor(getResources().getColor(R.color.colorPrimary));
        set1.setHighLightAlpha(255);

        return set1;
    }

    /**
     * Renders one summary; null input leaves the screen unchanged. type chooses which controls and
     * which title are shown, and the breakdown figures at the end are filled for all three types.
     */
    private void setTransactionData(UserActivity data) {
        if (data != null){
            tvEarnings.setText(String.format("%.2f", data.net));
            Calendar today = Calendar.getInstance();

            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH);
            SimpleDateFormat sdf2 = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);


            if (type == TYPE.TODAY) {
                radioGroupWeekly.setVisibility(View.GONE);
                radioGroupMonthly.setVisibility(View.GONE);
                activity_chart.setVisibility(View.GONE);
                tvDate.setVisibility(View.VISIBLE);
                tvDate.setText(sdf1.format(today.getTime()));
                tvEarningTitle.setText(String.format("Today's Earnings (%s)", user.currency_code));
            } else if (type == TYPE.WEEKLY) {
                radioGroupWeekly.setVisibility(View.VISIBLE);
                radioGroupMonthly.setVisibility(View.GONE);
                activity_chart.setVisibility(View.VISIBLE);
                tvDate.setVisibility(View.GONE);
                // The chart and the title follow the checked radio button rather than weeklyTab;
                // the two name the same week when the selection comes through onCheckedChanged.
                switch (radioGroupWeekly.getCheckedRadioButtonId()) {
                    case R.id.rbWeekly1:
                        setBarChartData(3);
                        setEarningTitle(rbWeekly1.getText().toString());
                        break;
                    case R.id.rbWeekly2:
                        setBarChartData(2);
                        setEarningTitle(rbWeekly2.getText().toString());
                        break;
                    case R.id.rbWeekly3:
                        setBarChartData(1);
                        setEarningTitle(rbWeekly3.getText().toString());
                        break;
                    case R.id.rbWeekly4:
                        setBarChartData(0);
                        setEarningTitle(rbWeekly4.getText().toString());
                        break;
                }
            } else if (type == TYPE.MONTHLY) {
                radioGroupWeekly.setVisibility(View.GONE);
                radioGroupMonthly.setVisibility(View.VISIBLE);
                activity_chart.setVisibility(View.GONE);
                tvDate.setVisibility(View.VISIBLE);
                // Monthly button labels are set on each render. For Last Month a fresh calendar is
                // moved back one month, so the date and the title show the previous month's name
                // and year.
                rbMonthly1.setText("Last Month");
                rbMonthly2.setText("This Month");
                switch (radioGroupMonthly.getCheckedRadioButtonId()) {
                    case R.id.rbMonthly1:
                        cal.add(Calendar.MONTH, -1);
                        tvDate.setText(sdf2.format(cal.getTime()));
                        setEarningTitle(sdf2.format(cal.getTime()));
                        break;
                    case R.id.rbMonthly2:
                        tvDate.setText(sdf2.format(today.getTime()));
                        setEarningTitle(sdf2.format(today.getTime()));
                        break;
                }
            }

            // Counts are shown as integers and every money figure with two decimals; the
            // serviceFee value fills the admin fee field.
            tvUniqueRiders.setText(String.format("%d", data.trip.unique));
            tvPickups.setText(String.format("%d", data.trip.count));
            tvEarningValue.setText(String.format("%.2f", data.net));
            tvRydePay.setText(String.format("%.2f", data.subcategories.rydePay));
            tvCash.setText(String.format("%.2f", data.subcategories.cash));
            tvBonus.setText(String.format("%.2f", data.subcategories.bonus));
            tvTip.setText(String.format("%.2f", data.subcategories.tip));
            tvAdminFee.setText(String.format("%.2f", data.subcategories.serviceFee));
            tvPlatformFee.setText(String.format("%.2f", data.subcategories.platformFee));
            tvToll.setText(String.format("%.2f", data.subcategories.toll));
        }
    }

    private void setEarningTitle(String title) {
        // Joins the given label, the word Earnings and the currency code in brackets, for example
        // a week range label followed by " Earnings (" plus the code and ")".
        tvEarningTitle.setText(String.format(title + " Earnings (%s)", user.currency_code));
    }


    /**
     * Tab types.
     */
    public interface TYPE {
        /**
         * The values match the tab positions 0, 1 and 2 that onTabSelected tests.
         */
        int TODAY = 0;
        int WEEKLY = 1;
        int MONTHLY = 2;
    }

    /**
     * Read by the weekly tab listener to decide which week to render or request.
     */
    private int getWeeklyTab() {
        return weeklyTab;
    }


}
