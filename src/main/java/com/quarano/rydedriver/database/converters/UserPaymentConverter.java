/*
 * Saves a list of UserPayment as one JSON array in a Room column and parses it back into a typed
 * list.
 */
package com.quarano.rydedriver.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarano.rydedriver.model.UserPayment;

import java.lang.reflect.Type;
import java.util.List;

public class UserPaymentConverter {

    @TypeConverter
    public static String fromObject(List<UserPayment> user) {
        Gson gson = new Gson();
        return gson.toJson(user);
    }
    @TypeConverter
    public static List<UserPayment> fromString(String json) {
        // For example, two payments are stored as a two-element array and read back as a list of
        // size two holding UserPayment objects.
        Type type = new TypeToken<List<UserPayment>>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
