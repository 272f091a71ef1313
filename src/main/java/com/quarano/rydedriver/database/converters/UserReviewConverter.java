/*
 * Stores a list of UserReview as a JSON array in Room and rebuilds the typed list from that array
 * when the row loads.
 */
package com.quarano.rydedriver.database.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quarano.rydedriver.model.UserReview;

import java.lang.reflect.Type;
import java.util.List;

public class UserReviewConverter {

    @TypeConverter
    public static String fromObject(List<UserReview> review) {
        Gson gson = new Gson();
        return gson.toJson(review);
    }
    @TypeConverter
    public static List<UserReview> fromString(String json) {
        // The captured List<UserReview> type keeps erasure from turning each review into a map
        // during parsing.
        Type type = new TypeToken<List<UserReview>>(){}.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }
}
