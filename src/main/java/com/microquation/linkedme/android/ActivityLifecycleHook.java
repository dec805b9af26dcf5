/*
 * Gives the app's base activities one shared hook to report each lifecycle step to; every callback
 * is empty, so the calls have no effect and no activity state is kept.
 */
package com.microquation.linkedme.android;

import android.app.Activity;

/**
 * Stand-in for the LinkedME SDK's activity lifecycle hook, which the app's base activities call:
 * getInstance() is the hook, and onActivityCreated, onActivityStarted, onActivityResumed,
 * onActivityPaused, onActivityStopped and onActivityDestroyed are told of each step. No deep link
 * arrives here, so there is nothing to hand to an activity.
 */
public class ActivityLifecycleHook {

    /**
     * Created eagerly; getInstance always returns this same object.
     */
    private static final ActivityLifecycleHook INSTANCE = new ActivityLifecycleHook();

    public static ActivityLifecycleHook getInstance() {
        return INSTANCE;
    }

    public void onActivityCreated(Activity activity) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }
}
