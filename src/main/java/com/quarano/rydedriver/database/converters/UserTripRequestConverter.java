/*
 * Keeps a list of TripRequest in a single Room column as a JSON array and restores the list on
 * read.
 */
package com.quarano.rydedriver.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarano.rydedriver.model.TripRequest;

import java.lang.reflect.Type;
import java.util.List;

public class UserTripRequestConverter {

    @TypeConverter
    public static String fromObject(List<TripRequest> trip) {
        Gson gson = new Gson();
        return gson.toJson(trip);
    }
    @TypeConverter
    public static List<TripRequest> fromString(String json) {
        // Each TripRequest is written in full, including nested objects, so the stored JSON grows
        // with the list size.
        Type type = new TypeToken<List<TripRequest>>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
