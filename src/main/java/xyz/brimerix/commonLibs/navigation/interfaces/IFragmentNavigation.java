package xyz.brimerix.commonLibs.navigation.interfaces;

import androidx.fragment.app.Fragment;

import io.flutter.embedding.android.FlutterFragment;

/**
 * openFragmentAsRoot takes only the fragment; the other methods let each caller choose root
 * placement and animation per call.
 */
public interface IFragmentNavigation {
	public void openFragment(Fragment fragment, boolean isRootFragment);
	public void openFlutterFragment(FlutterFragment flutterFragment, boolean isRootFragment, boolean isTopControllerAnimation);
	public void openFragment(Fragment fragment, boolean isRootFragment, boolean isTopControllerAnimation);
	public void openFragmentAsRoot(Fragment fragment);
}
