/*
 * Stores a list of AppConfig.AvailabilityTemplate as JSON text for Room and rebuilds it on read,
 * using a fresh Gson instance for each call.
 */
package com.quarano.rydedriver.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarano.rydedriver.model.AppConfig;

import java.lang.reflect.Type;
import java.util.List;

public class AppConfigAvailabilityTemplateConverter {
    @TypeConverter
    public static String fromObject(List<AppConfig.AvailabilityTemplate> status) {
        Gson gson = new Gson();
        return gson.toJson(status);
    }
    @TypeConverter
    public static List<AppConfig.AvailabilityTemplate> fromString(String json) {
        // Capturing List<AvailabilityTemplate> in a TypeToken keeps the element type, so each
        // array entry is parsed into an AvailabilityTemplate.
        Type type = new TypeToken<List<AppConfig.AvailabilityTemplate>>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
