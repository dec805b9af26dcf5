/*
 * After its animation ends, it handles the snack layout: if isSnackShown is true it plays
 * footOutAnim on it, otherwise it sets the layout GONE at once without animating.
 */
package cn.qualelor.cartoon.imagepages;

import android.view.View;
import android.view.animation.Animation;

class ToolbarHideAnimationListener implements Animation.AnimationListener {
    final ImagePagerActivity activity;

    ToolbarHideAnimationListener(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this.activity.isSnackShown) {
            this.activity.snackLayout.startAnimation(this.activity.footOutAnim);
        } else {
            this.activity.snackLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
