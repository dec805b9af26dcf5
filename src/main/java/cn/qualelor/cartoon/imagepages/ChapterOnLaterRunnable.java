/*
 * Posted after a short delay by ShareDialogCallback.onClose when the saved danmu setting is on; it
 * shows the activity's danmu.
 */
package cn.qualelor.cartoon.imagepages;

class ChapterOnLaterRunnable implements Runnable {
    final ShareDialogCallback callback;

    ChapterOnLaterRunnable(ShareDialogCallback shareDialogCallback) {
        this.callback = shareDialogCallback;
    }

    @Override
    public void run() {
        this.callback.clickListener.activity.showDanmu();
    }
}
