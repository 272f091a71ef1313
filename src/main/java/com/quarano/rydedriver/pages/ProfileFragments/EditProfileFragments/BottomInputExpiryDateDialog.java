package com.quarano.rydedriver.pages.ProfileFragments.EditProfileFragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date picker for an expiry date. Picking a date sends it as "result" in yyyy-MM-dd form (the form
 * the profile screens send to the server) to the target fragment's onActivityResult with
 * RESULT_OK and the request code given to setTargetFragment. Cancelling sends nothing. Dates
 * before today cannot be picked, since an expired document cannot be saved.
 */
public class BottomInputExpiryDateDialog extends DialogFragment {

    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * Type 1 is the insurance expiry date, the only one the profile screens ask for.
     */
    private interface TYPE {
        int INSURANCE_EXPIRY = 1;
    }

    private int type;
    private String currentDate;

    public BottomInputExpiryDateDialog() {
    }

    /**
     * currentDate is the stored value in yyyy-MM-dd form. Null or an unreadable value opens the
     * picker on today.
     */
    public static BottomInputExpiryDateDialog init(int type, String currentDate) {
        BottomInputExpiryDateDialog frag = new BottomInputExpiryDateDialog();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("currentDate", currentDate);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type");
        currentDate = getArguments().getString("currentDate");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.ENGLISH);
        Calendar today = Calendar.getInstance();
        Calendar shown = Calendar.getInstance();
        if (currentDate != null) {
            try {
                Date date = format.parse(currentDate);
                if (date != null && !date.before(today.getTime())) {
                    shown.setTime(date);
                }
            } catch (ParseException ignored) {
            }
        }

        DatePickerDialog dialog = new DatePickerDialog(requireContext(), (datePicker, year, month, dayOfMonth) -> {
            // The month is zero-based in both the picker and Calendar.set.
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, dayOfMonth);
            Intent intent = new Intent();
            intent.putExtra("result", format.format(picked.getTime()));
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(today.getTimeInMillis());
        if (type == TYPE.INSURANCE_EXPIRY) {
            dialog.setTitle("Insurance Expiry Date");
        } else {
            dialog.setTitle("Expiry Date");
        }
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
