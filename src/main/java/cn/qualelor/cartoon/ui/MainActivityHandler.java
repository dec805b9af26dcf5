/*
 * Handles main-thread messages for the main activity. A message with what 1002 hides the download
 * hint view, and any other code is ignored.
 */
package cn.qualelor.cartoon.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MainActivityHandler extends Handler {

    MainActivityHandler(MainActivity activity) {
        this.activity = activity;
    }

    final MainActivity activity;

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1002) {
                    activity.downloadHintView.setVisibility(View.GONE);
                }
    }

}
