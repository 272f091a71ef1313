/*
 * Turns a list of TripRequestItem into a JSON array for one Room column and parses that array back
 * into a list on read.
 */
package com.quarano.rydedriver.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarano.rydedriver.model.TripRequestItem;

import java.lang.reflect.Type;
import java.util.List;

public class TripRequestItemConverter {

    @TypeConverter
    public static String fromObject(List<TripRequestItem> status) {
        Gson gson = new Gson();
        return gson.toJson(status);
    }
    @TypeConverter
    public static List<TripRequestItem> fromString(String json) {
        // Without the captured List<TripRequestItem> type, Gson would fill the list with maps, and
        // reading an element as TripRequestItem would throw ClassCastException.
        Type type = new TypeToken<List<TripRequestItem>>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
