/*
 * Dagger factory that supplies an AppConfigDAO by calling AppModule.provideConfigDao with the
 * AppDatabase taken from its provider. The binding has no scope or qualifier, so each get call
 * runs the module method again and asks the provider for the database again.
 */
package com.quarano.rydedriver.kotlin.modules;

import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.database.DataAccessObjects.AppConfigDAO;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideConfigDaoFactory implements Factory<AppConfigDAO> {
  private final AppModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public AppModule_ProvideConfigDaoFactory(AppModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public AppConfigDAO get() {
    return provideConfigDao(module, appDatabaseProvider.get());
  }

  public static AppModule_ProvideConfigDaoFactory create(AppModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new AppModule_ProvideConfigDaoFactory(module, appDatabaseProvider);
  }

  public static AppConfigDAO provideConfigDao(AppModule instance, AppDatabase appDatabase) {
    // Throws if provideConfigDao returns null, because a value from a provides method must not be
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigDao(appDatabase));
  }
}
