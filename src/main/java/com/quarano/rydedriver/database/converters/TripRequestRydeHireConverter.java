/*
 * Room calls fromObject when writing a TripRequestRydeHire column and fromString when reading it,
 * with JSON as the stored form.
 */
package com.quarano.rydedriver.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarano.rydedriver.model.TripRequestRydeHire;

import java.lang.reflect.Type;

public class TripRequestRydeHireConverter {

    @TypeConverter
    public static String fromObject(TripRequestRydeHire status) {
        Gson gson = new Gson();
        return gson.toJson(status);
    }
    @TypeConverter
    public static TripRequestRydeHire fromString(String json) {
        // Each call builds its own Gson, so no converter state is shared between calls.
        Type type = new TypeToken<TripRequestRydeHire>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
