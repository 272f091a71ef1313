/*
 * Dagger factory for UserReviewAdapter, which takes no dependencies: each get call constructs a
 * new adapter, while create always returns the single factory instance held by InstanceHolder.
 */
package com.quarano.rydedriver.kotlin.mvvm.ui.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserReviewAdapter_Factory implements Factory<UserReviewAdapter> {
  @Override
  public UserReviewAdapter get() {
    return newInstance();
  }

  public static UserReviewAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserReviewAdapter newInstance() {
    return new UserReviewAdapter();
  }

  /**
   * The nested holder delays building the shared factory until create first touches it, relying on
   * the JVM's lazy class initialisation.
   */
  public static final class InstanceHolder {
    private static final UserReviewAdapter_Factory INSTANCE = new UserReviewAdapter_Factory();

    private InstanceHolder() {}
  }
}
