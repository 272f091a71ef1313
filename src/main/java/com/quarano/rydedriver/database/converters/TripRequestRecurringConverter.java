/*
 * Converts a TripRequestRecurring to and from JSON so Room can keep it in one text column of its
 * row.
 */
package com.quarano.rydedriver.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarano.rydedriver.model.TripRequestRecurring;

import java.lang.reflect.Type;

public class TripRequestRecurringConverter {

    @TypeConverter
    public static String fromObject(TripRequestRecurring status) {
        Gson gson = new Gson();
        return gson.toJson(status);
    }
    @TypeConverter
    public static TripRequestRecurring fromString(String json) {
        // Gson creates the object and sets its fields from matching JSON keys, leaving absent
        // fields at their defaults.
        Type type = new TypeToken<TripRequestRecurring>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
