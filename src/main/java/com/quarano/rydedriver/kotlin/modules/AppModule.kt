/*
 * Hilt installs these providers in the app-wide singleton component, so each DAO below is taken
 * from the same shared database.
 */
package com.quarano.rydedriver.kotlin.modules

import android.content.Context
import com.quarano.rydedriver.database.AppDatabase
import com.quarano.rydedriver.database.DataAccessObjects.AppConfigDAO
import com.quarano.rydedriver.database.DataAccessObjects.UserDAO
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * The app's one Room database and its DAOs, for the repositories that Hilt builds.
 */
@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): AppDatabase {
        return AppDatabase.getDatabase(context)
    }

    /**
     * Unscoped, so Hilt calls this on each injection, but the DAO always comes from the single
     * database.
     */
    @Provides
    fun provideUserDao(database: AppDatabase): UserDAO {
        return database.user()
    }

    @Provides
    fun provideConfigDao(database: AppDatabase): AppConfigDAO {
        return database.config()
    }
}
