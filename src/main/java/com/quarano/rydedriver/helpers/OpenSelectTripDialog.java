/*
 * Shows a bottom-docked dialog where a driver picks trip days and a 12-hour start time, then hands
 * the choice to the target fragment. newInstance packs the default time, the preselected dates or
 * weekdays, whether the recurring tab is offered and the starting tab into arguments. onCreateView
 * runs init, which reads them, draws the seven day views in advance mode and fills the time
 * pickers. Checking a day rebuilds the list for the current mode, and turning a picker stores its
 * index. Apply stamps the picked time onto the selected dates and checks them against the earliest
 * allowed start. It then either shows a message through the hosting MainActivity or returns the
 * result and dismisses.
 */
package com.quarano.rydedriver.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.tabs.TabLayout;
import com.quarano.rydedriver.MainActivity;
import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;
import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.model.User;

import java.util.ArrayList;
import java.util.Calendar;

import xyz.brimerix.commonLibs.utils.ui.CustomDayView;
import xyz.brimerix.commonLibs.utils.ui.CustomTimePicker;

/**
 * Listens to its own Apply button, the three time pickers and the day views; each callback only
 * updates the state fields below until Apply reads them.
 */
public class OpenSelectTripDialog extends DialogFragment implements View.OnClickListener, NumberPicker.OnValueChangeListener, CustomDayView.DayViewInterface {

    private View view;

    /**
     * Slot i of dayViews holds the view whose id is ids[i]; both are indexed 0 to 6, and each mode
     * switch refills dayViews and relabels the same seven views.
     */
    private final CustomDayView[] dayViews = new CustomDayView[7];
    private final int[] ids = {R.id.d0, R.id.d1, R.id.d2, R.id.d3, R.id.d4, R.id.d5, R.id.d6};

    private Dialog dialog;
    private MainActivity activity;

    private TextView tvTitle;
    private TabLayout tabLayout;

    private TextView tvAdvanceRequestTitle;

    /**
     * Values held in tripType and returned under "trip_type"; they match the tab positions 0 and
     * 1.
     */
    public interface TRIP_TYPE {
        int ADVANCE = 0;
        int RECURRING = 1;
    }

    /**
     * Preselected from the arguments, then rebuilt on every day check in advance mode; Apply
     * overwrites the time fields of these same Calendar objects.
     */
    private final ArrayList<Calendar> advanceTripDates = new ArrayList();
    /**
     * Weekday numbers 1 to 7 checked in recurring mode; the list keeps its contents while the user
     * is on the advance tab.
     */
    private final ArrayList<Integer> recurringTripDays = new ArrayList<>();

    private int tripType = TRIP_TYPE.ADVANCE;

    // time section
    private int hour = 0;
    /**
     * hour, min and ampm are picker indexes, not clock values: hour and min point into
     * timePickerHours and timePickerMinutes, and ampm is 0 for AM and 1 for PM.
     */
    private int min = 0;
    private int ampm = 0;

    private ArrayList<String> timePickerHours;
    private ArrayList<String> timePickerMinutes;
    private ArrayList<String> timePickerAmPms;
    private CustomTimePicker npHours;
    private CustomTimePicker npMins;
    private CustomTimePicker npAmPm;

    /**
     * When showRecurring is false the tab bar is hidden and selectedTab has no effect.
     */
    private boolean showRecurring = false;
    private int selectedTab = 0;

    private Calendar defaultDate;
    /**
     * Earliest allowed start in epoch milliseconds, computed once in initTimePicker; Apply rejects
     * any selected date earlier than this.
     */
    private long minStartTime;

    public OpenSelectTripDialog() {
    }

    /**
     * defaultDate must not be null, because initTimePicker reads its hour, minute and AM/PM
     * fields; the two lists may be null or empty.
     */
    public static OpenSelectTripDialog newInstance(Calendar defaultDate,
                                                   ArrayList<Calendar> advanceTripDays,
                                                   ArrayList<Integer> recurringTripDays,
                                                   boolean showRecurring,
                                                   int selectedTab) {
        OpenSelectTripDialog fragment = new OpenSelectTripDialog();
        Bundle args = new Bundle();
        args.putSerializable("date", defaultDate);
        args.putSerializable("advance_trip_dates", advanceTripDays);
        args.putSerializable("recurring_trip_days", recurringTripDays);
        args.putBoolean("recurring", showRecurring);
        args.putInt("selected_tab", selectedTab);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Arguments are read before the day views are drawn, since setDayForAdvanceTrips checks
     * advanceTripDates. The picker lists are built before setTimeData, which needs their sizes and
     * the hour, min and ampm indexes.
     */
    private void init(View view) {
        this.view = view;

        tvTitle = view.findViewById(R.id.title);
        tabLayout = view.findViewById(R.id.tab_layout);

        tvAdvanceRequestTitle = view.findViewById(R.id.advance_request);
        npHours = view.findViewById(R.id.np_hours);
        npMins = view.findViewById(R.id.np_mins);
        npAmPm = view.findViewById(R.id.np_ampm);

        Bundle extras = getArguments();

        if (extras != null) {
            defaultDate = (Calendar) extras.getSerializable("date");
            showRecurring = extras.getBoolean("recurring");
            selectedTab = extras.getInt("selected_tab");
            // Only non-empty lists are copied, into the final fields declared above.
            if (extras.containsKey("advance_trip_dates")) {
                ArrayList<Calendar> advanceTripDays = (ArrayList<Calendar>) extras.getSerializable("advance_trip_dates");
                if (advanceTripDays != null && advanceTripDays.size() > 0) {
                    this.advanceTripDates.addAll(advanceTripDays);
                }
            }
            if (extras.containsKey("recurring_trip_days")) {
                ArrayList<Integer> recurringTripDays = (ArrayList<Integer>) extras.getSerializable("recurring_trip_days");
                if (recurringTripDays != null && recurringTripDays.size() > 0) {
                    this.recurringTripDays.addAll(recurringTripDays);
                }
            }
        }

        initAdvanceTripDays();

        // Without the recurring option, the tab bar and separator are hidden and the
        // advance-request heading is shown instead, so the dialog stays in advance mode.
        if (showRecurring)
            initTabSelectedListener();
        else {
            tabLayout.setVisibility(View.GONE);
            view.findViewById(R.id.ly_separator).setVisibility(View.GONE);
            tvAdvanceRequestTitle.setVisibility(View.VISIBLE);
        }

        view.findViewById(R.id.btnApply).setOnClickListener(this);

        initTimePicker();
        setTimeData();
    }

    /**
     * Labels the seven views with today through six days ahead, checking a view when a selected
     * date shares its day of month. Example: on the 28th of a 30-day month the labels are 28, 29,
     * 30, then 1 to 4, because Calendar rolls into the next month.
     */
    private void initAdvanceTripDays() {
        tripType = TRIP_TYPE.ADVANCE;
        tvTitle.setText("Make advance offers up to 7 days ahead");
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            // Cloned so that adding i days leaves the base calendar at today.
            Calendar date = (Calendar) calendar.clone();
            date.add(Calendar.DAY_OF_MONTH, i);
            dayViews[i] = view.findViewById(ids[i]);
            dayViews[i].setDayViewInterface(this);
            setDayForAdvanceTrips(dayViews[i], date);
        }
    }

    /**
     * Relabels the same seven views as weekdays 1 to 7, each checked when recurringTripDays holds
     * its number. tripType changes first, so later checks update the weekday list.
     */
    private void initRecurringTrips() {
        tripType = TRIP_TYPE.RECURRING;
        tvTitle.setText("Make a recurring offer every week");
        for (int i = 0; i < 7; i++) {
            dayViews[i] = view.findViewById(ids[i]);
            dayViews[i].setDayViewInterface(this);
            setDayForRecurringTrips(dayViews[i], i + 1);
        }
    }

    /**
     * Tab 0 switches the views back to dates and tab 1 to weekdays.
     */
    private void initTabSelectedListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        selectAdvanceTab(OpenSelectTripDialog.this);
                        break;
                    case 1:
                        selectRecurringTab(OpenSelectTripDialog.this);
                        break;
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Builds six minute labels and twelve hour labels starting at the earliest allowed time,
     * recording which label matches defaultDate. The user record's advance_min_start_time, parsed
     * as milliseconds, is added to now; when none is stored the offset is 60. An hour or minute of
     * defaultDate that is not in the lists leaves its index unchanged.
     */
    private void initTimePicker() {
        if (timePickerHours == null)
            timePickerHours = new ArrayList();
        timePickerHours.clear();

        if (timePickerMinutes == null)
            timePickerMinutes = new ArrayList<>();
        timePickerMinutes.clear();

        timePickerAmPms = new ArrayList<>();
        timePickerAmPms.add("AM");
        timePickerAmPms.add("PM");

        long minTimeInMillis = 60;
        User user = AppDatabase.getDatabase(RydeApplication.getContext()).user().get();
        if (user.advance_min_start_time != null)
            minTimeInMillis = Long.parseLong(user.advance_min_start_time);

        Calendar calendar = Calendar.getInstance();
        ampm = defaultDate.get(Calendar.AM_PM);
        minStartTime = calendar.getTimeInMillis() + minTimeInMillis;
        calendar.setTimeInMillis(minStartTime);

        // round up to the next 10 minutes
        int minutes = calendar.get(Calendar.MINUTE);
        // Example: a start at 2:37 has minute 37 and 37 % 10 is 7, so the minute becomes 40; 57
        // would become 60, which the lenient Calendar rolls into the next hour.
        if (minutes % 10 != 0)
            calendar.set(Calendar.MINUTE, minutes + (10 - (minutes % 10)));

        // Six ten-minute steps cover one hour: starting from 40, the labels are 40, 50, 00, 10,
        // 20, 30.
        for (int i = 0; i < 6; i++) {
            int currentMin = calendar.get(Calendar.MINUTE);

            if (defaultDate.get(Calendar.MINUTE) == currentMin)
                min = i;

            String minStr = "" + currentMin;

            if (minStr.length() == 1)
                minStr = "0" + minStr;
            timePickerMinutes.add(minStr);
            calendar.add(Calendar.MINUTE, 10);
        }
        // The hour labels restart from the unrounded start, so the first hour is the start's own
        // hour even when rounding crossed into the next one.
        calendar.setTimeInMillis(minStartTime);

        for (int i = 0; i < 12; i++) {
            // Calendar.HOUR runs 0 to 11 and 0 is shown as 12; from 2 PM the labels are 02 through
            // 11, then 12, then 01.
            int currentHour = calendar.get(Calendar.HOUR);

            if (defaultDate.get(Calendar.HOUR) == currentHour)
                hour = i;

            if (currentHour == 0)
                currentHour = 12;

            String hourStr = "" + currentHour;

            if (hourStr.length() == 1)
                hourStr = "0" + hourStr;
            timePickerHours.add(hourStr);
            calendar.add(Calendar.HOUR, 1);
        }
        // reset to the minimum start time
        calendar.setTimeInMillis(minStartTime);
    }

    /**
     * Static hooks called by the tab listener; each one redraws the seven day views for its mode.
     */
    public static void selectAdvanceTab(OpenSelectTripDialog dialog) {
        dialog.initAdvanceTripDays();
    }

    public static void selectRecurringTab(OpenSelectTripDialog dialog) {
        dialog.initRecurringTrips();
    }

    /**
     * Compares day of month only; the month and year of the selected dates are not checked.
     */
    private void setDayForAdvanceTrips(CustomDayView dayView, Calendar date) {
        if (advanceTripDates.size() > 0) {
            for (Calendar c : advanceTripDates) {
                if (date.get(Calendar.DAY_OF_MONTH) == c.get(Calendar.DAY_OF_MONTH)) {
                    dayView.setDay(date, true);
                    return;
                }
            }
        }
        dayView.setDay(date, false);
    }

    private void setDayForRecurringTrips(CustomDayView dayView, int dayOfWeek) {
        if (recurringTripDays.size() > 0) {
            for (int i : recurringTripDays) {
                if (i == dayOfWeek) {
                    dayView.setDay(dayOfWeek, true);
                    return;
                }
            }
        }
        dayView.setDay(dayOfWeek, false);
    }

    /**
     * Each picker holds indexes 0 to size-1 and shows the list strings as labels, so onValueChange
     * receives indexes; the AM/PM wheel does not wrap.
     */
    private void setTimeData() {
        npHours.setMinValue(0);
        npHours.setMaxValue(timePickerHours.size() - 1);
        npHours.setOnValueChangedListener(this);
        final String[] hours = new String[timePickerHours.size()];
        npHours.setDisplayedValues(timePickerHours.toArray(hours));
        npHours.setValue(hour);

        npMins.setMinValue(0);
        npMins.setMaxValue(timePickerMinutes.size() - 1);
        npMins.setOnValueChangedListener(this);
        final String[] minutes = new String[timePickerMinutes.size()];
        npMins.setDisplayedValues(timePickerMinutes.toArray(minutes));
        npMins.setValue(min);

        npAmPm.setMinValue(0);
        npAmPm.setMaxValue(timePickerAmPms.size() - 1);
        npAmPm.setOnValueChangedListener(this);
        final String[] timeAMPM = new String[timePickerAmPms.size()];
        npAmPm.setDisplayedValues(timePickerAmPms.toArray(timeAMPM));
        npAmPm.setWrapSelectorWheel(false);
        npAmPm.setValue(ampm);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // activity stays null when the host is not a MainActivity; Apply shows its message dialog
        // through this field.
        if (context instanceof MainActivity) {
            this.activity = (MainActivity) context;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnApply) {
            // The label "12" maps to 0 because Calendar.HOUR counts 0 to 11; for example, index 10
            // from a 2 PM start reads "12" and sets hour 0.
            String tempHour = timePickerHours.get(hour);
            if (tempHour.equalsIgnoreCase("12"))
                tempHour = "0";
            int hourInt = Integer.parseInt(tempHour);
            int minInt = Integer.parseInt(timePickerMinutes.get(min));
            Calendar calendar;

            // In advance mode the first selected date object is used directly, so the time set
            // here also lands in advanceTripDates; otherwise today's date carries the time.
            if (tripType == TRIP_TYPE.ADVANCE && advanceTripDates.size() > 0) {
                calendar = advanceTripDates.get(0);
            } else {
                calendar = Calendar.getInstance();
            }
            calendar.set(Calendar.HOUR, hourInt);
            calendar.set(Calendar.MINUTE, minInt);
            calendar.set(Calendar.AM_PM, ampm);

            String interruptMsg = null;
            boolean isValid = false;

            switch (tripType) {
                case TRIP_TYPE.ADVANCE: {
                    // validate
                    if (advanceTripDates != null && advanceTripDates.size() > 0) {
                        for (int i = 0; i < advanceTripDates.size(); i++) {
                            Calendar advanceTripDate = advanceTripDates.get(i);
                            advanceTripDate.set(Calendar.HOUR, Integer.parseInt(tempHour));
                            advanceTripDate.set(Calendar.MINUTE, Integer.parseInt(timePickerMinutes.get(min)));
                            advanceTripDate.set(Calendar.AM_PM, ampm);

                            // validate time
                            if (advanceTripDate.getTimeInMillis() < minStartTime && tripType == TRIP_TYPE.ADVANCE) {
                                interruptMsg = "Advance trip must be made at least %d minutes from now.";
                                // isValid set to true together with a message sends control to the
                                // message dialog below instead of returning a result.
                                isValid = true;
                                break;
                            }
                        }
                    } else {
                        interruptMsg = "Please select minimum 1 date.";
                        isValid = true;
                    }
                }
                break;
                case TRIP_TYPE.RECURRING: {
                    if (recurringTripDays == null || recurringTripDays.size() == 0) {
                        interruptMsg = "Please select minimum 1 day.";
                        isValid = true;
                    }
                }
                break;
            }

            if (isValid && !TextUtils.isEmpty(interruptMsg)) {
                String message = interruptMsg;
                // The placeholder message is rebuilt with the stored offset shown in minutes: a
                // stored 1800000 ms gives 30.
                if (message.contains("%d")) {
                    User user = AppDatabase.getDatabase(RydeApplication.getContext()).user().get();
                    long minTimeInMillis = 60;
                    if (user.advance_min_start_time != null)
                        minTimeInMillis = Long.parseLong(user.advance_min_start_time);
                    message = "Advanced trips must be made at least " + (minTimeInMillis / 60000) + " minutes from now.";
                }
                // The selector stays open behind the message so the user can change the choice.
                activity.showMessageDialog(null, message, (dialog, which) -> {
                    dialog.dismiss();
                });
            } else {
                // Both lists are returned whatever the mode, with trip_type telling which one
                // applies. The caller must have set a target fragment, which receives them through
                // onActivityResult with the target request code.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("trip_type", tripType);
                resultIntent.putExtra("advance_trip_dates", advanceTripDates);
                resultIntent.putIntegerArrayListExtra("recurring_trip_days", recurringTripDays);
                resultIntent.putExtra("selected_time", calendar);
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, resultIntent);
                dismiss();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_trip_selector, container, false);
        init(view);
        return view;
    }

    @Override
    public void onDayViewCheckedChange() {
        if (tripType == TRIP_TYPE.ADVANCE) {
            advanceTripDates.clear();
            for (int i = 0; i < 7; i++) {
                if (dayViews[i].isChecked())
                    advanceTripDates.add(dayViews[i].getDate());
            }
        } else {
            recurringTripDays.clear();
            for (int i = 0; i < 7; i++) {
                if (dayViews[i].isChecked())
                    recurringTripDays.add(dayViews[i].getDayOfWeek());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Full width, docked to the bottom, with a transparent window so only the layout's own
        // background shows.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                int width = ViewGroup.LayoutParams.MATCH_PARENT;
                int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setLayout(width, height);
                window.setGravity(Gravity.BOTTOM);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Stores the new index for whichever picker moved; the values are read only on Apply.
        if (picker == npHours) {
            hour = newVal;
        } else if (picker == npMins) {
            min = newVal;
        } else if (picker == npAmPm) {
            ampm = newVal;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        /* Apply the animation */
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getAttributes().windowAnimations = R.style.BottomInputDialogStyle_Animation;
        }

        // Runs after init has registered the tab listener, so selecting tab 1 here switches the
        // views to weekdays.
        if (showRecurring && tabLayout.getTabAt(selectedTab) != null)
            tabLayout.getTabAt(selectedTab).select();
    }
}
