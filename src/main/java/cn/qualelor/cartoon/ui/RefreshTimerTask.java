/*
 * Timer task that posts a what-1 message to the activity's mainHandler each time it runs, so the
 * work happens on the handler's thread instead of the timer thread.
 */
package cn.qualelor.cartoon.ui;

import android.os.Message;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
    final MainActivity activity;

    RefreshTimerTask(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Message message = Message.obtain();
        message.what = 1;
        this.activity.mainHandler.sendMessage(message);
    }
}
