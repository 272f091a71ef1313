package xyz.brimerix.commonLibs.navigation.interfaces;

import androidx.fragment.app.Fragment;

import io.flutter.embedding.android.FlutterFragment;

/**
 * openFragmentAsRoot takes only the fragment; the other methods let each caller choose per call
 * whether the fragment goes on the back stack and whether it replaces the current one.
 */
public interface IFragmentNavigation {
	public void openFragment(Fragment fragment, boolean addToBackStack);
	public void openFlutterFragment(FlutterFragment flutterFragment, boolean addToBackStack, boolean isReplace);
	public void openFragment(Fragment fragment, boolean addToBackStack, boolean isReplace);
	public void openFragmentAsRoot(Fragment fragment);
}
