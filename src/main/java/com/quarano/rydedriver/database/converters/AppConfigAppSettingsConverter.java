/*
 * Lets Room store a list of AppConfig.AppSettings in one text column by writing it as a JSON array
 * and parsing it back; the two methods must stay inverse for stored rows to reload.
 */
package com.quarano.rydedriver.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarano.rydedriver.model.AppConfig;

import java.lang.reflect.Type;
import java.util.List;

public class AppConfigAppSettingsConverter {
    @TypeConverter
    public static String fromObject(List<AppConfig.AppSettings> status) {
        Gson gson = new Gson();
        return gson.toJson(status);
    }
    @TypeConverter
    public static List<AppConfig.AppSettings> fromString(String json) {
        // The anonymous TypeToken subclass keeps the element type that erasure would drop, so Gson
        // builds AppSettings objects instead of generic maps.
        Type type = new TypeToken<List<AppConfig.AppSettings>>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
