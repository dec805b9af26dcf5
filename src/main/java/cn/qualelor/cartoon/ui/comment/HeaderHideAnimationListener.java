/*
 * Listener for the header hide slide: it marks an animation as running from start until end, then
 * removes the header from layout.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;
import android.view.animation.Animation;

class HeaderHideAnimationListener implements android.view.animation.Animation.AnimationListener { 

    final CartoonAllCommentFragment fragment;

    @Override
    public void onAnimationEnd(Animation animation) {
        // Hidden only at the end, so the header stays visible while it slides away.
        fragment.headerLayout.setVisibility(View.GONE);
        fragment.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.animating = true;
    }

    HeaderHideAnimationListener(CartoonAllCommentFragment outer) {
        fragment = outer;
    }
}
