/*
 * Recurring schedule of a trip, held as a four-digit start time and a list of weekday numbers,
 * with helpers that turn each into display text.
 */
package com.quarano.rydedriver.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TripRequestRecurring implements Serializable {
    public String start_time;
    public int[] days_of_week;

    /**
     * Maps 0 to Sun through 6 to Sat and joins the labels with ", ", so [1, 3, 5] gives "Mon, Wed,
     * Fri". A null array gives an empty string, and so does an empty array.
     */
    public String getRecurringDays() {

        if(days_of_week != null) {

            String[] days = new String[days_of_week.length];
            // Unknown values keep the previous day's label
            String day = null;
            for(int i=0; i<days_of_week.length; i++) {
                switch (days_of_week[i]) {
                    case 0:
                        day = "Sun";
                        break;
                    case 1:
                        day = "Mon";
                        break;
                    case 2:
                        day = "Tue";
                        break;
                    case 3:
                        day = "Wed";
                        break;
                    case 4:
                        day = "Thu";
                        break;
                    case 5:
                        day = "Fri";
                        break;
                    case 6:
                        day = "Sat";
                        break;
                }

                // A slot is filled only after some known value has set day; until then the slot
                // stays null.
                if(!TextUtils.isEmpty(day)) {
                    days[i] = day;
                }
            }

            return TextUtils.join(", ",days);
        }

        return "";
    }

    /**
     * Formats only a non-empty start_time of exactly four characters and returns null for anything
     * else; for example, "1830" is read as 18:30 and printed as "06:30 PM".
     */
    public String getRecurringTime() {

         String fromattedTime = null;

         if(!TextUtils.isEmpty(start_time) && start_time.length() == 4) {

             SimpleDateFormat inputFormatter = new SimpleDateFormat("HHmm", Locale.ENGLISH);
             Date date = null;
             try {
                 date = inputFormatter.parse(start_time);
             } catch (ParseException e) {
                 e.printStackTrace();
             }
             // Locale.ENGLISH keeps AM and PM in English whatever the device locale is.
             SimpleDateFormat outputFormatter = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
             fromattedTime = outputFormatter.format(date);
         }

        return  fromattedTime;
    }
}
