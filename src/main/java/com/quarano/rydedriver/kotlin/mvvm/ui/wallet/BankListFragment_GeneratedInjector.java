/*
 * Declares a Hilt entry point in the fragment component. Its one method lets that component fill
 * the injectable members of a BankListFragment.
 */
package com.quarano.rydedriver.kotlin.mvvm.ui.wallet;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BankListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BankListFragment_GeneratedInjector {
  void injectBankListFragment(BankListFragment bankListFragment);
}
