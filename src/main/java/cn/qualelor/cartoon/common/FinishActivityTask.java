/*
 * Finishes the held activity whenever the runnable is run.
 */
package cn.qualelor.cartoon.common;

import android.app.Activity;

final class FinishActivityTask implements Runnable {

    final Activity activity;

    FinishActivityTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
