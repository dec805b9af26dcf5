/*
 * Handles message 0x03E8 by reporting all ads and posting the same message through
 * appContext.handler 60000 ms later, so one first message starts a once-a-minute report loop.
 * Other messages are ignored.
 */
package cn.qualelor.cartoon;

import android.os.Handler;
import android.os.Message;

import cn.qualelor.cartoon.request.AdReporter;

/**
 * 每分钟定时上报一次
 */
class PeriodicHandler extends Handler {
    final AppContext appContext;

    PeriodicHandler(AppContext appContext) {
        this.appContext = appContext;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0x03E8) {
            AdReporter.reportAllAds(appContext);
            appContext.handler.sendEmptyMessageDelayed(0x03E8, 60000);
        }
    }
}
