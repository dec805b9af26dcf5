/*
 * Hides the fragment's header once its slide-out animation ends. isLoading stays true while the
 * animation runs.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;
import android.view.animation.Animation;

/**
 * Animation listener for hiding chapter comment fragment header.
 */
class HideAnimationListener implements Animation.AnimationListener {
    private final ChapterCommentFragment2 fragment;

    HideAnimationListener(ChapterCommentFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.isLoading = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The header is only set to GONE at the end, so it stays drawn while it animates out.
        fragment.headerLayout.setVisibility(View.GONE);
        fragment.isLoading = false;
    }
}
