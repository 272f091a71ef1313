/*
 * Tracks whether the app is in the foreground by counting activities that have started but not yet
 * stopped. It posts an AppForegroundBackgroundEvent to the default EventBus only when the count
 * goes from 0 to 1 (true) or from 1 to 0 (false). Only the start and stop callbacks change
 * anything.
 */
package com.quarano.rydedriver

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

import com.quarano.rydedriver.events.AppForegroundBackgroundEvent

import org.greenrobot.eventbus.EventBus

class AppLifeCycle : Application.ActivityLifecycleCallbacks {

    /**
     * When one activity opens another, the new one starts before the old one stops, so the count
     * stays above zero and no background event fires.
     */
    private var numberActivitiesStart = 0
    private val TAG = "AppLifecycleTracker";

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
        // The check comes before the increment, so only the first start posts foreground.
        if (numberActivitiesStart == 0) {
            EventBus.getDefault().post(AppForegroundBackgroundEvent(true))
            Log.d(TAG, "AppController status > onActivityStarted:  app went to foreground")
        }
        numberActivitiesStart++
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
        // The decrement comes before the check. For example, stopping the last activity takes the
        // count from 1 to 0 and posts false.
        numberActivitiesStart--
        if (numberActivitiesStart == 0) {
            EventBus.getDefault().post(AppForegroundBackgroundEvent(false))
            Log.d(TAG, "AppController status > onActivityStopped: app went to background ${activity.javaClass.name}")
        }
    }
}
