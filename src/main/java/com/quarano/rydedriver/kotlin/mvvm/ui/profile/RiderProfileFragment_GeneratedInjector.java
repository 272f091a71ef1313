package com.quarano.rydedriver.kotlin.mvvm.ui.profile;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = RiderProfileFragment.class
)
public interface RiderProfileFragment_GeneratedInjector {
  void injectRiderProfileFragment(RiderProfileFragment riderProfileFragment);
}
