/*
 * Declares the Room operations on the AppConfig table: read one row, insert, update by primary
 * key, and delete every row.
 */
package com.quarano.rydedriver.database.DataAccessObjects;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.quarano.rydedriver.model.AppConfig;

/**
 * This object contain the methods for app config table
 */
@Dao
public interface AppConfigDAO {
    @Query("SELECT * FROM AppConfig")
    AppConfig get();

    @Insert
    void insert(AppConfig user);

    @Update
    void update(AppConfig user);

    @Query("DELETE FROM AppConfig")
    void delete();
}
