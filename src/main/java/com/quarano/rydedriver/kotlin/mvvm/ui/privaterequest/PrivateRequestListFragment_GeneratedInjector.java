/*
 * Hilt entry point installed in FragmentComponent; its one method lets the fragment component
 * inject the dependencies of a PrivateRequestListFragment instance.
 */
package com.quarano.rydedriver.kotlin.mvvm.ui.privaterequest;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = PrivateRequestListFragment.class
)
public interface PrivateRequestListFragment_GeneratedInjector {
  void injectPrivateRequestListFragment(PrivateRequestListFragment privateRequestListFragment);
}
