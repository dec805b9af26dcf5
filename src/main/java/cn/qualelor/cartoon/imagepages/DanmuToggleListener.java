/*
 * Toggles danmaku from a button. It leaves barrage mode first, saves the on or off choice in the
 * app context and reports a matching event. When turning it on, pauseBarrage is posted to run 10
 * ms later through DanmuToggleDelayRunnable. It otherwise matches DanmuToggleAltListener, which
 * waits 1 ms.
 */
package cn.qualelor.cartoon.imagepages;

import android.os.Handler;
import android.view.View;

/**
 * Toggles danmaku visibility and updates user preferences.
 */
/* package */ class DanmuToggleListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    DanmuToggleListener(ImagePagerActivity activity) {
        this.activity = activity;
    }

        @Override
        public void onClick(View v) {
            activity.disableBarrageMode();
            if (activity.danmakuPlayer.isVisible()) {
                activity.hideDanmu();
                activity.appContext.setBarrageEnabled(false);
                if (activity.eventReporter != null) {
                    activity.eventReporter.reportEvent("普漫阅读器弹幕->关", 400);
                }
            } else {
                activity.showDanmu();
                activity.appContext.setBarrageEnabled(true);
                // Posting runs pauseBarrage on a later pass of the calling thread's looper, after
                // this click handler and showDanmu have returned.
                new Handler().postDelayed(new DanmuToggleDelayRunnable(this), 10L);
                if (activity.eventReporter != null) {
                    activity.eventReporter.reportEvent("普漫阅读器弹幕->开", 399);
                }
            }
        }
    }
