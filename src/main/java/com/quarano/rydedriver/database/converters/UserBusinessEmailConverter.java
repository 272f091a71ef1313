/*
 * Stores a UserBusinessEmail value as JSON text in a Room column and restores it on read, with a
 * new Gson instance created in each method.
 */
package com.quarano.rydedriver.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarano.rydedriver.model.UserBusinessEmail;

import java.lang.reflect.Type;

public class UserBusinessEmailConverter {

    @TypeConverter
    public static String fromObject(UserBusinessEmail
                                            businessEmailStatus) {
        Gson gson = new Gson();
        return gson.toJson(businessEmailStatus);
    }
    @TypeConverter
    public static UserBusinessEmail fromString(String json) {
        // The token fixes the target class; JSON keys without a matching field are skipped during
        // parsing.
        Type type = new TypeToken<UserBusinessEmail>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson
                (json, type);
    }
}
