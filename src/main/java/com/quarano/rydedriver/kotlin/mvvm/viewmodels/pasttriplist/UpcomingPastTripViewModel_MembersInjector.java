/*
 * Sets the userRepo field of an UpcomingPastTripViewModel from a stored repository provider.
 * injectMembers takes one repository from the provider on each call and passes it to the static
 * injectUserRepo. The view model factory also calls injectUserRepo directly after construction.
 */
package com.quarano.rydedriver.kotlin.mvvm.viewmodels.pasttriplist;

import com.quarano.rydedriver.kotlin.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class UpcomingPastTripViewModel_MembersInjector implements MembersInjector<UpcomingPastTripViewModel> {
  private final Provider<UserRepository> userRepoProvider;

  public UpcomingPastTripViewModel_MembersInjector(Provider<UserRepository> userRepoProvider) {
    this.userRepoProvider = userRepoProvider;
  }

  public static MembersInjector<UpcomingPastTripViewModel> create(
      Provider<UserRepository> userRepoProvider) {
    return new UpcomingPastTripViewModel_MembersInjector(userRepoProvider);
  }

  @Override
  public void injectMembers(UpcomingPastTripViewModel instance) {
    injectUserRepo(instance, userRepoProvider.get());
  }

  /**
   * The annotation string names the field this setter writes. That field must be visible to this
   * package, or the direct assignment below will not compile.
   */
  @InjectedFieldSignature("com.quarano.rydedriver.kotlin.mvvm.viewmodels.pasttriplist.UpcomingPastTripViewModel.userRepo")
  public static void injectUserRepo(UpcomingPastTripViewModel instance, UserRepository userRepo) {
    instance.userRepo = userRepo;
  }
}
