/*
 * Converts a single AppConfig.AppSettings.PaymentSettings object to a JSON string for a Room
 * column and back; a null or empty stored string makes Gson return null.
 */
package com.quarano.rydedriver.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarano.rydedriver.model.AppConfig;

import java.lang.reflect.Type;

public class AppSettingsPaymentSettingsConverter {

    @TypeConverter
    public static String fromObject(AppConfig.AppSettings.PaymentSettings status) {
        Gson gson = new Gson();
        return gson.toJson(status);
    }
    @TypeConverter
    public static AppConfig.AppSettings.PaymentSettings fromString(String json) {
        // For a non-generic class this TypeToken gives the same Type as PaymentSettings.class.
        Type type = new TypeToken<AppConfig.AppSettings.PaymentSettings>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
