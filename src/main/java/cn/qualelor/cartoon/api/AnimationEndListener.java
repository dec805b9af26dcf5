/*
 * Forwards the three animation events, with the animated view, to an optional AnimationCallback.
 * When the animation ends, it moves the view for real by giving it new left and top margins in
 * RelativeLayout parameters.
 */
package cn.qualelor.cartoon.api;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

final class AnimationEndListener implements Animation.AnimationListener {
    final CartoonApiUtils.AnimationCallback listener;
    final View view;
    final int leftMargin;
    final int topMargin;

    AnimationEndListener(CartoonApiUtils.AnimationCallback listener, View view, int leftMargin, int topMargin) {
        this.listener = listener;
        this.view = view;
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if(this.listener != null) {
            this.listener.onAnimationStart(animation, this.view);
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        if(this.listener != null) {
            this.listener.onAnimationRepeat(animation, this.view);
        }

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if(this.listener != null) {
            this.listener.onAnimationEnd(animation, this.view);
        }

        // Built from the view's current params, so width and height carry over. setMargins then
        // fixes left and top and zeroes right and bottom.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(this.view.getLayoutParams());
        params.setMargins(this.leftMargin, this.topMargin, 0, 0);
        this.view.setLayoutParams(params);
        // Clearing the animation after the layout change stops any kept transformation from being
        // drawn on top of the new position.
        this.view.clearAnimation();
    }
}
