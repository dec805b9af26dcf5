/*
 * Starts sharing the book. Beforehand it reports event 410 when a reporter exists and logs a Umeng
 * share event.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * Click listener for the share button.
 */
class ShareClickListener implements View.OnClickListener {

    final TiaomanReadActivity activity;

    ShareClickListener(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.eventReporter != null)
            activity.eventReporter.reportEvent("条漫阅读器->分享", 410);
        // The Umeng event is logged even when there is no reporter.
        MobclickAgent.onEvent(activity.activity,
                "event_verticalcomic_details_share");
        activity.shareBook();
    }
}
