/*
 * Room uses these two static methods to keep AppConfig.AppSettings.SystemConfigs as JSON text,
 * serialising with toJson on write and fromJson on read.
 */
package com.quarano.rydedriver.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarano.rydedriver.model.AppConfig;

import java.lang.reflect.Type;

public class AppSettingsSystemConfigsConverter {

    @TypeConverter
    public static String fromObject(AppConfig.AppSettings.SystemConfigs status) {
        Gson gson = new Gson();
        return gson.toJson(status);
    }
    @TypeConverter
    public static AppConfig.AppSettings.SystemConfigs fromString(String json) {
        // JSON keys with no matching field are ignored, and fields missing from the JSON keep
        // their default values.
        Type type = new TypeToken<AppConfig.AppSettings.SystemConfigs>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
