/*
 * Turns a UserProfileTDVL into JSON so Room can store it as text, and turns that text back into
 * the object on read.
 */
package com.quarano.rydedriver.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarano.rydedriver.model.UserProfileTDVL;

import java.lang.reflect.Type;

public class UserProfileTDVLConverter {

    @TypeConverter
    public static String fromObject(UserProfileTDVL userProfileTDVL) {
        Gson gson = new Gson();
        return gson.toJson(userProfileTDVL);
    }
    @TypeConverter
    public static UserProfileTDVL fromString(String json) {
        // The captured type equals UserProfileTDVL.class, as the class has no type parameters
        // here.
        Type type = new TypeToken<UserProfileTDVL>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
