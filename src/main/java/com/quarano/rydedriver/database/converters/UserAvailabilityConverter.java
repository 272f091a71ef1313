/*
 * Lets Room store a UserAvailability object as a JSON string and turn it back into an object when
 * loading.
 */
package com.quarano.rydedriver.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarano.rydedriver.model.UserAvailability;

import java.lang.reflect.Type;

public class UserAvailabilityConverter {

    @TypeConverter
    public static String fromObject(UserAvailability status) {
        Gson gson = new Gson();
        return gson.toJson(status);
    }
    @TypeConverter
    public static UserAvailability fromString(String json) {
        // Malformed stored text makes fromJson throw instead of returning null.
        Type type = new TypeToken<UserAvailability>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
