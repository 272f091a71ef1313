/*
 * Backs a Room database with three tables, AppConfig, User and TripRequest, and hands out one data
 * access object for each. createOpenHelper sets up a RoomOpenHelper delegate at schema version 75
 * that creates, drops, opens and validates those tables. It passes that callback to the SQLite
 * open helper factory taken from the configuration. The invalidation tracker watches the same
 * three table names, so writes through the DAOs can notify observers. clearAllTables empties every
 * table in one transaction and then compacts the file. The three DAO getters lock on this instance
 * and build each implementation once, passing it this database.
 */
package com.quarano.rydedriver.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.quarano.rydedriver.database.DataAccessObjects.AppConfigDAO;
import com.quarano.rydedriver.database.DataAccessObjects.AppConfigDAO_Impl;
import com.quarano.rydedriver.database.DataAccessObjects.TripDAO;
import com.quarano.rydedriver.database.DataAccessObjects.TripDAO_Impl;
import com.quarano.rydedriver.database.DataAccessObjects.UserDAO;
import com.quarano.rydedriver.database.DataAccessObjects.UserDAO_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Only fills in the abstract members of AppDatabase; the suppression covers unchecked generic
 * conversions and deprecated API use anywhere in the class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Cached AppConfigDAO, null until config() first runs. It is volatile so a thread reading it
  // outside the lock in config() sees an instance fully built by another thread.
  private volatile AppConfigDAO _appConfigDAO;

  // Cached TripDAO with the same lazy rule as the config field; it is written at most once, under
  // the lock on this database.
  private volatile TripDAO _tripDAO;

  // Cached UserDAO, following the same lazy, lock-guarded pattern as the other two DAO fields.
  private volatile UserDAO _userDAO;

  // RoomDatabase calls this during initialization with the builder's configuration. The returned
  // helper has not opened the file yet, so the create, migrate and validate hooks below run on the
  // first request for a readable or writable database.
  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // The delegate carries schema version 75. On open, RoomOpenHelper reads the hash stored in
    // room_master_table and fails if it matches neither the first nor the second string passed
    // after the delegate. If that table is absent, it runs onValidateSchema instead and then
    // records the first string.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(75) {
      // Runs when the file is new, and again after dropAllTables during a destructive migration.
      // IF NOT EXISTS keeps a rerun from failing on tables that are already present.
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase _db) {
        // AppConfig has an autoincrementing integer key; its two other columns are nullable TEXT.
        // Room validates right after creating a new file, so this definition must match the
        // AppConfig entries in onValidateSchema or even a fresh install fails to open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AppConfig` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appSettings` TEXT, `availabilityTemplates` TEXT)");
        // User is keyed by a TEXT id, made NOT NULL explicitly with a separate PRIMARY KEY clause.
        // Its TEXT columns are nullable; its INTEGER and REAL columns are NOT NULL except
        // isEncrypted. Any column changed here needs the same change in the User expectations of
        // onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`id` TEXT NOT NULL, `first_name` TEXT, `last_name` TEXT, `member_id_type` TEXT, `gender` INTEGER NOT NULL, `email` TEXT, `mobile_number` TEXT, `member_status_id` INTEGER NOT NULL, `national_id` TEXT, `effective_date` TEXT, `token` TEXT, `last_login_date` TEXT, `created_date` TEXT, `active` TEXT, `needChangePassword` INTEGER NOT NULL, `totalCredit` TEXT, `credit_limit` TEXT, `totalMatch` TEXT, `totalCanceled` TEXT, `totalRating` REAL NOT NULL, `langCode` TEXT, `approvalStatus` TEXT, `available` INTEGER NOT NULL, `totalReview` INTEGER NOT NULL, `profilePhoto` TEXT, `carPhoto` TEXT, `carInsurancePhoto` TEXT, `drivingLicensePhoto` TEXT, `carMake` TEXT, `carModel` TEXT, `carNumberPlate` TEXT, `advance_min_start_time` TEXT, `advance_max_start_time` TEXT, `starUserBadge` INTEGER NOT NULL, `goldUserBadge` INTEGER NOT NULL, `carbonSaving` REAL NOT NULL, `cancellationRate` TEXT, `insuranceCompany` TEXT, `insuranceExpiry` TEXT, `country_code` TEXT, `country_iso_code` TEXT, `is_favorite` INTEGER NOT NULL, `favorite_id` INTEGER NOT NULL, `total_matched_with_member` INTEGER NOT NULL, `chatID` TEXT, `ops_status` INTEGER NOT NULL, `ops_title` TEXT, `ops_message` TEXT, `is_blocked` INTEGER NOT NULL, `block_id` INTEGER NOT NULL, `title` TEXT, `message` TEXT, `carpool_verified` INTEGER NOT NULL, `pdvl_verified` INTEGER NOT NULL, `tdvl_verified` INTEGER NOT NULL, `ryde_exec_verified` INTEGER NOT NULL, `ryde_xl_verified` INTEGER NOT NULL, `availability` TEXT, `walletDetails` TEXT, `business_email` TEXT, `personal_details` TEXT, `profile` TEXT, `profileCarpool` TEXT, `profilePDVL` TEXT, `profileTDVL` TEXT, `settings` TEXT, `wallet` TEXT, `reviews` TEXT, `payments` TEXT, `transactions` TEXT, `private_request` TEXT, `acceptedTrips` TEXT, `pendingTrips` TEXT, `historyTrips` TEXT, `cachedTrips` TEXT, `upcomingTrip` TEXT, `new_pendingTrips` TEXT, `ryde_send_deposit_status` INTEGER NOT NULL, `ryde_send_deposit_amount` INTEGER NOT NULL, `bonus` TEXT, `earnings` TEXT, `currency_code` TEXT, `rydehire_eligible` INTEGER NOT NULL, `isEncrypted` INTEGER, `uuid` TEXT, `transport_type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // TripRequest is also keyed by a NOT NULL TEXT id. Here every INTEGER and REAL column is
        // NOT NULL and every other TEXT column is nullable. These flags must match the TripRequest
        // entries checked in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TripRequest` (`id` TEXT NOT NULL, `riderID` TEXT, `dateTime` TEXT, `startPlace` TEXT, `endPlace` TEXT, `distance` TEXT, `price` TEXT, `price_original` TEXT, `price_type` INTEGER NOT NULL, `number_passenger` TEXT, `number_luggage` TEXT, `note` TEXT, `ladiesOption` TEXT, `riderLocationLatitude` TEXT, `riderLocationLongitude` TEXT, `rideStartTime` TEXT, `rideStartLocationLatitude` TEXT, `rideStartLocationLongitude` TEXT, `rideStopLocationLatitude` TEXT, `rideStopLocationLongitude` TEXT, `driverStartTime` TEXT, `driverStartLocationLatitude` TEXT, `driverStartLocationLongitude` TEXT, `driverStopLocationLatitude` TEXT, `driverStopLocationLongitude` TEXT, `status` TEXT, `statusNote` TEXT, `expiredIn` TEXT, `additional_stop_fee` REAL NOT NULL, `additional_stops` TEXT, `isAdvanceRequest` INTEGER NOT NULL, `hasReviewed` INTEGER NOT NULL, `riderInfo` TEXT, `isTrip` INTEGER NOT NULL, `secondNote` TEXT, `you_rating` TEXT, `you_rating_comment` TEXT, `carbonSaving` REAL NOT NULL, `distance_away` TEXT, `start_country` TEXT, `end_country` TEXT, `time_accepted` TEXT, `chat_group_id` INTEGER NOT NULL, `google_eta` INTEGER NOT NULL, `best_matched` INTEGER NOT NULL, `trip_type` TEXT, `map_route` TEXT, `distance2StartLocation` TEXT, `distance2StopLocation` TEXT, `recurring` TEXT, `payment` TEXT, `best_matches` TEXT, `best_matched_percentage` INTEGER NOT NULL, `trip_fare` TEXT, `delivery_details` TEXT, `item_total_price` REAL NOT NULL, `items` TEXT, `ryde_hire` TEXT, `maximumToll` TEXT, `tollIncluded` INTEGER NOT NULL, `tag` INTEGER NOT NULL, `redirectURI` TEXT, PRIMARY KEY(`id`))");
        // Bookkeeping table that holds the schema identity hash RoomOpenHelper checks on later
        // opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed key keeps exactly one row, overwriting an earlier hash
        // instead of adding a second. The stored string must equal the first hash given to
        // RoomOpenHelper, or the next open rejects the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0354e8353a670111c063e16a6cd677e8')");
      }

      // Used for destructive migration. It drops only the three data tables and leaves
      // room_master_table, whose row createAllTables then overwrites.
      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `AppConfig`");
        _db.execSQL("DROP TABLE IF EXISTS `User`");
        _db.execSQL("DROP TABLE IF EXISTS `TripRequest`");
        // mCallbacks is null when no callbacks were registered, so each loop checks it first. The
        // loop reads the size once before iterating, and each callback is told through
        // onDestructiveMigration that data was discarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once after the tables are first created and validated, forwarding the new connection
      // to each registered callback in list order.
      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, whether the file was just created, migrated or already current.
      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase _db) {
        // Stores the open connection on the base class first, so the tracker setup and callbacks
        // that follow can use the database.
        mDatabase = _db;
        // Sets up change tracking on this connection before the user callbacks run, so writes
        // those callbacks make can reach observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration. DBUtil removes Room's full-text-search sync triggers so the
      // migration can alter tables freely; none of the three tables here is a full-text table.
      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty because no full-text triggers need to be rebuilt once a migration finishes.
      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase _db) {
      }

      // Compares the on-disk schema with the expected layout in the order AppConfig, User,
      // TripRequest, and returns at the first mismatch. Only one table is reported per failure.
      // RoomOpenHelper turns an invalid result into an exception that carries the message.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase _db) {
        // The capacity argument only sizes the map; validation compares the entries.
        final HashMap<String, TableInfo.Column> _columnsAppConfig = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are name, declared type, not-null flag, position in the primary key (0
        // when not a key column), default value and origin. Here id is INTEGER, not null, and
        // first key column, while appSettings below is TEXT, nullable, position 0.
        _columnsAppConfig.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("appSettings", new TableInfo.Column("appSettings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppConfig.put("availabilityTemplates", new TableInfo.Column("availabilityTemplates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppConfig = new HashSet<TableInfo.ForeignKey>(0);
        // Foreign-key and index sets are empty, so the expected table declares neither.
        final HashSet<TableInfo.Index> _indicesAppConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppConfig = new TableInfo("AppConfig", _columnsAppConfig, _foreignKeysAppConfig, _indicesAppConfig);
        // TableInfo.read asks SQLite for the table's columns, foreign keys and indices as they
        // exist in the file.
        final TableInfo _existingAppConfig = TableInfo.read(_db, "AppConfig");
        // A difference in any column's type, nullability or key position, or in the foreign keys
        // or indices, fails the check.
        if (!_infoAppConfig.equals(_existingAppConfig)) {
          // The message names the table and its model class, then prints the expected and found
          // layouts side by side for diagnosis.
          return new RoomOpenHelper.ValidationResult(false, "AppConfig(com.quarano.rydedriver.model.AppConfig).\n"
                  + " Expected:\n" + _infoAppConfig + "\n"
                  + " Found:\n" + _existingAppConfig);
        }
        // User expectations mirror the CREATE TABLE statement column for column; each NOT NULL
        // there appears as a true not-null flag here.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(86);
        // TEXT key in primary-key position 1, expected not null only because the create statement
        // says NOT NULL. SQLite does not imply that for non-integer keys.
        _columnsUser.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("member_id_type", new TableInfo.Column("member_id_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // gender is a non-null INTEGER, the pattern every numeric User column below follows except
        // isEncrypted.
        _columnsUser.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("mobile_number", new TableInfo.Column("mobile_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("member_status_id", new TableInfo.Column("member_status_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("national_id", new TableInfo.Column("national_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("effective_date", new TableInfo.Column("effective_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("last_login_date", new TableInfo.Column("last_login_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("created_date", new TableInfo.Column("created_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("active", new TableInfo.Column("active", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("needChangePassword", new TableInfo.Column("needChangePassword", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("totalCredit", new TableInfo.Column("totalCredit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("credit_limit", new TableInfo.Column("credit_limit", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("totalMatch", new TableInfo.Column("totalMatch", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("totalCanceled", new TableInfo.Column("totalCanceled", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("totalRating", new TableInfo.Column("totalRating", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("langCode", new TableInfo.Column("langCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("approvalStatus", new TableInfo.Column("approvalStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("available", new TableInfo.Column("available", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("totalReview", new TableInfo.Column("totalReview", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profilePhoto", new TableInfo.Column("profilePhoto", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("carPhoto", new TableInfo.Column("carPhoto", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("carInsurancePhoto", new TableInfo.Column("carInsurancePhoto", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("drivingLicensePhoto", new TableInfo.Column("drivingLicensePhoto", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("carMake", new TableInfo.Column("carMake", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("carModel", new TableInfo.Column("carModel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("carNumberPlate", new TableInfo.Column("carNumberPlate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("advance_min_start_time", new TableInfo.Column("advance_min_start_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("advance_max_start_time", new TableInfo.Column("advance_max_start_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("starUserBadge", new TableInfo.Column("starUserBadge", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("goldUserBadge", new TableInfo.Column("goldUserBadge", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("carbonSaving", new TableInfo.Column("carbonSaving", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("cancellationRate", new TableInfo.Column("cancellationRate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("insuranceCompany", new TableInfo.Column("insuranceCompany", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("insuranceExpiry", new TableInfo.Column("insuranceExpiry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("country_iso_code", new TableInfo.Column("country_iso_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("is_favorite", new TableInfo.Column("is_favorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("favorite_id", new TableInfo.Column("favorite_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("total_matched_with_member", new TableInfo.Column("total_matched_with_member", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("chatID", new TableInfo.Column("chatID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("ops_status", new TableInfo.Column("ops_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("ops_title", new TableInfo.Column("ops_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("ops_message", new TableInfo.Column("ops_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("is_blocked", new TableInfo.Column("is_blocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("block_id", new TableInfo.Column("block_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("carpool_verified", new TableInfo.Column("carpool_verified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("pdvl_verified", new TableInfo.Column("pdvl_verified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("tdvl_verified", new TableInfo.Column("tdvl_verified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("ryde_exec_verified", new TableInfo.Column("ryde_exec_verified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("ryde_xl_verified", new TableInfo.Column("ryde_xl_verified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("availability", new TableInfo.Column("availability", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("walletDetails", new TableInfo.Column("walletDetails", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("business_email", new TableInfo.Column("business_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("personal_details", new TableInfo.Column("personal_details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profile", new TableInfo.Column("profile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profileCarpool", new TableInfo.Column("profileCarpool", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profilePDVL", new TableInfo.Column("profilePDVL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("profileTDVL", new TableInfo.Column("profileTDVL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("settings", new TableInfo.Column("settings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("wallet", new TableInfo.Column("wallet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("reviews", new TableInfo.Column("reviews", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("payments", new TableInfo.Column("payments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("transactions", new TableInfo.Column("transactions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("private_request", new TableInfo.Column("private_request", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("acceptedTrips", new TableInfo.Column("acceptedTrips", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("pendingTrips", new TableInfo.Column("pendingTrips", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("historyTrips", new TableInfo.Column("historyTrips", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("cachedTrips", new TableInfo.Column("cachedTrips", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("upcomingTrip", new TableInfo.Column("upcomingTrip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("new_pendingTrips", new TableInfo.Column("new_pendingTrips", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("ryde_send_deposit_status", new TableInfo.Column("ryde_send_deposit_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("ryde_send_deposit_amount", new TableInfo.Column("ryde_send_deposit_amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("bonus", new TableInfo.Column("bonus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("earnings", new TableInfo.Column("earnings", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("currency_code", new TableInfo.Column("currency_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("rydehire_eligible", new TableInfo.Column("rydehire_eligible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isEncrypted is the only User INTEGER column expected to be nullable, matching its create
        // statement. Flipping only one side breaks validation on the next open.
        _columnsUser.put("isEncrypted", new TableInfo.Column("isEncrypted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUser.put("transport_type", new TableInfo.Column("transport_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("User", _columnsUser, _foreignKeysUser, _indicesUser);
        // Reads the live User table; the comparison below uses the same equality rules as for
        // AppConfig.
        final TableInfo _existingUser = TableInfo.read(_db, "User");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "User(com.quarano.rydedriver.model.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        // TripRequest expectations. Every INTEGER and REAL column is not null, and every TEXT
        // column is nullable except the id key.
        final HashMap<String, TableInfo.Column> _columnsTripRequest = new HashMap<String, TableInfo.Column>(62);
        // TEXT key in primary-key position 1, not null as in the create statement.
        _columnsTripRequest.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("riderID", new TableInfo.Column("riderID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("dateTime", new TableInfo.Column("dateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("startPlace", new TableInfo.Column("startPlace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("endPlace", new TableInfo.Column("endPlace", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("distance", new TableInfo.Column("distance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("price_original", new TableInfo.Column("price_original", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("price_type", new TableInfo.Column("price_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("number_passenger", new TableInfo.Column("number_passenger", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("number_luggage", new TableInfo.Column("number_luggage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("ladiesOption", new TableInfo.Column("ladiesOption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("riderLocationLatitude", new TableInfo.Column("riderLocationLatitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("riderLocationLongitude", new TableInfo.Column("riderLocationLongitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("rideStartTime", new TableInfo.Column("rideStartTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("rideStartLocationLatitude", new TableInfo.Column("rideStartLocationLatitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("rideStartLocationLongitude", new TableInfo.Column("rideStartLocationLongitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("rideStopLocationLatitude", new TableInfo.Column("rideStopLocationLatitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("rideStopLocationLongitude", new TableInfo.Column("rideStopLocationLongitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("driverStartTime", new TableInfo.Column("driverStartTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("driverStartLocationLatitude", new TableInfo.Column("driverStartLocationLatitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("driverStartLocationLongitude", new TableInfo.Column("driverStartLocationLongitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("driverStopLocationLatitude", new TableInfo.Column("driverStopLocationLatitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("driverStopLocationLongitude", new TableInfo.Column("driverStopLocationLongitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("statusNote", new TableInfo.Column("statusNote", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("expiredIn", new TableInfo.Column("expiredIn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("additional_stop_fee", new TableInfo.Column("additional_stop_fee", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("additional_stops", new TableInfo.Column("additional_stops", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("isAdvanceRequest", new TableInfo.Column("isAdvanceRequest", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("hasReviewed", new TableInfo.Column("hasReviewed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("riderInfo", new TableInfo.Column("riderInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("isTrip", new TableInfo.Column("isTrip", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("secondNote", new TableInfo.Column("secondNote", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("you_rating", new TableInfo.Column("you_rating", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("you_rating_comment", new TableInfo.Column("you_rating_comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("carbonSaving", new TableInfo.Column("carbonSaving", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("distance_away", new TableInfo.Column("distance_away", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("start_country", new TableInfo.Column("start_country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("end_country", new TableInfo.Column("end_country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("time_accepted", new TableInfo.Column("time_accepted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("chat_group_id", new TableInfo.Column("chat_group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("google_eta", new TableInfo.Column("google_eta", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("best_matched", new TableInfo.Column("best_matched", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("trip_type", new TableInfo.Column("trip_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("map_route", new TableInfo.Column("map_route", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("distance2StartLocation", new TableInfo.Column("distance2StartLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("distance2StopLocation", new TableInfo.Column("distance2StopLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("recurring", new TableInfo.Column("recurring", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("payment", new TableInfo.Column("payment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("best_matches", new TableInfo.Column("best_matches", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("best_matched_percentage", new TableInfo.Column("best_matched_percentage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("trip_fare", new TableInfo.Column("trip_fare", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("delivery_details", new TableInfo.Column("delivery_details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("item_total_price", new TableInfo.Column("item_total_price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("items", new TableInfo.Column("items", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("ryde_hire", new TableInfo.Column("ryde_hire", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("maximumToll", new TableInfo.Column("maximumToll", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("tollIncluded", new TableInfo.Column("tollIncluded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("tag", new TableInfo.Column("tag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTripRequest.put("redirectURI", new TableInfo.Column("redirectURI", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTripRequest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTripRequest = new TableInfo("TripRequest", _columnsTripRequest, _foreignKeysTripRequest, _indicesTripRequest);
        // Last table read; a mismatch here means AppConfig and User already passed.
        final TableInfo _existingTripRequest = TableInfo.read(_db, "TripRequest");
        if (!_infoTripRequest.equals(_existingTripRequest)) {
          return new RoomOpenHelper.ValidationResult(false, "TripRequest(com.quarano.rydedriver.model.TripRequest).\n"
                  + " Expected:\n" + _infoTripRequest + "\n"
                  + " Found:\n" + _existingTripRequest);
        }
        // All three tables matched, so the result is valid and carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0354e8353a670111c063e16a6cd677e8", "bf5823a1588e9ebb2100ec71a4688d7b");
    // Builds the SQLite helper configuration from the Room configuration's context and database
    // name, plus the callback above. A null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory chosen in the configuration builds the helper. The file is still unopened, so
    // errors from creation, migration or validation surface on first use.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that watches table changes for observers. The three names must match the
  // created table names exactly, or changes to that table go unnoticed.
  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // No full-text shadow tables and no views exist, so both mapping tables stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AppConfig","User","TripRequest");
  }

  // Deletes every row from the three tables but keeps their schema and the identity row.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    // Getting the writable database may itself run creation, migration or validation if nothing
    // has opened the file yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction. If any throws before setTransactionSuccessful,
      // all of them roll back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AppConfig`");
      _db.execSQL("DELETE FROM `User`");
      _db.execSQL("DELETE FROM `TripRequest`");
      // Marks the deletes for commit; endTransaction in the finally block performs the commit.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even after a failed delete, so the connection is never left inside
      // this transaction.
      super.endTransaction();
      // A full checkpoint copies write-ahead log pages back into the main file. The cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. When clearAllTables runs within an outer
      // transaction, compaction is skipped and the deletes commit only with that outer
      // transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports needing. The base
  // database uses this map to match converter instances supplied through the builder.
  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each entry comes from a static method on the DAO implementation, so nothing has to be built
    // to collect it.
    _typeConvertersMap.put(AppConfigDAO.class, AppConfigDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDAO.class, UserDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(TripDAO.class, TripDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are declared, so an empty set is returned.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns a new empty list because no automatic migrations exist. Moving an older file to
  // version 75 therefore depends on migrations or destructive fallback set through the
  // configuration.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  // Double-checked lazy initialisation. The fast path reads the volatile field without locking, so
  // only the first callers contend for the lock.
  @Override
  public AppConfigDAO config() {
    if (_appConfigDAO != null) {
      return _appConfigDAO;
    } else {
      // The lock is this database instance, shared by all three getters and by anything else that
      // synchronizes on the object.
      synchronized(this) {
        // Checking again inside the lock stops two threads that both saw null from building two
        // instances. The new DAO gets this database, so its queries and transactions run through
        // it.
        if(_appConfigDAO == null) {
          _appConfigDAO = new AppConfigDAO_Impl(this);
        }
        return _appConfigDAO;
      }
    }
  }

  // Same pattern as config() for TripDAO. Sharing the instance lock means first calls to different
  // getters briefly wait on each other.
  @Override
  public TripDAO trip() {
    if (_tripDAO != null) {
      return _tripDAO;
    } else {
      synchronized(this) {
        if(_tripDAO == null) {
          _tripDAO = new TripDAO_Impl(this);
        }
        return _tripDAO;
      }
    }
  }

  // Same pattern for UserDAO; every call after the first returns the one cached instance without
  // locking.
  @Override
  public UserDAO user() {
    if (_userDAO != null) {
      return _userDAO;
    } else {
      synchronized(this) {
        if(_userDAO == null) {
          _userDAO = new UserDAO_Impl(this);
        }
        return _userDAO;
      }
    }
  }
}
