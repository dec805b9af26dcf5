/*
 * Turns the reader's danmaku on, reached through ShareDialogCallback and its listener; it is
 * posted when the screenshot dialog closes.
 */
package cn.qualelor.cartoon.tiaoman;

class ClosedEnableDanmakuRunnable implements Runnable {

    final ShareDialogCallback parent;

    ClosedEnableDanmakuRunnable(ShareDialogCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.activity.enableDanmaku();
    }
}
