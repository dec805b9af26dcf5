/*
 * After its animation ends, it handles the snack layout: if isSnackShown is true it makes the
 * layout visible at once, otherwise it plays footInAnim on it.
 */
package cn.qualelor.cartoon.imagepages;

import android.view.View;
import android.view.animation.Animation;

class ToolbarShowAnimationListener implements Animation.AnimationListener {
    final ImagePagerActivity activity;

    ToolbarShowAnimationListener(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this.activity.isSnackShown) {
            this.activity.snackLayout.setVisibility(View.VISIBLE);
        } else {
            this.activity.snackLayout.startAnimation(this.activity.footInAnim);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
