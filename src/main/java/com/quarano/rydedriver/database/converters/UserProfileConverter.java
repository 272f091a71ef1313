/*
 * Lets Room keep a UserProfile as a JSON string in one column and parse it back into a UserProfile
 * when queried.
 */
package com.quarano.rydedriver.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarano.rydedriver.model.UserProfile;

import java.lang.reflect.Type;

public class UserProfileConverter {

    @TypeConverter
    public static String fromObject(UserProfile userProfile) {
        Gson gson = new Gson();
        return gson.toJson(userProfile);
    }
    @TypeConverter
    public static UserProfile fromString(String json) {
        // Nested objects in the profile are rebuilt from the same JSON text, as Gson recurses
        // through field types.
        Type type = new TypeToken<UserProfile>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
