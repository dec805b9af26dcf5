/*
 * When its animation ends, it sets the settings layout to GONE, so the layout stays on screen
 * while the animation plays and stops taking space afterwards.
 */
package cn.qualelor.cartoon.imagepages;

import android.view.View;
import android.view.animation.Animation;

class FadeOutAnimationListener implements Animation.AnimationListener {
    final ImagePagerActivity activity;

    FadeOutAnimationListener(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.activity.settingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
