/*
 * Animation listener that hides the search layout when the animation ends and keeps isAnimating
 * true only while it runs.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;
import android.view.animation.Animation;

class SquareGodWorkHideAnimListener implements Animation.AnimationListener
{
	final SquareGodWorkActivity activity;

	SquareGodWorkHideAnimListener(SquareGodWorkActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		activity.searchLayout.setVisibility(View.GONE);
		activity.isAnimating = false;
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
		// Set here and cleared in onAnimationEnd, so isAnimating spans the whole animation.
		activity.isAnimating = true;
	}
}
