/*
 * Posted after a short delay by ShareDialogCallback.onSaved when the saved danmu setting is off;
 * it hides the activity's danmu.
 */
package cn.qualelor.cartoon.imagepages;

class ChapterOffRunnable implements Runnable {
    final ShareDialogCallback callback;

    ChapterOffRunnable(ShareDialogCallback shareDialogCallback) {
        this.callback = shareDialogCallback;
    }

    @Override
    public void run() {
        this.callback.clickListener.activity.hideDanmu();
    }
}
