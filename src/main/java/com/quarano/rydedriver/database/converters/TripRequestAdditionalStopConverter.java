/*
 * Writes a list of TripRequestAdditionalStop to JSON for Room storage and reads it back; an empty
 * list is stored as "[]" and comes back as an empty list.
 */
package com.quarano.rydedriver.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarano.rydedriver.model.TripRequestAdditionalStop;

import java.lang.reflect.Type;
import java.util.List;

public class TripRequestAdditionalStopConverter {

    @TypeConverter
    public static String fromObject(List<TripRequestAdditionalStop> status) {
        Gson gson = new Gson();
        return gson.toJson(status);
    }
    @TypeConverter
    public static List<TripRequestAdditionalStop> fromString(String json) {
        Type type = new TypeToken<List<TripRequestAdditionalStop>>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
