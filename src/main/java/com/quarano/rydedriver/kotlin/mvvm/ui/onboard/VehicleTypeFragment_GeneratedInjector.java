/*
 * Hilt entry point installed in FragmentComponent; its one method lets the fragment component
 * inject the dependencies of a VehicleTypeFragment instance.
 */
package com.quarano.rydedriver.kotlin.mvvm.ui.onboard;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = VehicleTypeFragment.class
)
public interface VehicleTypeFragment_GeneratedInjector {
  void injectVehicleTypeFragment(VehicleTypeFragment vehicleTypeFragment);
}
