/*
 * Defines the app's Room database over three tables, AppConfig, User and TripRequest, at schema
 * version 75. The converters listed turn nested model fields into storable column values and back,
 * for every entity and DAO. getDatabase builds one shared instance lazily and returns it on each
 * later call. destroy closes that instance so that the next getDatabase call opens a fresh one.
 * Callers reach the tables through the user(), trip() and config() DAO accessors, which Room
 * implements.
 */
package com.quarano.rydedriver.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.quarano.rydedriver.database.DataAccessObjects.AppConfigDAO;
import com.quarano.rydedriver.database.DataAccessObjects.TripDAO;
import com.quarano.rydedriver.database.DataAccessObjects.UserDAO;
import com.quarano.rydedriver.database.converters.AppConfigAppSettingsConverter;
import com.quarano.rydedriver.database.converters.AppConfigAvailabilityTemplateConverter;
import com.quarano.rydedriver.database.converters.AppSettingsPaymentSettingsConverter;
import com.quarano.rydedriver.database.converters.AppSettingsSystemConfigsConverter;
import com.quarano.rydedriver.database.converters.PendingTripConverter;
import com.quarano.rydedriver.database.converters.TripRequestAdditionalStopConverter;
import com.quarano.rydedriver.database.converters.TripRequestBestMatchConverter;
import com.quarano.rydedriver.database.converters.TripRequestDeliveryDetailsConverter;
import com.quarano.rydedriver.database.converters.TripRequestFareConverter;
import com.quarano.rydedriver.database.converters.TripRequestItemConverter;
import com.quarano.rydedriver.database.converters.TripRequestPaymentTypeConverter;
import com.quarano.rydedriver.database.converters.TripRequestRecurringConverter;
import com.quarano.rydedriver.database.converters.TripRequestRydeHireConverter;
import com.quarano.rydedriver.database.converters.TripRequestUserConverter;
import com.quarano.rydedriver.database.converters.UpcomingTripConverter;
import com.quarano.rydedriver.database.converters.UserAvailabilityConverter;
import com.quarano.rydedriver.database.converters.UserBonusConverter;
import com.quarano.rydedriver.database.converters.UserBusinessEmailConverter;
import com.quarano.rydedriver.database.converters.UserEarningConverter;
import com.quarano.rydedriver.database.converters.UserMenuPromotionBannerConverter;
import com.quarano.rydedriver.database.converters.UserPaymentConverter;
import com.quarano.rydedriver.database.converters.UserPersonalDetailConverter;
import com.quarano.rydedriver.database.converters.UserProfileCarpoolConverter;
import com.quarano.rydedriver.database.converters.UserProfileConverter;
import com.quarano.rydedriver.database.converters.UserProfilePDVLConverter;
import com.quarano.rydedriver.database.converters.UserProfileStatusConverter;
import com.quarano.rydedriver.database.converters.UserProfileTDVLConverter;
import com.quarano.rydedriver.database.converters.UserReviewConverter;
import com.quarano.rydedriver.database.converters.UserSettingConverter;
import com.quarano.rydedriver.database.converters.UserTransactionConverter;
import com.quarano.rydedriver.database.converters.UserTripRequestConverter;
import com.quarano.rydedriver.database.converters.UserWalletConverter;
import com.quarano.rydedriver.database.converters.UserWalletDetailsConverter;
import com.quarano.rydedriver.model.AppConfig;
import com.quarano.rydedriver.model.TripRequest;
import com.quarano.rydedriver.model.User;

/**
 * The version is compared with the one stored in the "rydedriver" file. If Room finds no migration
 * from the stored version to this one, the builder's fallbackToDestructiveMigration drops and
 * recreates every table, so stored users, trips and config rows are lost. exportSchema = false
 * means no schema JSON is written at build time.
 */
@Database(entities = {AppConfig.class, User.class, TripRequest.class}, version = 75, exportSchema = false)
@TypeConverters({
        // Registering the converters at database level makes each of them usable in any entity or
        // DAO query. Each one maps one nested model type to a column value and back.
        AppConfigAppSettingsConverter.class,
        AppConfigAvailabilityTemplateConverter.class,

        AppSettingsPaymentSettingsConverter.class,
        AppSettingsSystemConfigsConverter.class,

        UserWalletDetailsConverter.class,
        UserBonusConverter.class,
        UserAvailabilityConverter.class,
        UserBusinessEmailConverter.class,
        UserEarningConverter.class,
        UserMenuPromotionBannerConverter.class,
        UserPaymentConverter.class,
        UserPersonalDetailConverter.class,
        UserProfileConverter.class,
        UserProfileStatusConverter.class,
        UserProfileCarpoolConverter.class,
        UserProfilePDVLConverter.class,
        UserProfileTDVLConverter.class,
        UserSettingConverter.class,
        UserReviewConverter.class,
        UserTransactionConverter.class,
        UserTripRequestConverter.class,
        UserWalletConverter.class,

        TripRequestAdditionalStopConverter.class,
        TripRequestBestMatchConverter.class,
        TripRequestDeliveryDetailsConverter.class,
        TripRequestFareConverter.class,
        TripRequestItemConverter.class,
        TripRequestPaymentTypeConverter.class,
        TripRequestRecurringConverter.class,
        TripRequestRydeHireConverter.class,
        TripRequestUserConverter.class,
        UpcomingTripConverter.class,
        PendingTripConverter.class,
})
public abstract class AppDatabase extends RoomDatabase {

    // Holds the single cached database. It is null before the first getDatabase call and again
    // after destroy, and every later getDatabase call returns it.
    private static AppDatabase instance = null;

    static final Migration MIGRATION_73_74 = new Migration(73, 74) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE User ADD COLUMN transport_type INTEGER NOT NULL DEFAULT 1");
        }
    };

    static final Migration MIGRATION_72_74 = new Migration(72, 74) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE User ADD COLUMN transport_type INTEGER DEFAULT 1");
            database.execSQL("ALTER TABLE User ADD COLUMN uuid");
        }
    };

    static final Migration MIGRATION_71_74 = new Migration(71, 74) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE User ADD COLUMN transport_type INTEGER NOT NULL DEFAULT 1");
        }
    };

    // Builds the database only on the first call; later calls ignore the context argument and
    // return the cached object. The application context is used so that the instance does not keep
    // an Activity alive. allowMainThreadQueries lets DAO calls run on the UI thread, where Room
    // would otherwise throw IllegalStateException.
    public static AppDatabase getDatabase(Context context) {
        if (instance == null) {
            instance = Room
                    .databaseBuilder(context.getApplicationContext(), AppDatabase.class, "rydedriver")
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }

    // Closes the cached instance and drops the reference. The next getDatabase call builds a new
    // Room instance on the same "rydedriver" file.
    public static void destroy() {
        // The null check lets destroy be called repeatedly or before any database exists without
        // error. Closing first releases the open SQLite connection before the reference is
        // dropped.
        if (instance != null) {
            instance.close();
        }
        instance = null;
    }

    // Gives the DAO for the User table, implemented by Room against this database.
    public abstract UserDAO user();

    // Gives the DAO for the TripRequest table.
    public abstract TripDAO trip();

    // Gives the DAO for the AppConfig table.
    public abstract AppConfigDAO config();
}
