/*
 * Declares Room operations on the TripRequest table: list all trips or fetch one by id, insert one
 * or many, update a batch by key, clear the table, and set one trip's you_rating and
 * you_rating_comment columns.
 */
package com.quarano.rydedriver.database.DataAccessObjects;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.quarano.rydedriver.model.TripRequest;

import java.util.List;

@Dao
public interface TripDAO {

    @Query("SELECT * FROM TripRequest")
    List<TripRequest> getAll();

    /**
     * Returns null when no trip has the given id.
     */
    @Query("SELECT * FROM TripRequest WHERE id = :requestId")
    TripRequest get(String requestId);

    /**
     * With the default ABORT strategy, inserting an id that already exists throws instead of
     * overwriting.
     */
    @Insert
    void insert(TripRequest trip);

    @Insert
    void insertAll(List<TripRequest> items);

    @Update
    void update(List<TripRequest> trips);

    @Query("DELETE FROM TripRequest")
    void delete();

    @Query("UPDATE TripRequest SET you_rating = :rating, you_rating_comment = :review WHERE id = :id")
    void updateReview(String rating, String review, String id);
}
