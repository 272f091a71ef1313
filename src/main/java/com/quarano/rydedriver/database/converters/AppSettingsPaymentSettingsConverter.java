package com.quarano.rydedriver.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarano.rydedriver.model.AppConfig;

import java.lang.reflect.Type;

/**
 * Stored fields are matched by name, so renaming a PaymentSettings field drops that value from
 * rows saved earlier.
 */
public class AppSettingsPaymentSettingsConverter {

    @TypeConverter
    public static String fromObject(AppConfig.AppSettings.PaymentSettings status) {
        Gson gson = new Gson();
        String json = gson.toJson(status);
        return json;
    }
    @TypeConverter
    public static AppConfig.AppSettings.PaymentSettings fromString(String json) {
        Type type = new TypeToken<AppConfig.AppSettings.PaymentSettings>(){}.getType();
        Gson gson = new Gson();
        AppConfig.AppSettings.PaymentSettings status = gson.fromJson(json, type);
        return status;
    }
}
