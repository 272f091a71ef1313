/*
 * Hilt entry point installed in FragmentComponent; its one method lets the fragment component
 * inject the dependencies of an UpcomingPastTripFragment instance.
 */
package com.quarano.rydedriver.kotlin.mvvm.ui.pasttriplist;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = UpcomingPastTripFragment.class
)
public interface UpcomingPastTripFragment_GeneratedInjector {
  void injectUpcomingPastTripFragment(UpcomingPastTripFragment upcomingPastTripFragment);
}
