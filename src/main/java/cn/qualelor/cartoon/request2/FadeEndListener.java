/*
 * Ends a CircleAnimator fade by setting the faded view to GONE. For position 0, the container
 * fade, it also calls each pending listener with 1 in list order and then empties the list, so
 * later position-0 fades notify nobody.
 */
package cn.qualelor.cartoon.request2;

import android.view.View;
import android.view.animation.Animation;

class FadeEndListener implements Animation.AnimationListener {
    final CircleAnimator owner;
    final View view;
    final int position;

    FadeEndListener(CircleAnimator owner, View view, int position) {
        this.owner = owner;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
        if (position == 0) {
            for (int i = 0; i < owner.pendingListeners.size(); i++) {
                owner.pendingListeners.get(i).onNumber(1);
            }
            owner.pendingListeners.clear();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
