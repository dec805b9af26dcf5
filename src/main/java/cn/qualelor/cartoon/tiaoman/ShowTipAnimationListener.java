/*
 * Tracks the activity's show animation for its tab layout: the layout becomes visible as soon as
 * the animation starts, so it is drawn while sliding in, and animating stays true until the end.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;
import android.view.animation.Animation;

class ShowTipAnimationListener implements Animation.AnimationListener {
    final TiaomanCommentListActivity activity;

    ShowTipAnimationListener(TiaomanCommentListActivity act) {
        activity = act;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.tabLayout.setVisibility(View.VISIBLE);
        activity.animating = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.animating = false;
    }
}
