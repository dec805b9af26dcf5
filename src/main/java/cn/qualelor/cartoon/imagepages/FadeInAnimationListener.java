/*
 * When its animation ends, it makes the settings layout visible and removes the top menu, so the
 * swap waits for the animation to finish instead of happening at its start.
 */
package cn.qualelor.cartoon.imagepages;

import android.view.View;
import android.view.animation.Animation;

class FadeInAnimationListener implements Animation.AnimationListener {
    final ImagePagerActivity activity;

    FadeInAnimationListener(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.settingLayout.setVisibility(View.VISIBLE);
        this.activity.topMenu.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
