/*
 * Lets Room persist a TripRequestFare as a JSON string, building a new Gson for each conversion in
 * either direction.
 */
package com.quarano.rydedriver.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarano.rydedriver.model.TripRequestFare;

import java.lang.reflect.Type;

public class TripRequestFareConverter {

    @TypeConverter
    public static String fromObject(TripRequestFare status) {
        Gson gson = new Gson();
        return gson.toJson(status);
    }
    @TypeConverter
    public static TripRequestFare fromString(String json) {
        // If the stored text is the JSON literal null, the result is null.
        Type type = new TypeToken<TripRequestFare>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
