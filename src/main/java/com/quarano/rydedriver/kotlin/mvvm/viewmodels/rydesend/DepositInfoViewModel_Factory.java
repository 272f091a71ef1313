/*
 * Builds DepositInfoViewModel instances in two steps. The constructor takes the Application from
 * its provider, and then the configRepository field is set through the static setter of the
 * members injector. create wraps both providers in a new factory. newInstance performs only the
 * constructor step and leaves configRepository unset.
 */
package com.quarano.rydedriver.kotlin.mvvm.viewmodels.rydesend;

import android.app.Application;

import com.quarano.rydedriver.kotlin.repository.ConfigRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DepositInfoViewModel_Factory implements Factory<DepositInfoViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public DepositInfoViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public DepositInfoViewModel get() {
    // The field is set only after construction returns, so code in the constructor still sees
    // configRepository unassigned.
    DepositInfoViewModel instance = newInstance(applicationProvider.get());
    DepositInfoViewModel_MembersInjector.injectConfigRepository(instance, configRepositoryProvider.get());
    return instance;
  }

  public static DepositInfoViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new DepositInfoViewModel_Factory(applicationProvider, configRepositoryProvider);
  }

  public static DepositInfoViewModel newInstance(Application application) {
    return new DepositInfoViewModel(application);
  }
}
