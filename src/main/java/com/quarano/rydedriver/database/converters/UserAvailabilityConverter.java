package com.quarano.rydedriver.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarano.rydedriver.model.UserAvailability;

import java.lang.reflect.Type;

/**
 * Both methods must stay symmetric: what toJson writes, fromJson with the same type has to read
 * back.
 */
public class UserAvailabilityConverter {

    @TypeConverter
    public static String fromObject(UserAvailability status) {
        Gson gson = new Gson();
        String json = gson.toJson(status);
        return json;
    }
    @TypeConverter
    public static UserAvailability fromString(String json) {
        Type type = new TypeToken<UserAvailability>(){}.getType();
        Gson gson = new Gson();
        UserAvailability status = gson.fromJson(json, type);
        return status;
    }
}
