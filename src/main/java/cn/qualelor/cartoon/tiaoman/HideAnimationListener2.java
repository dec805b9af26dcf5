/*
 * Drives the hide animation of the comment fragment's header: isAnimating is true while the
 * animation runs, and the header becomes GONE only once it ends.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener2 implements Animation.AnimationListener {
	final ChapterCommentFragment3 reader;

	HideAnimationListener2(ChapterCommentFragment3 reader) {
		this.reader = reader;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		reader.isAnimating = true;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Hiding at the end, not the start, keeps the header on screen while the animation plays.
		reader.headerLayout.setVisibility(View.GONE);
		reader.isAnimating = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		// ignored 
	}
}
