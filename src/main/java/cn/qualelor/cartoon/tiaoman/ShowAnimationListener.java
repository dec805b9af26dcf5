/*
 * Shows the fragment's header when its slide-in animation starts. isLoading stays true until the
 * animation ends.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;
import android.view.animation.Animation;

/**
 * Animation listener for showing chapter comment fragment header.
 */
class ShowAnimationListener implements Animation.AnimationListener {
    private final ChapterCommentFragment2 fragment;

    ShowAnimationListener(ChapterCommentFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The header becomes visible at the start, so the slide-in is drawn.
        fragment.headerLayout.setVisibility(View.VISIBLE);
        fragment.isLoading = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.isLoading = false;
    }
}
