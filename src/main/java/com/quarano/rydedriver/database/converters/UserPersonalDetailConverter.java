/*
 * Converts a UserPersonalDetail to JSON for Room storage and back to an object when the row is
 * read.
 */
package com.quarano.rydedriver.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarano.rydedriver.model.UserPersonalDetail;

import java.lang.reflect.Type;

public class UserPersonalDetailConverter {

    /**
     * The whole detail object sits in one column, so a change to any one field rewrites the full
     * JSON string.
     */
    @TypeConverter
    public static String fromObject(UserPersonalDetail personalDetail) {
        Gson gson = new Gson();
        return gson.toJson(personalDetail);
    }
    @TypeConverter
    public static UserPersonalDetail fromString(String json) {
        Type type = new TypeToken<UserPersonalDetail>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
