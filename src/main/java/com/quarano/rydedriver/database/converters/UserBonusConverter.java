/*
 * Converts a UserActivityBonus to JSON for a Room column and parses it back, so the bonus data
 * lives as text in the row.
 */
package com.quarano.rydedriver.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarano.rydedriver.model.UserActivityBonus;

import java.lang.reflect.Type;

public class UserBonusConverter {

    @TypeConverter
    public static String fromObject(UserActivityBonus bonus) {
        Gson gson = new Gson();
        return gson.toJson(bonus);
    }
    @TypeConverter
    public static UserActivityBonus fromString(String json) {
        // Gson reads and writes fields by reflection, so the class needs no setters for this to
        // work.
        Type type = new TypeToken<UserActivityBonus>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
