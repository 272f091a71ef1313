/*
 * Provides the string key for UpcomingPastTripViewModel, bound under the key-set qualifier of the
 * Hilt view-model map. get delegates to provide, which reads the value from the key module and
 * fails through checkNotNullFromProvides when that value is null. create hands out one shared
 * instance from the holder.
 */
package com.quarano.rydedriver.kotlin.mvvm.viewmodels.pasttriplist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class UpcomingPastTripViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UpcomingPastTripViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UpcomingPastTripViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built when this class is first loaded, so every create call returns the same
   * stateless factory.
   */
  public static final class InstanceHolder {
    private static final UpcomingPastTripViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpcomingPastTripViewModel_HiltModules_KeyModule_ProvideFactory();

    public static UpcomingPastTripViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
