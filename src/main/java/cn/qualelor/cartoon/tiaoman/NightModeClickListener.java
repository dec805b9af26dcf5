/*
 * Toggles night mode, limited by the reader's timer. It reports event 404 and broadcasts a
 * changeBrightness intent that carries the new isNight value.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Intent;
import android.view.View;

/**
 * Click listener for the night mode toggle.
 */
class NightModeClickListener implements View.OnClickListener {

    final TiaomanReadActivity activity;

    NightModeClickListener(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A click the timer rejects returns before the time is recorded, so it does not restart
        // the wait.
        if (!activity.readTimer.isPostAllowed(activity)) {
            return;
        }
        activity.readTimer.recordPostTime();
        if (activity.eventReporter != null)
            activity.eventReporter.reportEvent("条漫阅读器->夜间模式", 404);
        activity.toggleNightMode();
        Intent intent = new Intent();
        intent.setAction("changeBrightness");
        // Read after toggleNightMode, so receivers get the new mode.
        intent.putExtra("isNight", activity.appContext2.isNightMode());
        activity.sendBroadcast(intent);
    }
}
