/*
 * Keeps a UserProfileStatus in Room as JSON text, converting with toJson when saving and fromJson
 * when loading.
 */
package com.quarano.rydedriver.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarano.rydedriver.model.UserProfileStatus;

import java.lang.reflect.Type;

public class UserProfileStatusConverter {

    @TypeConverter
    public static String fromObject(UserProfileStatus profileStatus) {
        Gson gson = new Gson();
        return gson.toJson(profileStatus);
    }
    @TypeConverter
    public static UserProfileStatus fromString(String json) {
        // Parsing fails with JsonSyntaxException if the column holds text Gson cannot read as
        // UserProfileStatus.
        Type type = new TypeToken<UserProfileStatus>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
