/*
 * Keeps a User in one Room column as JSON text and rebuilds it from that text when the row is
 * read.
 */
package com.quarano.rydedriver.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarano.rydedriver.model.User;

import java.lang.reflect.Type;

public class TripRequestUserConverter {

    @TypeConverter
    public static String fromObject(User status) {
        Gson gson = new Gson();
        return gson.toJson(status);
    }
    @TypeConverter
    public static User fromString(String json) {
        // The result is a new User instance, separate from the one earlier passed to fromObject.
        Type type = new TypeToken<User>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
