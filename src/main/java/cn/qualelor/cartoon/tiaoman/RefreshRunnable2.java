/*
 * Runnable that turns danmaku on in the reading activity it was constructed with.
 */
package cn.qualelor.cartoon.tiaoman;

class RefreshRunnable2 implements Runnable {
    final TiaomanReadActivity activity;

    RefreshRunnable2(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.enableDanmaku();
    }
}
