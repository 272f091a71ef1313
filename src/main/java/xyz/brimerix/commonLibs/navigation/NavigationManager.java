/*
 * Wraps one FragmentManager to swap screens in R.id.main_container and to move back through its
 * back stack. init must run first, because every other method uses the stored manager, and only
 * the open methods and openFlutter check it for null. Each transaction tags the fragment and names
 * its back-stack entry with the fragment's class name. The open methods compare that name with the
 * top entry so the same screen is not opened twice in a row. Back-stack changes are passed on to
 * an optional NavigationListener, and commits allow state loss so they can run after the
 * activity's state has been saved.
 */
package xyz.brimerix.commonLibs.navigation;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quarano.rydedriver.R;
import com.quarano.rydedriver.RydeApplication;

import io.flutter.embedding.android.FlutterFragment;

public class NavigationManager {

    public interface NavigationListener {
        void onBackStackChanged();
    }

    private FragmentManager mFragmentManager;
    private NavigationListener mNavigationListener;

    /**
     * popBackStack only queues the pop, so each entry can still be read while the loop runs.
     * Popping entry 0 inclusively already removes the whole stack, and an empty stack queues
     * nothing.
     */
    private void popEveryFragment() {
        final int count = mFragmentManager.getBackStackEntryCount();
        for (int i = 0; i < count; i++) {
            int backStackId = mFragmentManager.getBackStackEntryAt(i).getId();
            mFragmentManager.popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    public NavigationListener getNavigationListener() {
        return mNavigationListener;
    }

    public void init(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (mNavigationListener != null) {
                    mNavigationListener.onBackStackChanged();
                }
            }
        });
    }

    /**
     * True with zero or one entry, because the root screen opened by openAsRoot sits on the back
     * stack itself.
     */
    public boolean isRootFragmentVisible() {
        return mFragmentManager.getBackStackEntryCount() <= 1;
    }

    public void navigateBack(Activity activity) {
        try {

            RydeApplication.customLogEvents("intent_back");
            // With only the root entry left, the activity finishes instead of popping it. An
            // IllegalStateException from either branch is swallowed.
            if (mFragmentManager.getBackStackEntryCount() > 1) {
                mFragmentManager.popBackStack();
            } else {
                activity.finish();
            }
        } catch (IllegalStateException ignored) {
        }
    }

    public void open(Fragment fragment) {
        // Defaults to adding a back-stack entry and replacing the container's content.
        open(fragment, true);
    }

    /**
     * The queued pops run before this transaction, so the stack ends with the single new entry,
     * which navigateBack treats as the root.
     */
    public void openAsRoot(Fragment fragment) {
        popEveryFragment();
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.replace(R.id.main_container, fragment, fragment.getClass().getName());
        ft.addToBackStack(fragment.getClass().getName());
        ft.commitAllowingStateLoss();
    }

    public void openFlutter(FlutterFragment fragment, boolean addToBackStack,boolean isReplace) {
        if(mFragmentManager != null) {
            // Only the top entry is compared: opening a second instance of the screen already on
            // top does nothing, while a screen deeper in the stack can be opened again.
            if(mFragmentManager.getBackStackEntryCount() != 0) {
                String name = mFragmentManager.getBackStackEntryAt(mFragmentManager.getBackStackEntryCount()-1).getName();
                String str = fragment.getClass().getName();
                if(name.equals(str)) {
                    return;
                }
            }
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            // replace removes whatever is in the container, while add places the new fragment over
            // the existing ones.
            if(isReplace) {
                ft.replace(R.id.main_container, fragment, fragment.getClass().getName());
            } else {
                ft.add(R.id.main_container, fragment, fragment.getClass().getName());
            }
            // Without an entry, navigateBack can't pop this screen and the duplicate check does
            // not see it.
            if (addToBackStack) {
                ft.addToBackStack(fragment.getClass().getName());
            }
            ft.commitAllowingStateLoss();
        }
    }

    public void setNavigationListener(NavigationListener navigationListener) {
        mNavigationListener = navigationListener;
    }

    public void open(Fragment fragment, boolean addToBackStack) {
        open(fragment, addToBackStack, true);
    }

    public void open(Fragment fragment, boolean addToBackStack,boolean isReplace) {
        // control double use
        if(mFragmentManager != null) {
            if(mFragmentManager.getBackStackEntryCount() != 0) {
                String name = mFragmentManager.getBackStackEntryAt(mFragmentManager.getBackStackEntryCount()-1).getName();
                String str = fragment.getClass().getName();
                // For example, if the top entry is named after this fragment's class, the method
                // returns without starting a transaction.
                if(name.equals(str)) {
                    return;
                }
            }
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            if(isReplace) {
                ft.replace(R.id.main_container, fragment, fragment.getClass().getName());
            } else {
                ft.add(R.id.main_container, fragment, fragment.getClass().getName());
            }
            if (addToBackStack) {
                ft.addToBackStack(fragment.getClass().getName());
            }
            ft.commitAllowingStateLoss();
        }
    }
}
