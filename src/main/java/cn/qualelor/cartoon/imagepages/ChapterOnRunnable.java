/*
 * Posted after a short delay by ShareDialogCallback.onSaved when the saved danmu setting is on; it
 * shows the activity's danmu.
 */
package cn.qualelor.cartoon.imagepages;

class ChapterOnRunnable implements Runnable {
    final ShareDialogCallback callback;

    ChapterOnRunnable(ShareDialogCallback shareDialogCallback) {
        this.callback = shareDialogCallback;
    }

    @Override
    public void run() {
        this.callback.clickListener.activity.showDanmu();
    }
}
