/*
 * Showing at the end keeps both buttons hidden until the animation finishes;
 * HideViewsAnimationListener does the reverse, and start and repeat are no-ops.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the screenshot and brightness buttons when the animation ends.
 */
class ShowViewsAnimationListener implements Animation.AnimationListener {

	private final TiaomanReadActivity activity;

	ShowViewsAnimationListener(TiaomanReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.brightnessButton.setVisibility(View.VISIBLE);
		activity.screenshotButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
