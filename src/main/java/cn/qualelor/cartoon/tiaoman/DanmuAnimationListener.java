package cn.qualelor.cartoon.tiaoman;

import android.view.View;
import android.view.animation.Animation;

import cn.qualelor.cartoon.common.AppUtils;

class DanmuAnimationListener implements Animation.AnimationListener {

	private final TiaomanReadActivity activity;

	DanmuAnimationListener(TiaomanReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation arg0) {
		// Animations are told apart by identity, so one listener serves the top and bottom bars
		// both entering and leaving.
		if (arg0 == activity.topInAnim) {
			activity.titleLayout.setVisibility(View.VISIBLE);
		} else if (arg0 == activity.bottomInAnim) {
			activity.bottomLayout.setVisibility(View.VISIBLE);
			if (activity.danmaEditText != null && activity.emptyText != null) {
				// The draft saved when the bottom bar last hid is restored into the edit box.
				activity.danmaEditText.setText(activity.emptyText);
			}
		}
	}

	@Override
	public void onAnimationRepeat(Animation arg0) {

	}

	@Override
	public void onAnimationEnd(Animation arg0) {
		if (arg0 == activity.topOutAnim) {
			activity.titleLayout.setVisibility(View.GONE);
		} else if (arg0 == activity.bottomOutAnim) {
			activity.bottomLayout.setVisibility(View.GONE);
			// The draft is saved before the bar hides, so the next open can restore it.
			// danmaEditText must not be null here.
			activity.emptyText = activity.danmaEditText.getText().toString();
			AppUtils.hideSoftInput(activity);
		}
	}

}
