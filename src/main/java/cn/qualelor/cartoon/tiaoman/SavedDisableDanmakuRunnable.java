/*
 * Turns the reader's danmaku off; ShareDialogCallback posts it 2 ms after a screenshot is saved
 * while the setting is off.
 */
package cn.qualelor.cartoon.tiaoman;

class SavedDisableDanmakuRunnable implements Runnable {

    final ShareDialogCallback parent;

    SavedDisableDanmakuRunnable(ShareDialogCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.activity.disableDanmaku();
    }
}
