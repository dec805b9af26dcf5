/*
 * Posted after a short delay by ShareDialogCallback.onClose when the saved danmu setting is off;
 * it hides the activity's danmu.
 */
package cn.qualelor.cartoon.imagepages;

class ChapterOffLaterRunnable implements Runnable {
    final ShareDialogCallback callback;

    ChapterOffLaterRunnable(ShareDialogCallback shareDialogCallback) {
        this.callback = shareDialogCallback;
    }

    @Override
    public void run() {
        this.callback.clickListener.activity.hideDanmu();
    }
}
