/*
 * Handles the header fade-in: the header becomes visible as soon as the animation starts so the
 * fade can be seen, and the shared animating flag stays true until the animation ends.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;
import android.view.animation.Animation;

/** 标题渐显动画监听 */
class HeaderShowAnimationListener implements Animation.AnimationListener {

    HeaderShowAnimationListener(TiaomanCommentDetailActivity activity) {
        this.activity = activity;
    }

    final TiaomanCommentDetailActivity activity;

    @Override
    public void onAnimationStart(Animation animation) {
        activity.header_layout.setVisibility(View.VISIBLE);
        activity.animating = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
