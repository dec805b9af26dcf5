/*
 * Runnable that turns danmaku off on its reading activity each time it runs.
 */
package cn.qualelor.cartoon.tiaoman;

class ReloadRunnable implements Runnable {
    final TiaomanReadActivity activity;

    ReloadRunnable(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.disableDanmaku();
    }
}
