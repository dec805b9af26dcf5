/*
 * Posted 2 ms after ShareDialogCallback shows danmu on a toggle, it calls the activity's
 * pauseBarrage.
 */
package cn.qualelor.cartoon.imagepages;

class ChapterSyncRunnable implements Runnable {
    final ShareDialogCallback callback;

    ChapterSyncRunnable(ShareDialogCallback shareDialogCallback) {
        this.callback = shareDialogCallback;
    }

    @Override
    public void run() {
        this.callback.clickListener.activity.pauseBarrage();
    }
}
