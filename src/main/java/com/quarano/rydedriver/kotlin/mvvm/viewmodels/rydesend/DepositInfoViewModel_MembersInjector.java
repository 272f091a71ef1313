/*
 * Sets the configRepository field of a DepositInfoViewModel from a stored provider. injectMembers
 * takes one repository from the provider on each call and passes it to the static
 * injectConfigRepository, which the view model factory also calls right after construction.
 */
package com.quarano.rydedriver.kotlin.mvvm.viewmodels.rydesend;

import com.quarano.rydedriver.kotlin.repository.ConfigRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class DepositInfoViewModel_MembersInjector implements MembersInjector<DepositInfoViewModel> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  public DepositInfoViewModel_MembersInjector(
      Provider<ConfigRepository> configRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
  }

  public static MembersInjector<DepositInfoViewModel> create(
      Provider<ConfigRepository> configRepositoryProvider) {
    return new DepositInfoViewModel_MembersInjector(configRepositoryProvider);
  }

  @Override
  public void injectMembers(DepositInfoViewModel instance) {
    // The provider is asked again on every call, so whether two injections share one repository
    // depends on how that provider is scoped.
    injectConfigRepository(instance, configRepositoryProvider.get());
  }

  /**
   * The annotation string names the field this setter writes. That field must be visible to this
   * package, or the direct assignment will not compile.
   */
  @InjectedFieldSignature("com.quarano.rydedriver.kotlin.mvvm.viewmodels.rydesend.DepositInfoViewModel.configRepository")
  public static void injectConfigRepository(DepositInfoViewModel instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }
}
