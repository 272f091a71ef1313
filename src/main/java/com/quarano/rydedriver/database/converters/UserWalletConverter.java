/*
 * Lets Room store a UserWallet as a JSON string and rebuild it with Gson when the row is read.
 */
package com.quarano.rydedriver.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarano.rydedriver.model.UserWallet;

import java.lang.reflect.Type;

public class UserWalletConverter {

    @TypeConverter
    public static String fromObject(UserWallet wallet) {
        Gson gson = new Gson();
        return gson.toJson(wallet);
    }
    @TypeConverter
    public static UserWallet fromString(String json) {
        // A default new Gson() has no registered adapters or naming policy, so JSON keys match the
        // Java field names unless the class annotates them.
        Type type = new TypeToken<UserWallet>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
