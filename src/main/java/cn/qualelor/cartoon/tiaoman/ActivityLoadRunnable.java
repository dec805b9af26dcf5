/*
 * Runnable that turns danmaku off on the reading activity it was built with, each time it runs.
 */
package cn.qualelor.cartoon.tiaoman;

class ActivityLoadRunnable implements Runnable {
    final TiaomanReadActivity activity;

    ActivityLoadRunnable(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.disableDanmaku();
    }
}
