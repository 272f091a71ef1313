package com.quarano.rydedriver.helpers;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and string conversions with SimpleDateFormat patterns such as "dd/MM/yyyy". Parsing is
 * strict: an impossible date such as "31/02/2020" is not rolled over into March but rejected.
 */
public class DateHandler {

    public static String convertDateToString(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    /**
     * Returns null when value does not match pattern; check it with isDateValid first.
     */
    public static Date convertStringToDate(String pattern, String value) {
        try {
            return strictFormat(pattern).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * True only when the whole value is a real date in the given pattern.
     */
    public static boolean isDateValid(String value, String pattern) {
        if (value == null) {
            return false;
        }
        ParsePosition position = new ParsePosition(0);
        Date date = strictFormat(pattern).parse(value, position);
        return date != null && position.getIndex() == value.length();
    }

    private static SimpleDateFormat strictFormat(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setLenient(false);
        return format;
    }
}
