/*
 * Serialises a UserProfilePDVL to JSON for a Room column and deserialises it on read, with one new
 * Gson per call.
 */
package com.quarano.rydedriver.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarano.rydedriver.model.UserProfilePDVL;

import java.lang.reflect.Type;

public class UserProfilePDVLConverter {

    @TypeConverter
    public static String fromObject(UserProfilePDVL userProfilePDVL) {
        Gson gson = new Gson();
        return gson.toJson(userProfilePDVL);
    }
    @TypeConverter
    public static UserProfilePDVL fromString(String json) {
        // Stored text that is the JSON literal null reads back as null.
        Type type = new TypeToken<UserProfilePDVL>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
