/*
 * Dagger members injector for BaseProfileFragment: injectMembers takes a UserReviewAdapter from
 * its provider and writes it into the fragment's reviewsAdapter field. The static
 * injectReviewsAdapter does only that field write, and can also be called directly with an adapter
 * already at hand.
 */
package com.quarano.rydedriver.kotlin.mvvm.ui.profile;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BaseProfileFragment_MembersInjector implements MembersInjector<BaseProfileFragment> {
  private final Provider<UserReviewAdapter> reviewsAdapterProvider;

  public BaseProfileFragment_MembersInjector(
      Provider<UserReviewAdapter> reviewsAdapterProvider) {
    this.reviewsAdapterProvider = reviewsAdapterProvider;
  }

  public static MembersInjector<BaseProfileFragment> create(
      Provider<UserReviewAdapter> reviewsAdapterProvider) {
    return new BaseProfileFragment_MembersInjector(reviewsAdapterProvider);
  }

  @Override
  public void injectMembers(BaseProfileFragment instance) {
    // Each call asks the provider again; whether that yields a new adapter depends on how the
    // provider is scoped.
    injectReviewsAdapter(instance, reviewsAdapterProvider.get());
  }

  @InjectedFieldSignature("com.quarano.rydedriver.kotlin.mvvm.ui.profile.BaseProfileFragment.reviewsAdapter")
  public static void injectReviewsAdapter(BaseProfileFragment instance,
      UserReviewAdapter reviewsAdapter) {
    instance.reviewsAdapter = reviewsAdapter;
  }
}
