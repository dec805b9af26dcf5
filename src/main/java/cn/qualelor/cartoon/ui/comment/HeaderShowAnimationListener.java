/*
 * Listener for the header show slide: it makes the header visible as the slide starts and clears
 * the animating flag at the end.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;
import android.view.animation.Animation;

class HeaderShowAnimationListener implements android.view.animation.Animation.AnimationListener { 

    final CartoonAllCommentFragment fragment;

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Made visible at start so the header is drawn while it slides in.
        fragment.headerLayout.setVisibility(View.VISIBLE);
        fragment.animating = true;
    }

    HeaderShowAnimationListener(CartoonAllCommentFragment outer) {
        fragment = outer;
    }
}
