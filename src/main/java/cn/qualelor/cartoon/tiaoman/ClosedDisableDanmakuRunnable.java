/*
 * Turns the reader's danmaku off, reached through ShareDialogCallback and its listener; it is
 * posted when the screenshot dialog closes.
 */
package cn.qualelor.cartoon.tiaoman;

class ClosedDisableDanmakuRunnable implements Runnable {

    final ShareDialogCallback parent;

    ClosedDisableDanmakuRunnable(ShareDialogCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.activity.disableDanmaku();
    }
}
