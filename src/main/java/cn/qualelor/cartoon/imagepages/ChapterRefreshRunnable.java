/*
 * Run 200 ms after a share completes, it shows or hides danmu according to the saved setting in
 * appContext and then brings back the reader controls.
 */
package cn.qualelor.cartoon.imagepages;

class ChapterRefreshRunnable implements Runnable {
    final ShareDialogCallback callback;

    ChapterRefreshRunnable(ShareDialogCallback shareDialogCallback) {
        this.callback = shareDialogCallback;
    }

    @Override
    public void run() {
        if (this.callback.clickListener.activity.appContext.isSaveDanmaShow()) {
            this.callback.clickListener.activity.showDanmu();
        } else {
            this.callback.clickListener.activity.hideDanmu();
        }
        this.callback.clickListener.activity.showControls();
    }
}
