/*
 * Supplies BankListAdapter instances through one shared, stateless factory. create returns the
 * single factory kept in the nested holder, and each get call builds a fresh adapter with the
 * no-argument constructor.
 */
package com.quarano.rydedriver.kotlin.mvvm.ui.wallet;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BankListAdapter_Factory implements Factory<BankListAdapter> {
  @Override
  public BankListAdapter get() {
    return newInstance();
  }

  public static BankListAdapter_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static BankListAdapter newInstance() {
    return new BankListAdapter();
  }

  /**
   * INSTANCE is built when this holder class is first loaded, on the first create call, and class
   * initialization needs no extra locking.
   */
  public static final class InstanceHolder {
    private static final BankListAdapter_Factory INSTANCE = new BankListAdapter_Factory();

    public static BankListAdapter_Factory getInstance() {
      return INSTANCE;
    }

    private InstanceHolder() {
    }
  }
}
