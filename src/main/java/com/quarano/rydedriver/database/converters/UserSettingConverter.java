/*
 * Lets Room hold a UserSetting as JSON text, serialising on write and parsing back into a
 * UserSetting on read.
 */
package com.quarano.rydedriver.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarano.rydedriver.model.UserSetting;

import java.lang.reflect.Type;

public class UserSettingConverter {

    @TypeConverter
    public static String fromObject(UserSetting setting) {
        Gson gson = new Gson();
        return gson.toJson(setting);
    }
    @TypeConverter
    public static UserSetting fromString(String json) {
        // Fields of UserSetting absent from the stored JSON keep their default values after
        // parsing.
        Type type = new TypeToken<UserSetting>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
