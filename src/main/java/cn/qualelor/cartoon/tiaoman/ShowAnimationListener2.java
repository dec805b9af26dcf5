/*
 * Drives the show animation of the comment fragment's header: the header becomes visible as the
 * animation starts, and isAnimating stays true until it ends.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;
import android.view.animation.Animation;

class ShowAnimationListener2 implements Animation.AnimationListener {
	final ChapterCommentFragment3 reader;

	ShowAnimationListener2(ChapterCommentFragment3 reader) {
		this.reader = reader;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// The header is made visible at the start, so the animation plays on a view that is
		// already shown.
		reader.headerLayout.setVisibility(View.VISIBLE);
		reader.isAnimating = true;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		reader.isAnimating = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		// ignored 
	}
}
