/*
 * Follows the header's slide-down animation. It makes the header VISIBLE as the slide starts so
 * the movement is seen and marks the fragment as animating, then clears the flag at the end so
 * setHeaderVisible accepts calls again.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;
import android.view.animation.Animation;

class ShowAnimationListener implements Animation.AnimationListener{
    final CommentListFragment fragment;

    ShowAnimationListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

        fragment.headerLayout.setVisibility(View.VISIBLE);
        fragment.isAnimating = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        fragment.isAnimating = false;

    }

}
