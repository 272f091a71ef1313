/*
 * Hosts fragment screens inside one activity. onCreate inflates the layout from getLayoutResource,
 * keeps its container view, and builds a NavigationManager over the support fragment manager with
 * this activity as its listener. Every fragment-opening method and the back button hand off to
 * that manager, so they depend on onCreate having run first.
 */
package xyz.brimerix.commonLibs.common.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.quarano.rydedriver.R;

import io.flutter.embedding.android.FlutterFragment;

import xyz.brimerix.commonLibs.navigation.NavigationManager;
import xyz.brimerix.commonLibs.navigation.interfaces.IFragmentNavigation;

public abstract class NavigationActivity extends AbstractNetworkActivity implements NavigationManager.NavigationListener, IFragmentNavigation {
    private NavigationManager mNavigationManager;
    private FrameLayout mFrameLayout;

    @Override
    public void onBackPressed() {
        // Back presses go to the manager instead of the default activity handling, so it decides
        // whether to pop a fragment or leave.
        mNavigationManager.navigateBack(this);
    }

    @Override
    public void onBackStackChanged() {
        // Runs on every back stack change, so the keyboard does not stay open over the next
        // fragment.
        hideKeyboard();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass may return another layout, but it must still hold a FrameLayout with id
        // main_container, because the cast below relies on it.
        setContentView(getLayoutResource());

        // Get the main container
        mFrameLayout = (FrameLayout) findViewById(R.id.main_container);

        // Setup navigation manager
        mNavigationManager = new NavigationManager();
        mNavigationManager.init(getSupportFragmentManager());
        mNavigationManager.setNavigationListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public void openActivity(Class<?> cls, Bundle bundle, boolean keepCurrent) {
        Intent intent = new Intent(this, cls);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent, bundle);
        // With keepCurrent false this activity finishes right after starting the new one, so back
        // does not return to it.
        if (!keepCurrent)
            finish();
    }

    @Override
    public void openAirshipFragment(Fragment fragment) {
        // Always adds to the back stack and, through the two-argument openFragment, replaces the
        // current fragment.
        openFragment(fragment, true);
    }

    @Override
    public void openFlutterFragment(FlutterFragment flutterFragment, boolean addToBackStack, boolean isReplace) {
        mNavigationManager.openFlutter(flutterFragment, addToBackStack, isReplace);
    }

    @Override
    public void openFragment(Fragment fragment, boolean addToBackStack) {
        // This two-argument form always replaces.
        mNavigationManager.open(fragment, addToBackStack, true);
    }

    public int getLayoutResource() {
        return R.layout.navigation_layout;
    }

    @Override
    public void openFragment(Fragment fragment, boolean addToBackStack, boolean isReplace) {
        mNavigationManager.open(fragment, addToBackStack, isReplace);
    }

    @Override
    public void openFragmentAsRoot(Fragment fragment) {
        mNavigationManager.openAsRoot(fragment);
    }

    public void setActivityBackground(Drawable drawable) {
        // mFrameLayout is set only in onCreate, so calling this earlier throws a
        // NullPointerException.
        mFrameLayout.setBackground(drawable);
    }
}
