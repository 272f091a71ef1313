/*
 * Acts as the app's Application subclass: it keeps a static pointer to itself, installs MultiDex
 * once the base context is attached, and in onCreate registers activity lifecycle callbacks. Those
 * callbacks record the most recently created activity in a weak reference and clear it when that
 * same activity is destroyed. They also track pause and resume through a flag and the paused
 * activity's local class name. The callbacks read and write the private fields through the static
 * accessors that take a BaseApplication argument.
 */
package xyz.brimerix.commonLibs.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.multidex.MultiDex;

import com.quarano.rydedriver.config.BuildConfiguration;

import java.lang.ref.WeakReference;

public class BaseApplication extends Application {
    /**
     * Set by the constructor, so it normally refers to the instance the system built; getContext
     * and getInstance construct one themselves only while it is still null.
     */
    private static BaseApplication instance;
    /**
     * Weak, so this field alone never keeps a finished activity in memory; null until the first
     * onActivityCreated.
     */
    private WeakReference<Activity> mCurrentActivity = null;
    private boolean wasInBackGround = false;
    /**
     * Local class name of the last paused activity, empty until the first pause.
     */
    private String pauseActivityName = "";

    public BaseApplication() {
        instance = this;
    }

    public static WeakReference getCurrentActivityRef(BaseApplication baseApplication) {
        return baseApplication.mCurrentActivity;
    }

    public static String getPauseActivityName(BaseApplication baseApplication) {
        return baseApplication.pauseActivityName;
    }

    public static boolean isWasInBackGround(BaseApplication baseApplication) {
        return baseApplication.wasInBackGround;
    }

    public static void setPauseActivityName(BaseApplication baseApplication, String pauseActivityName) {
        baseApplication.pauseActivityName = pauseActivityName;
    }

    public static void setWasInBackGround(BaseApplication baseApplication, boolean wasInBackGround) {
        baseApplication.wasInBackGround = wasInBackGround;
    }

    public static Context getContext() {
        if (instance == null) {
            instance = new BaseApplication();
        }
        return instance;
    }

    public static BaseApplication getInstance() {
        if (instance == null) {
            instance = new BaseApplication();
        }
        return instance;
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Runs after super.attachBaseContext because MultiDex needs the attached base context to
        // load secondary dex files.
        MultiDex.install(this);
    }

    public Activity getCurrentActivity() {
        // Returns null before any activity has been created, and also after the referent was
        // cleared on destroy or collected.
        if (this.mCurrentActivity == null) {
            return null;
        }
        return (Activity) this.mCurrentActivity.get();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BuildConfiguration.init(false);
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle bundle) {
                BaseApplication.this.setCurrentActivity(activity);
            }

            public void onActivityDestroyed(Activity activity) {
                // Only the tracked activity clears the reference; destroying some other activity
                // leaves the newer current one in place.
                if (activity.equals(BaseApplication.getCurrentActivityRef(BaseApplication.this).get())) {
                    BaseApplication.getCurrentActivityRef(BaseApplication.this).clear();
                }
            }

            public void onActivityPaused(Activity activity) {
                // A pause marks the app as possibly backgrounded and records which activity
                // paused, for the next resume to compare against.
                BaseApplication.setWasInBackGround(BaseApplication.this, true);
                BaseApplication.setPauseActivityName(BaseApplication.this, activity.getLocalClassName());
            }

            public void onActivityResumed(Activity activity) {
                if (BaseApplication.isWasInBackGround(BaseApplication.this)) {
                    activity.getLocalClassName().equals(BaseApplication.getPauseActivityName(BaseApplication.this));
                }
                // Every resume resets the flag, so it is true only between a pause and the
                // following resume.
                BaseApplication.setWasInBackGround(BaseApplication.this, false);
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }
        });
    }

    public void setCurrentActivity(Activity activity) {
        // Replaces the reference rather than updating it, so the last created activity wins even
        // while an earlier one still runs.
        this.mCurrentActivity = new WeakReference<>(activity);
    }
}
