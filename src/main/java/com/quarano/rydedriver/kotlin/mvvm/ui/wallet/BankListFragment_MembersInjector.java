/*
 * Fills the bankListAdapter field of a BankListFragment. injectMembers asks the stored provider
 * for an adapter and passes it to the static setter, and other code can also call that setter
 * directly with an adapter it already holds.
 */
package com.quarano.rydedriver.kotlin.mvvm.ui.wallet;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BankListFragment_MembersInjector implements MembersInjector<BankListFragment> {
  private final Provider<BankListAdapter> bankListAdapterProvider;

  public BankListFragment_MembersInjector(Provider<BankListAdapter> bankListAdapterProvider) {
    this.bankListAdapterProvider = bankListAdapterProvider;
  }

  public static MembersInjector<BankListFragment> create(
      Provider<BankListAdapter> bankListAdapterProvider) {
    return new BankListFragment_MembersInjector(bankListAdapterProvider);
  }

  @Override
  public void injectMembers(BankListFragment instance) {
    // The provider is asked again on each injectMembers call, so whether repeated injections share
    // one adapter depends on that provider.
    injectBankListAdapter(instance, bankListAdapterProvider.get());
  }

  @InjectedFieldSignature("com.quarano.rydedriver.kotlin.mvvm.ui.wallet.BankListFragment.bankListAdapter")
  public static void injectBankListAdapter(BankListFragment instance,
      BankListAdapter bankListAdapter) {
    instance.bankListAdapter = bankListAdapter;
  }
}
