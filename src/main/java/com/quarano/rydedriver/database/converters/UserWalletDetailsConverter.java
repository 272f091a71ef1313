/*
 * Lets Room store a UserWalletDetails value in a single text column by turning it into a Gson JSON
 * string and parsing it back.
 */
package com.quarano.rydedriver.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarano.rydedriver.model.UserWalletDetails;

import java.lang.reflect.Type;

public class UserWalletDetailsConverter {
    @TypeConverter
    public static String fromObject(UserWalletDetails walletDetails) {
        return new Gson().toJson(walletDetails);
    }

    @TypeConverter
    public static UserWalletDetails fromString(String json) {
        // The TypeToken supplies the target type for Gson to rebuild the object from its JSON
        // fields.
        Type type = new TypeToken<UserWalletDetails>(){}.getType();
        return new Gson().fromJson(json,type);
    }
}
