/*
 * Toggles danmaku by the engine's visibility, closing the edit panel first and persisting the
 * choice in the app context. Turning it on enables the engine, then posts pauseDanmaku one
 * millisecond later on this thread's looper, so the pause runs after this click has finished.
 */
package cn.qualelor.cartoon.tiaoman;

import android.os.Handler;
import android.view.View;

class DanmuSwitchClickListener implements View.OnClickListener {

	final TiaomanReadActivity activity;

	DanmuSwitchClickListener(TiaomanReadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideEditPanel();
		if (activity.danmaEngine.isVisible()) {
			if (activity.eventReporter != null) {
				activity.eventReporter.reportEvent("条漫阅读器弹幕->关", 406);
			}
			activity.disableDanmaku();
			activity.appContext2.setBarrageEnabled(false);
		} else {
			if (activity.eventReporter != null) {
				activity.eventReporter.reportEvent("条漫阅读器弹幕->开", 405);
			}
			activity.enableDanmaku();
			activity.appContext2.setBarrageEnabled(true);
			new Handler().postDelayed(new DanmuSwitchDelayRunnable(this), 1);
		}
	}
}
