/*
 * Serialises a TripRequestDeliveryDetails value to JSON for Room and deserialises it on load; Gson
 * writes and reads nested objects inside it recursively.
 */
package com.quarano.rydedriver.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarano.rydedriver.model.TripRequestDeliveryDetails;

import java.lang.reflect.Type;

public class TripRequestDeliveryDetailsConverter {

    @TypeConverter
    public static String fromObject(TripRequestDeliveryDetails status) {
        Gson gson = new Gson();
        return gson.toJson(status);
    }
    @TypeConverter
    public static TripRequestDeliveryDetails fromString(String json) {
        // The token names the concrete class Gson should instantiate from the stored text.
        Type type = new TypeToken<TripRequestDeliveryDetails>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
