/*
 * Shows a bottom-docked dialog for picking a 12-hour time and returns it to the target fragment
 * under CHOSEN_TIME. The factory init packs a title and a starting Calendar, which onCreate reads.
 * onCreateView wires Apply and finds the pickers. onViewCreated fills the picker lists and
 * positions them on the starting time. Every picker change stores the new index and rebuilds
 * chosenTime through displayTime, so Apply only reads the latest value.
 */
package com.quarano.rydedriver.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quarano.rydedriver.R;

import java.util.ArrayList;
import java.util.Calendar;

import xyz.brimerix.commonLibs.utils.ui.CustomTimePicker;

public class OpenTimePickerDialog extends DialogFragment implements NumberPicker.OnValueChangeListener {

    /**
     * Extra key under which Apply returns the chosen Calendar.
     */
    public static final String CHOSEN_TIME = "chosenTime";
    private String title;

    private ArrayList<String> hours, mins, ampms;

    private TextView tvTitle;
    private CustomTimePicker npHours, npMins, npAmPm;
    /**
     * Starts as the argument Calendar and is replaced by a new instance each time displayTime
     * runs.
     */
    private Calendar chosenTime;
    /**
     * hour, min and ampm are indexes into hours, mins and ampms rather than clock values.
     */
    private int hour = 0;
    private int min = 0;
    private int ampm = 0;

    public OpenTimePickerDialog() {
    }

    /**
     * onCreate reads the arguments without a null check, so the dialog has to be built through
     * this factory.
     */
    public static OpenTimePickerDialog init(String title, Calendar chooseDate) {
        OpenTimePickerDialog frag = new OpenTimePickerDialog();
        Bundle args = new Bundle();
        args.putString(Intent.EXTRA_TITLE, title);
        args.putSerializable("chooseDate", chooseDate);

        frag.setArguments(args);
        return frag;
    }

    public static Calendar getChosenTime(OpenTimePickerDialog openTimePickerDialog) {
        return openTimePickerDialog.chosenTime;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        this.chosenTime = (Calendar) extras.getSerializable("chooseDate");

        this.title = extras.getString(Intent.EXTRA_TITLE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        // Tapping outside cancels the dialog without sending a result.
        d.setCanceledOnTouchOutside(true);
        return d;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_time_picker, container, false);
        tvTitle = view.findViewById(R.id.txt_title);

        // Sends the current chosenTime to the target fragment set by the caller, then closes.
        view.findViewById(R.id.btnApply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra(CHOSEN_TIME, OpenTimePickerDialog.getChosenTime(OpenTimePickerDialog.this));
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, resultIntent);
                dismiss();
            }
        });

        npHours = view.findViewById(R.id.np_hours);
        npMins = view.findViewById(R.id.np_mins);
        npAmPm = view.findViewById(R.id.np_ampm);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (picker == npHours) {
            hour = newVal;
        } else if (picker == npMins) {
            min = newVal;
        } else if (picker == npAmPm) {
            ampm = newVal;
        }

        // Every change rebuilds chosenTime at once, so Apply never needs to read the pickers.
        displayTime();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        /* Apply the animation */
        getDialog().getWindow().getAttributes().windowAnimations = R.style.BottomInputDialogStyle_Animation;
        tvTitle.setText(title);

        // The lists are built first because setTimeData reads their sizes and the indexes found
        // here.
        createListTime();
        setTimeData();
    }

    /**
     * Minute labels cover all 60 minutes starting at the current one; after those 60 steps the
     * calendar sits one hour later, where the hour labels begin. Example: at 9:25 the minutes read
     * 25 to 59, then 00 to 24, and the hours read 10, 11, 12, then 01 to 09.
     */
    private void createListTime() {
        if (hours == null)
            hours = new ArrayList();
        hours.clear();

        if (mins == null)
            mins = new ArrayList<>();
        mins.clear();

        ampms = new ArrayList<>();
        ampms.add("AM");
        ampms.add("PM");

        Calendar calendar = Calendar.getInstance();

        ampm = chosenTime.get(Calendar.AM_PM);

        for (int i = 0; i < 60; i++) {
            int currentMin = calendar.get(Calendar.MINUTE);

            // All 60 minutes appear, so the starting minute always finds its index; the same holds
            // for the twelve hours below.
            if (chosenTime.get(Calendar.MINUTE) == currentMin)
                min = i;

            String minStr = "" + currentMin;

            if (minStr.length() == 1)
                minStr = "0" + minStr;
            mins.add(minStr);
            calendar.add(Calendar.MINUTE, 1);
        }

        for (int i = 0; i < 12; i++) {
            int currentHour = calendar.get(Calendar.HOUR);

            if (chosenTime.get(Calendar.HOUR) == currentHour)
                hour = i;

            // Calendar.HOUR gives 0 to 11, and 0 is labelled 12.
            if (currentHour == 0)
                currentHour = 12;

            String hourStr = "" + currentHour;

            if (hourStr.length() == 1)
                hourStr = "0" + hourStr;
            hours.add(hourStr);
            calendar.add(Calendar.HOUR, 1);
        }
    }

    private void setTimeData() {
        npHours.setMinValue(0);
        npHours.setMaxValue(hours.size() - 1);
        npHours.setOnValueChangedListener(this);
        final String[] hoursString = new String[hours.size()];
        npHours.setDisplayedValues(hours.toArray(hoursString));
        npHours.setValue(hour);

        npMins.setMinValue(0);
        npMins.setMaxValue(mins.size() - 1);
        npMins.setOnValueChangedListener(this);
        final String[] minsString = new String[mins.size()];
        npMins.setDisplayedValues(mins.toArray(minsString));
        npMins.setValue(min);

        npAmPm.setMinValue(0);
        npAmPm.setMaxValue(ampms.size() - 1);
        npAmPm.setOnValueChangedListener(this);
        final String[] ampmString = new String[ampms.size()];
        npAmPm.setDisplayedValues(ampms.toArray(ampmString));
        npAmPm.setWrapSelectorWheel(false);
        npAmPm.setValue(ampm);

        // Sets chosenTime right away, so pressing Apply without touching a picker still returns a
        // time built from the labels.
        displayTime();
    }

    /**
     * Builds the time from today's date plus the selected labels, mapping "12" to hour 0 because
     * Calendar.HOUR counts 0 to 11. The date of the argument Calendar is not kept, and seconds
     * keep the current clock's value.
     */
    public void displayTime() {
        Calendar calendar = Calendar.getInstance();
        String tempHour = hours.get(hour);
        if (tempHour.equalsIgnoreCase("12"))
            tempHour = "0";
        calendar.set(Calendar.HOUR, Integer.parseInt(tempHour));
        calendar.set(Calendar.MINUTE, Integer.parseInt(mins.get(min)));
        calendar.set(Calendar.AM_PM, ampm);
        this.chosenTime = calendar;
    }
}
