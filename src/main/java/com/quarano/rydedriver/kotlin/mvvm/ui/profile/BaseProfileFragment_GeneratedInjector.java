/*
 * Hilt entry point installed in FragmentComponent; its one method lets the fragment component
 * inject the dependencies of a BaseProfileFragment instance.
 */
package com.quarano.rydedriver.kotlin.mvvm.ui.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = BaseProfileFragment.class
)
public interface BaseProfileFragment_GeneratedInjector {
  void injectBaseProfileFragment(BaseProfileFragment baseProfileFragment);
}
