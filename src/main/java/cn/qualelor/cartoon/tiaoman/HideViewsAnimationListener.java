/*
 * Hiding at the end rather than the start keeps both buttons on screen while the animation plays;
 * ShowViewsAnimationListener does the reverse, and start and repeat are no-ops.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the screenshot and brightness buttons when the animation ends.
 */
class HideViewsAnimationListener implements Animation.AnimationListener {

	private final TiaomanReadActivity activity;

	HideViewsAnimationListener(TiaomanReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.brightnessButton.setVisibility(View.GONE);
		activity.screenshotButton.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
