package xyz.brimerix.commonLibs.common.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quarano.rydedriver.R;

import io.flutter.embedding.android.FlutterFragment;

import xyz.brimerix.commonLibs.navigation.NavigationManager;
import xyz.brimerix.commonLibs.navigation.interfaces.IFragmentNavigation;

/**
 * Toolbar and drawer variant of the fragment host. At the root fragment the toolbar button toggles
 * the drawer; below the root it acts as back.
 */
public abstract class NavigationHeaderActivity extends AbstractNetworkActivity implements NavigationManager.NavigationListener, IFragmentNavigation {
    private ListView mDrawerMenu;
    private View mDrawerMenuHeaderView;

    private NavigationManager mNavigationManager;
    private Toolbar mToolbar;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private TextView mToolbarTitle;

    private boolean isDrawerLayoutEnable = false;

    /**
     * Static accessors let other code reach the private drawer, toggle and manager fields.
     */
    public static DrawerLayout peekDrawerLayout(NavigationHeaderActivity navigationActivity) {
        return navigationActivity.mDrawerLayout;
    }

    public static ActionBarDrawerToggle peekDrawerToggle(NavigationHeaderActivity navigationActivity) {
        return navigationActivity.mDrawerToggle;
    }

    /**
     * @return The navigation manager.
     */
    public static NavigationManager peekNavigationManager(NavigationHeaderActivity navigationActivity) {
        return navigationActivity.mNavigationManager;
    }

    public static void toggleDrawer(NavigationHeaderActivity navigationActivity) {
        navigationActivity.toggleDrawerLayout();
    }

    /**
     * isDrawerVisible is also true while the drawer is partly open, so a tap during a slide closes
     * it.
     */
    private void toggleDrawerLayout() {
        if (mDrawerLayout.isDrawerVisible(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            mDrawerLayout.openDrawer(GravityCompat.START);
        }
    }

    /**
     * @return The action bar of the activity.
     */
    public ActionBar getActivityActionBar() {
        return this.getSupportActionBar();
    }

    /**
     * @return The FragmentManager in which Fragment objects are being added or removed.
     */
    public FragmentManager getCurrentFragmentManager() {
        return mNavigationManager.getFragmentManager();
    }

    /**
     * @return The DrawerLayout used for this activity.
     */
    public DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }

    /**
     * @return The ListView used for this activity.
     */
    public ListView getDrawerMenu() {
        return mDrawerMenu;
    }

    /**
     * @return The view found in the drawer menu.
     */
    public View getDrawerMenuHeader() {
        return mDrawerMenuHeaderView;
    }

    /**
     * Hides the title in the middle of the header.
     */
    public void hideTitleCenter() {
        mToolbarTitle.setVisibility(View.GONE);
    }

    /**
     * Hides any Drawable that was set as a title.
     */
    public void hideTitleDrawable() {
        mToolbarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * Hides the top bar including the one with the title.
     */
    public void hideToolbar() {
        mToolbar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        mNavigationManager.navigateBack(this);
    }

    @Override
    public void onBackStackChanged() {
        hideKeyboard();

        // Off the root the indicator stays enabled even without a drawer, so the back arrow still
        // shows.
        boolean visible = mNavigationManager.isRootFragmentVisible();
        mDrawerToggle.setDrawerIndicatorEnabled(isDrawerLayoutEnable || !visible);
        // Slide offset 0 draws the hamburger and 1 the arrow. Reaching the root animates 1 to 0;
        // leaving it animates 0 to 1.
        ValueAnimator anim = ValueAnimator.ofFloat(visible ? 1 : 0, !visible ? 1 : 0);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float slideOffset = (Float) valueAnimator.getAnimatedValue();
                peekDrawerToggle(NavigationHeaderActivity.this).onDrawerSlide(peekDrawerLayout(NavigationHeaderActivity.this), slideOffset);
            }
        });
        anim.setInterpolator(new DecelerateInterpolator());
        // 300 ms morph between the hamburger and the arrow.
        anim.setDuration(300);
        anim.start();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps the toggle's indicator in step with the new configuration.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());

        // Get toolbar and title
        mToolbar = (Toolbar) findViewById(R.id.main_toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mToolbar.setNavigationIcon(R.drawable.ic_hamburger);
        setSupportActionBar(mToolbar);

        // Setup navigation manager
        mNavigationManager = new NavigationManager();
        mNavigationManager.init(getSupportFragmentManager());
        mNavigationManager.setNavigationListener(this);

        mDrawerMenu = (ListView) findViewById(R.id.main_drawer);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The user cannot swipe the drawer open; openDrawer calls from toggleDrawerLayout still
        // work while it is locked.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.drawer_open, R.string.drawer_close) {

            /** Called when a drawer has settled in a completely closed state. */
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                // Rebuilds the options menu so it can reflect the drawer state.
                NavigationHeaderActivity.this.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }

            /** Called when a drawer has settled in a completely open state. */
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                NavigationHeaderActivity.this.invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }
        };

        // Replaces the toggle's default click handling, so below the root the button goes back
        // instead of opening the drawer.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mNavigationManager.isRootFragmentVisible()) {
                    toggleDrawer(NavigationHeaderActivity.this);
                } else {
                    onBackPressed();
                }
            }
        });

        // The toggle must receive drawer callbacks to animate its icon. Its indicator starts
        // disabled until setHasDrawerLayout or a back stack change enables it.
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.setDrawerIndicatorEnabled(false);

        // Hides the keyboard on touches that reach the content root; returning false leaves the
        // event unconsumed.
        findViewById(android.R.id.content).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                NavigationHeaderActivity.this.hideKeyboard();
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Called after restoration so the indicator matches the restored drawer state.
        mDrawerToggle.syncState();
    }

    public void openActivity(Class<?> cls, Bundle bundle, boolean keepCurrent) {
        Intent intent = new Intent(this, cls);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent, bundle);
        if (!keepCurrent)
            finish();
    }

    @Override
    public void openAirshipFragment(Fragment fragment) {
        openFragment(fragment, true);
    }

    @Override
    public void openFlutterFragment(FlutterFragment flutterFragment, boolean addToBackStack, boolean isReplace) {
        mNavigationManager.openFlutter(flutterFragment, addToBackStack, isReplace);
        // Flutter screens have no toolbar; it stays hidden until showToolbar or setTitleCenter is
        // called.
        hideToolbar();
    }

    @Override
    public void openFragment(Fragment fragment, boolean addToBackStack) {
        mNavigationManager.open(fragment, addToBackStack, true);
    }

    public int getLayoutResource() {
        return R.layout.navigation_header_layout;
    }

    @Override
    public void openFragment(Fragment fragment, boolean addToBackStack, boolean isReplace) {
        mNavigationManager.open(fragment, addToBackStack, isReplace);
    }

    @Override
    public void openFragmentAsRoot(Fragment fragment) {
        mNavigationManager.openAsRoot(fragment);
    }

    /**
     * Sets the view and the adapter to be used by the drawer.
     */
    public void setDrawerMenuAdapter(View view, BaseAdapter baseAdapter, AdapterView.OnItemClickListener onItemClickListener) {
        if (view != null) {
            mDrawerMenuHeaderView = view;
            // The header is not selectable. Each call with a non-null view adds another header
            // without removing earlier ones.
            mDrawerMenu.addHeaderView(view, null, false);
        }
        mDrawerMenu.setAdapter(baseAdapter);
        mDrawerMenu.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Sets if the navigation header should show the drawer layout.
     *
     * @param enable True to show, False to hide.
     */
    public void setHasDrawerLayout(boolean enable) {
        isDrawerLayoutEnable = enable;
        mDrawerToggle.setDrawerIndicatorEnabled(enable);
    }

    /**
     * Sets the indicator for the navigation menu.
     *
     * @param isAlert True for the alert icon, False otherwise.
     */
    public void setIndicator(boolean isAlert) {
        // Changes the icon only at the root; elsewhere the back arrow is left as it is.
        if (mNavigationManager.isRootFragmentVisible()) {
            if (isAlert) {
                mToolbar.setNavigationIcon(R.drawable.ic_hamburger_alert);
            } else {
                mToolbar.setNavigationIcon(R.drawable.ic_hamburger);
            }
        }
    }

    /**
     * Sets a centered text into the header.
     *
     * @param title The title.
     */
    public void setTitleCenter(String title) {
        // Clears the built-in title so only the centered TextView shows. Also drops any drawable
        // and click handler set by setTitleDrawable.
        getSupportActionBar().setTitle("");
        mToolbarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mToolbar.setVisibility(View.VISIBLE);
        mToolbarTitle.setVisibility(View.VISIBLE);
        mToolbarTitle.setOnClickListener(null);
        mToolbarTitle.setText(title);
    }

    /**
     * Sets a drawable to be used in the title in the header.
     *
     * @param drawable      The drawable to be used as title.
     * @param toGoFragment  The fragment that needs to be opened as view after the drawable is clicked.
     * @param toBackStack   True if the fragment needs to go to the back stack, False otherwise.
     */
    public void setTitleDrawable(int drawable, final Fragment toGoFragment, final boolean toBackStack) {
        // The drawable goes in the right slot (left, top, right, bottom). Each click opens the
        // same fragment instance.
        mToolbarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
        mToolbarTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFragment(toGoFragment, toBackStack, true);
            }
        });
    }

    /**
     * Shows the top bar including the one with the title.
     */
    public void showToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
    }
}
