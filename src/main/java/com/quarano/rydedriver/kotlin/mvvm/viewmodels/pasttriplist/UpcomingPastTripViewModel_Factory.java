/*
 * Builds UpcomingPastTripViewModel instances in two steps. The constructor takes the Application
 * from its provider, and then the userRepo field is set through the static setter of the members
 * injector. create wraps both providers in a new factory. newInstance performs only the
 * constructor step and leaves userRepo unset.
 */
package com.quarano.rydedriver.kotlin.mvvm.viewmodels.pasttriplist;

import android.app.Application;

import com.quarano.rydedriver.kotlin.repository.UserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpcomingPastTripViewModel_Factory implements Factory<UpcomingPastTripViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepoProvider;

  public UpcomingPastTripViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepoProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public UpcomingPastTripViewModel get() {
    // The field can only be set after the object exists, so any code in the constructor still sees
    // userRepo unassigned.
    UpcomingPastTripViewModel instance = newInstance(applicationProvider.get());
    UpcomingPastTripViewModel_MembersInjector.injectUserRepo(instance, userRepoProvider.get());
    return instance;
  }

  public static UpcomingPastTripViewModel_Factory create(
      Provider<Application> applicationProvider, Provider<UserRepository> userRepoProvider) {
    return new UpcomingPastTripViewModel_Factory(applicationProvider, userRepoProvider);
  }

  public static UpcomingPastTripViewModel newInstance(Application application) {
    return new UpcomingPastTripViewModel(application);
  }
}
