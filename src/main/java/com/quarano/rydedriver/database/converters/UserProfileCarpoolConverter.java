/*
 * Room stores a UserProfileCarpool through these converters as JSON text and rebuilds it with Gson
 * on each read.
 */
package com.quarano.rydedriver.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarano.rydedriver.model.UserProfileCarpool;

import java.lang.reflect.Type;

public class UserProfileCarpoolConverter {

    @TypeConverter
    public static String fromObject(UserProfileCarpool profileCarpool) {
        Gson gson = new Gson();
        return gson.toJson(profileCarpool);
    }
    @TypeConverter
    public static UserProfileCarpool fromString(String json) {
        // Gson needs no registered adapter here; it maps JSON keys to the class's fields by name.
        Type type = new TypeToken<UserProfileCarpool>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
