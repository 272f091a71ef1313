/*
 * Writes a list of UserTransaction to one JSON array for Room and parses it back into a list of
 * the same element type.
 */
package com.quarano.rydedriver.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarano.rydedriver.model.UserTransaction;

import java.lang.reflect.Type;
import java.util.List;

public class UserTransactionConverter {

    @TypeConverter
    public static String fromObject(List<UserTransaction> transaction) {
        Gson gson = new Gson();
        return gson.toJson(transaction);
    }
    @TypeConverter
    public static List<UserTransaction> fromString(String json) {
        // An empty list is stored as "[]" and comes back as an empty list, not null.
        Type type = new TypeToken<List<UserTransaction>>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
