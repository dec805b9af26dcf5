/*
 * Makes the header visible as soon as the slide-down starts, so it is drawn while moving into
 * place, and keeps the fragment's animating flag set until the slide ends.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;
import android.view.animation.Animation;

class ShowHeaderAnimationListener implements Animation.AnimationListener {
    final ChapterCommentFragment owner;

    ShowHeaderAnimationListener(ChapterCommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Visibility has to change at the start here, because a GONE view would not be drawn
        // during the slide.
        owner.HEADER_LAYOUT.setVisibility(View.VISIBLE);
        owner.animating = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.animating = false;
    }
}
