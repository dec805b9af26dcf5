/*
 * One listener serves four panel animations, told apart by identity against the activity's
 * animation fields. In-animations make the title or bottom layout visible as they start;
 * out-animations hide it once they end. The bottom panel also keeps a draft: its text goes to
 * emptyText when it hides and comes back when it shows again.
 */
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
	public void onAnimationStart(Animation animation) {
		if (animation == activity.topInAnim) {
			activity.titleLayout.setVisibility(View.VISIBLE);
		} else if (animation == activity.bottomInAnim) {
			activity.bottomLayout.setVisibility(View.VISIBLE);
			// While emptyText is still null, nothing is restored.
			if (activity.danmaEditText != null && activity.emptyText != null) {
				activity.danmaEditText.setText(activity.emptyText);
			}
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (animation == activity.topOutAnim) {
			activity.titleLayout.setVisibility(View.GONE);
		} else if (animation == activity.bottomOutAnim) {
			activity.bottomLayout.setVisibility(View.GONE);
			activity.emptyText = activity.danmaEditText.getText().toString();
			AppUtils.hideSoftInput(activity);
		}
	}

}
