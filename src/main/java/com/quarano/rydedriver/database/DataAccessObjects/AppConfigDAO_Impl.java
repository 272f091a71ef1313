/*
 * Implements AppConfigDAO against a RoomDatabase. Insert and update use adapters that bind an
 * AppConfig's id and its two converted fields into prepared SQL. delete reuses one shared
 * statement, and get maps the first cursor row back into an object. Each write first asserts that
 * no suspending transaction is active, then runs in its own transaction that is ended in finally,
 * so a failure rolls it back.
 */
package com.quarano.rydedriver.database.DataAccessObjects;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quarano.rydedriver.database.converters.AppConfigAppSettingsConverter;
import com.quarano.rydedriver.database.converters.AppConfigAvailabilityTemplateConverter;
import com.quarano.rydedriver.model.AppConfig;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppConfigDAO_Impl implements AppConfigDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AppConfig> __insertionAdapterOfAppConfig;

  private final EntityDeletionOrUpdateAdapter<AppConfig> __updateAdapterOfAppConfig;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public AppConfigDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppConfig = new EntityInsertionAdapter<AppConfig>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, which makes SQLite pick the next row id for the
        // key. For example, a new AppConfig with id 0 gets a fresh id, while one with id 5 is
        // stored as 5. With OR ABORT, a clashing id throws and nothing is committed.
        return "INSERT OR ABORT INTO `AppConfig` (`id`,`appSettings`,`availabilityTemplates`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final AppConfig value) {
        stmt.bindLong(1, value.id);
        final String _tmp = AppConfigAppSettingsConverter.fromObject(value.appSettings);
        // A null converter result is bound as SQL NULL, because bindString rejects null.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = AppConfigAvailabilityTemplateConverter.fromObject(value.availabilityTemplates);
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
      }
    };
    this.__updateAdapterOfAppConfig = new EntityDeletionOrUpdateAdapter<AppConfig>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The id is bound twice: position 1 sets it and position 4 picks the row, so the key
        // itself never changes. If no row has that id, nothing is updated and no error is raised.
        return "UPDATE OR ABORT `AppConfig` SET `id` = ?,`appSettings` = ?,`availabilityTemplates` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final AppConfig value) {
        stmt.bindLong(1, value.id);
        final String _tmp = AppConfigAppSettingsConverter.fromObject(value.appSettings);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1 = AppConfigAvailabilityTemplateConverter.fromObject(value.availabilityTemplates);
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        // This fourth bind fills the WHERE clause with the same id written in position 1.
        stmt.bindLong(4, value.id);
      }
    };
    // The DELETE is compiled once and lent out through acquire and release in delete(), instead of
    // being prepared on each call.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM AppConfig";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The list is empty because the converters are called as static methods, so Room needs no
    // converter instances for this DAO.
    return Collections.emptyList();
  }

  @Override
  public void insert(final AppConfig user) {
    // This fails fast if called inside a suspending Room transaction, where a blocking call like
    // this one is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppConfig.insert(user);
      // If insert throws, this line is skipped and endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AppConfig user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is discarded here. An id that is not in
      // the table is therefore silent.
      __updateAdapterOfAppConfig.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The statement is released in the outer finally even if the transaction fails, so it can be
    // reused on the next delete.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public AppConfig get() {
    final String _sql = "SELECT * FROM AppConfig";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for no cursor copy, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name. getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks the column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "appSettings");
      final int _cursorIndexOfAvailabilityTemplates = CursorUtil.getColumnIndexOrThrow(_cursor, "availabilityTemplates");
      final AppConfig _result;
      // Only the first row is read and any others are ignored. An empty table yields null, so
      // callers must check for it.
      if (_cursor.moveToFirst()) {
        _result = new AppConfig();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        // A SQL NULL column is passed to the converter as null, and the converter decides what
        // that becomes.
        _result.appSettings = AppConfigAppSettingsConverter.fromString(_cursor.isNull(_cursorIndexOfAppSettings) ? null : _cursor.getString(_cursorIndexOfAppSettings));
        _result.availabilityTemplates = AppConfigAvailabilityTemplateConverter.fromString(_cursor.isNull(_cursorIndexOfAvailabilityTemplates) ? null : _cursor.getString(_cursorIndexOfAvailabilityTemplates));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released in finally, even when a converter throws
      // while mapping the row.
      _cursor.close();
      _statement.release();
    }
  }
}
