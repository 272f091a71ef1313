/*
 * Stores a PaymentType value in Room as its JSON form and restores it with fromJson, so the column
 * holds Gson's text rather than a database-native type.
 */
package com.quarano.rydedriver.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarano.rydedriver.model.PaymentType;

import java.lang.reflect.Type;

public class TripRequestPaymentTypeConverter {

    @TypeConverter
    public static String fromObject(PaymentType status) {
        Gson gson = new Gson();
        return gson.toJson(status);
    }
    @TypeConverter
    public static PaymentType fromString(String json) {
        // Text that does not parse as PaymentType makes fromJson throw JsonSyntaxException, which
        // propagates to the Room query.
        Type type = new TypeToken<PaymentType>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
