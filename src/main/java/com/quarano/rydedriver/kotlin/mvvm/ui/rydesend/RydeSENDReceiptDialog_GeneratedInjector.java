/*
 * Declares a Hilt entry point in the fragment component. Its one method lets that component fill
 * the injectable members of a RydeSENDReceiptDialog once it is attached.
 */
package com.quarano.rydedriver.kotlin.mvvm.ui.rydesend;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RydeSENDReceiptDialog.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RydeSENDReceiptDialog_GeneratedInjector {
  void injectRydeSENDReceiptDialog(RydeSENDReceiptDialog rydeSENDReceiptDialog);
}
