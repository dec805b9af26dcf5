/*
 * Animation listener that makes the search layout visible when the animation ends and keeps
 * isAnimating true only while it runs.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;
import android.view.animation.Animation;

class SquareGodWorkShowAnimListener implements Animation.AnimationListener
{
	final SquareGodWorkActivity activity;

	SquareGodWorkShowAnimListener(SquareGodWorkActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		activity.searchLayout.setVisibility(View.VISIBLE);
		activity.isAnimating = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
		// Cleared again in onAnimationEnd, so show and hide animations report the same flag.
		activity.isAnimating = true;
	}
}
