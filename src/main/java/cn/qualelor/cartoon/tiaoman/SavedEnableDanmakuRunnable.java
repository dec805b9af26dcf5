/*
 * Turns the reader's danmaku on; ShareDialogCallback posts it 2 ms after a screenshot is saved
 * while the setting is on.
 */
package cn.qualelor.cartoon.tiaoman;

class SavedEnableDanmakuRunnable implements Runnable {

    final ShareDialogCallback parent;

    SavedEnableDanmakuRunnable(ShareDialogCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.activity.enableDanmaku();
    }
}
