/*
 * Runs the header fade-out on the activity: the shared animating flag is raised while it plays,
 * and the header leaves the layout only once it ends.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;
import android.view.animation.Animation;

/** 标题渐隐动画监听 */
class HeaderHideAnimationListener implements Animation.AnimationListener {

    HeaderHideAnimationListener(TiaomanCommentDetailActivity activity) {
        this.activity = activity;
    }

    final TiaomanCommentDetailActivity activity;

    @Override
    public void onAnimationStart(Animation animation) {
        activity.animating = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hiding here rather than at start keeps the header on screen for the whole fade.
        activity.header_layout.setVisibility(View.GONE);
        activity.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
