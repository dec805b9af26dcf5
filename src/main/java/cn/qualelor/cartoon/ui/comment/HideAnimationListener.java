/*
 * Follows the header's slide-up animation. It marks the fragment as animating when the slide
 * starts, then sets the header to GONE and clears the flag when it ends, so setHeaderVisible
 * ignores calls in between.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener{
    final CommentListFragment fragment;

    HideAnimationListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.isAnimating = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.headerLayout.setVisibility(View.GONE);
        fragment.isAnimating = false;

    }

}
