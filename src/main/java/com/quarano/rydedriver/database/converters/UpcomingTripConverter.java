/*
 * Persists a single UpcomingTrip in Room as JSON, writing with Gson's toJson and reading back
 * through the type from a Guava TypeToken.
 */
package com.quarano.rydedriver.database.converters;

import androidx.room.TypeConverter;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.galvedex.ryde.v5.kotlin.model.pendingupcomingtrip.UpcomingTrip;

import java.lang.reflect.Type;

public class UpcomingTripConverter {

    @TypeConverter
    public static String fromObject(UpcomingTrip status) {
        Gson gson = new Gson();
        return gson.toJson(status);
    }
    @TypeConverter
    public static UpcomingTrip fromString(String json) {
        // Guava's TypeToken subclass captures UpcomingTrip just as Gson's own would; getType()
        // hands Gson a plain java.lang.reflect.Type.
        Type type = new TypeToken<UpcomingTrip>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
