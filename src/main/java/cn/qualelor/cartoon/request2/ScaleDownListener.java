/*
 * After the shrink animation ends, fixes the view's scale at 0.5 so it keeps the smaller size. It
 * then starts CircleAnimator.flyToAvatar as the next step of the chain.
 */
package cn.qualelor.cartoon.request2;

import android.view.View;
import android.view.animation.Animation;

class ScaleDownListener implements Animation.AnimationListener {
    final CircleAnimator owner;
    final View view;

    ScaleDownListener(CircleAnimator owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setScaleX(0.5F);
        view.setScaleY(0.5F);
        owner.flyToAvatar(view);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
