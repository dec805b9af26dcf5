/*
 * Connects the end of the splash animation to StartApp; only onAnimationEnd acts.
 */
package cn.qualelor.cartoon;

import android.view.animation.Animation;

/**
 * The splash animation is only a timer: when it ends the splash counts as shown, and the app logs
 * in and moves on unless a tap has already taken over navigation.
 */
class SplashAnimationListener implements Animation.AnimationListener {
    private final StartApp app;

    SplashAnimationListener(StartApp app) {
        this.app = app;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Set before the call so that autoLoginOrNavigate already sees the splash as shown.
        app.splashShown = true;
        app.autoLoginOrNavigate(false, 0, null);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
