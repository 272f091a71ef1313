/*
 * Dagger factory that builds the AppDatabase through AppModule.provideDatabase, passing the
 * Context from its provider. The metadata marks the binding as singleton-scoped and the Context as
 * the application-qualified one. The factory still calls the module on every get, so keeping a
 * single shared instance is left to the component that uses it.
 */
package com.quarano.rydedriver.kotlin.modules;

import android.content.Context;

import com.quarano.rydedriver.database.AppDatabase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideDatabaseFactory implements Factory<AppDatabase> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideDatabaseFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDatabase get() {
    return provideDatabase(module, contextProvider.get());
  }

  public static AppModule_ProvideDatabaseFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideDatabaseFactory(module, contextProvider);
  }

  public static AppDatabase provideDatabase(AppModule instance, Context context) {
    // Throws if provideDatabase returns null, because a value from a provides method must not be
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabase(context));
  }
}
