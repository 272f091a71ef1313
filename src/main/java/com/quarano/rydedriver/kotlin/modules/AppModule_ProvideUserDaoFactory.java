/*
 * Dagger factory that supplies a UserDAO by calling AppModule.provideUserDao with the AppDatabase
 * taken from its provider. The binding has no scope or qualifier, so each get call runs the module
 * method again and asks the provider for the database again.
 */
package com.quarano.rydedriver.kotlin.modules;

import com.quarano.rydedriver.database.AppDatabase;
import com.quarano.rydedriver.database.DataAccessObjects.UserDAO;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideUserDaoFactory implements Factory<UserDAO> {
  private final AppModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public AppModule_ProvideUserDaoFactory(AppModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public UserDAO get() {
    return provideUserDao(module, appDatabaseProvider.get());
  }

  public static AppModule_ProvideUserDaoFactory create(AppModule module,
      Provider<AppDatabase> appDatabaseProvider) {
    return new AppModule_ProvideUserDaoFactory(module, appDatabaseProvider);
  }

  public static UserDAO provideUserDao(AppModule instance, AppDatabase appDatabase) {
    // Throws if provideUserDao returns null, because a value from a provides method must not be
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideUserDao(appDatabase));
  }
}
