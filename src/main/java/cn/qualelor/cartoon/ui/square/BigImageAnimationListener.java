/*
 * Shows or hides the header of the big image screen around its two header animations. The header
 * becomes visible as the push-in starts, and it is removed from layout when the push-out ends.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;
import android.view.animation.Animation;

class BigImageAnimationListener implements Animation.AnimationListener {
    final SquareBigImageActivity activity;

    BigImageAnimationListener(SquareBigImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Identity comparison, so only the activity's own pushOutAnim instance hides the header.
        if (animation == activity.pushOutAnim) {
            activity.headLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (animation == activity.pushInAnim) {
            activity.headLayout.setVisibility(View.VISIBLE);
        }
    }
}
