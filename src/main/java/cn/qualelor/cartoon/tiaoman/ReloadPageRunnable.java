/*
 * Sets danmaku from the saved isSaveDanmaShow setting, then shows the reader controls; posted 200
 * ms after a share is done.
 */
package cn.qualelor.cartoon.tiaoman;

/**
 * Restores the danmaku state and shows the controls again.
 */
class ReloadPageRunnable implements Runnable {

    final ShareDialogCallback parent;

    ReloadPageRunnable(ShareDialogCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // The setting is read when the runnable runs, not when it is posted.
        if (parent.parent.activity.appContext2.isSaveDanmaShow()) {
            parent.parent.activity.enableDanmaku();
        } else {
            parent.parent.activity.disableDanmaku();
        }
        parent.parent.activity.showControls();
    }
}
