package com.microquation.linkedme.android;

import android.app.Activity;

/**
 * Stand-in for the LinkedME SDK's activity lifecycle hook, under the names the app's base
 * activities call: b() is the hook, and c, d, e, f, g, h are onCreate, onStart, onResume, onPause,
 * onStop and onDestroy. No deep link arrives here, so there is nothing to hand to an activity.
 */
public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    public static a_2 b() {
        return INSTANCE;
    }

    public void c(Activity activity) {
    }

    public void d(Activity activity) {
    }

    public void e(Activity activity) {
    }

    public void f(Activity activity) {
    }

    public void g(Activity activity) {
    }

    public void h(Activity activity) {
    }
}
