/*
 * Lets Room hold a UserMenuPromotionBanner as JSON in a single column, writing it with toJson and
 * reading it with fromJson.
 */
package com.quarano.rydedriver.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarano.rydedriver.model.UserMenuPromotionBanner;

import java.lang.reflect.Type;

public class UserMenuPromotionBannerConverter {
    @TypeConverter
    public static String fromObject(UserMenuPromotionBanner promotionBannerStatus) {
        Gson gson = new Gson();
        return gson.toJson(promotionBannerStatus);
    }
    @TypeConverter
    public static UserMenuPromotionBanner fromString(String json) {
        // Transient fields are left out of the JSON by default Gson, so after a round trip they
        // come back at their defaults.
        Type type = new TypeToken<UserMenuPromotionBanner>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
