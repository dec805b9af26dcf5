/*
 * Sets the fragment's animating flag for the whole header slide-up and makes the header GONE only
 * when the slide ends, so the header stays drawn while it moves out of view.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;
import android.view.animation.Animation;

class HideHeaderAnimationListener implements Animation.AnimationListener {
    final ChapterCommentFragment owner;

    HideHeaderAnimationListener(ChapterCommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.animating = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clearing the flag after hiding allows the next setHeaderVisible call to start the show
        // animation.
        owner.HEADER_LAYOUT.setVisibility(View.GONE);
        owner.animating = false;
    }
}
