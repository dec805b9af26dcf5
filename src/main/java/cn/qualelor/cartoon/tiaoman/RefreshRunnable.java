/*
 * Pauses the reader's danmaku; ShareDialogCallback posts it 2 ms after the toggle turns danmaku
 * on.
 */
package cn.qualelor.cartoon.tiaoman;

/**
 * Pauses the danmaku.
 */
class RefreshRunnable implements Runnable {

    final ShareDialogCallback parent;

    RefreshRunnable(ShareDialogCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.activity.pauseDanmaku();
    }
}
