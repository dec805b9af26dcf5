/*
 * As soon as the gray tile starts sliding in, fades the CircleAnimator container over 1000 ms with
 * position 0. Both animations run together, and FadeEndListener notifies the pending listeners
 * when the fade ends.
 */
package cn.qualelor.cartoon.request2;

import android.view.animation.Animation;

class ShowStartListener implements Animation.AnimationListener {
    final CircleAnimator owner;

    ShowStartListener(CircleAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (null != owner.container) {
            owner.fadeOut(owner.container, 1000, 0);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
