/*
 * Saves a list of PendingTrip as a JSON array in a Room column and restores it by parsing with the
 * captured list type.
 */
package com.quarano.rydedriver.database.converters;

import androidx.room.TypeConverter;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.galvedex.ryde.v5.kotlin.model.pendingupcomingtrip.PendingTrip;

import java.lang.reflect.Type;
import java.util.List;

public class PendingTripConverter {

    @TypeConverter
    public static String fromObject(List<PendingTrip> status) {
        Gson gson = new Gson();
        return gson.toJson(status);
    }
    @TypeConverter
    public static List<PendingTrip> fromString(String json) {
        // This TypeToken comes from Guava rather than Gson, but its getType() still yields the
        // full List<PendingTrip> type that Gson's fromJson accepts.
        Type type = new TypeToken<List<PendingTrip>>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
