/*
 * Keeps one TripRequestBestMatch object in a Room text column by turning it into JSON on write and
 * back into an object on read.
 */
package com.quarano.rydedriver.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarano.rydedriver.model.TripRequestBestMatch;

import java.lang.reflect.Type;

public class TripRequestBestMatchConverter {

    @TypeConverter
    public static String fromObject(TripRequestBestMatch status) {
        Gson gson = new Gson();
        return gson.toJson(status);
    }
    @TypeConverter
    public static TripRequestBestMatch fromString(String json) {
        // Equivalent to TripRequestBestMatch.class here, since the target type has no generic
        // parameters.
        Type type = new TypeToken<TripRequestBestMatch>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
