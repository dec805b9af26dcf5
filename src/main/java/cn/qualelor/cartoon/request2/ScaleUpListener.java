/*
 * When the grow-and-return scale finishes, starts CircleAnimator.slideHorizontal on the same view.
 * The stored position is the horizontal width given to playSwitchAnimation, passed on unchanged.
 */
package cn.qualelor.cartoon.request2;

import android.view.View;
import android.view.animation.Animation;

class ScaleUpListener implements Animation.AnimationListener {
    final CircleAnimator owner;
    final View view;
    final int position;

    ScaleUpListener(CircleAnimator owner, View view, int position) {
        this.owner = owner;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.slideHorizontal(this.view, this.position);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
