/*
 * Hilt entry point installed in FragmentComponent; its one method lets the fragment component
 * inject the dependencies of a BottomDialogFragment instance.
 */
package com.quarano.rydedriver.kotlin.base;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = BottomDialogFragment.class
)
public interface BottomDialogFragment_GeneratedInjector {
  void injectBottomDialogFragment(BottomDialogFragment bottomDialogFragment);
}
