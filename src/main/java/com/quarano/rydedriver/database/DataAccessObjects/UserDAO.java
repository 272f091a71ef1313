/*
 * Declares Room operations on the User table, some filtered by the isEncrypted column. Reads
 * return a single User either directly or as LiveData, which emits again whenever the table
 * changes. insert replaces any row with the same key.
 */
package com.quarano.rydedriver.database.DataAccessObjects;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.quarano.rydedriver.model.User;

/**
 * This object contain the methods for user table
 */
@Dao
public interface UserDAO {
    @Query("SELECT * FROM User")
    User get();

    /**
     * When several rows match, Room returns only the first.
     */
    @Query("SELECT * FROM User where isEncrypted=:isEncrypted")
    User get(boolean isEncrypted);

    @Query("SELECT * FROM User")
    LiveData<User> getUserLiveData();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(User user);

    @Update
    void update(User user);

    @Query("DELETE FROM User")
    void delete();

    /**
     * Removes only the rows whose isEncrypted matches, leaving the others in place.
     */
    @Query("DELETE FROM User where isEncrypted=:isEncrypted")
    void delete(boolean isEncrypted);
}
