/*
 * Declares Room operations on the RydeChatAutomation table: read one row, insert and replace any
 * row with the same key, update by key, and delete all rows.
 */
package com.quarano.rydedriver.database.DataAccessObjects;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.quarano.rydedriver.model.RydeChatAutomation;

/**
 * This object contain the methods for RydeChat table
 */
@Dao
public interface RydeChatDAO {
    @Query("SELECT * FROM RydeChatAutomation")
    RydeChatAutomation get();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(RydeChatAutomation rydeChat);

    @Update
    void update(RydeChatAutomation rydeChat);

    @Query("DELETE FROM RydeChatAutomation")
    void delete();
}
