/*
 * Keeps a UserActivityEarning in Room by serialising it to a JSON string and deserialising that
 * string back into the object.
 */
package com.quarano.rydedriver.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarano.rydedriver.model.UserActivityEarning;

import java.lang.reflect.Type;

public class UserEarningConverter {

    @TypeConverter
    public static String fromObject(UserActivityEarning earning) {
        Gson gson = new Gson();
        return gson.toJson(earning);
    }
    @TypeConverter
    public static UserActivityEarning fromString(String json) {
        // An empty stored string makes fromJson return null rather than an empty object.
        Type type = new TypeToken<UserActivityEarning>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
