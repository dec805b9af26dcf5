/*
 * Tracks the activity's hide animation for its tab layout: animating is true while it runs, and
 * the layout becomes GONE only when the animation ends, so it stays drawn while sliding out.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;
import android.view.animation.Animation;

class HideTipAnimationListener implements Animation.AnimationListener {
    final TiaomanCommentListActivity activity;

    HideTipAnimationListener(TiaomanCommentListActivity act) {
        activity = act;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.animating = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.tabLayout.setVisibility(View.GONE);
        activity.animating = false;
    }
}
