/*
 * Reacts to the screenshot dialog's outcomes. Close, save and danmu toggle clear
 * shareDialogShowing, which ShareDialogClickListener set when opening the dialog, and then set
 * danmu visibility from the saved setting, partly through small runnables posted on a new Handler.
 * Close, save and share-done also dismiss the dialog.
 */
package cn.qualelor.cartoon.imagepages;

import android.os.Handler;

import cn.qualelor.cartoon.dialog.ScreenShotDialog;

class ShareDialogCallback implements ScreenShotDialog.ShotCallback {
    final ShareDialogClickListener clickListener;

    ShareDialogCallback(ShareDialogClickListener shareDialogClickListener) {
        this.clickListener = shareDialogClickListener;
    }

    @Override
    public void onShareDone() {
        // The 200 ms delay means ChapterRefreshRunnable restores danmu and controls after the
        // dismissal on the next line has already run.
        new Handler().postDelayed(new ChapterRefreshRunnable(this), 200);
        this.clickListener.activity.dismissDialog(this.clickListener.activity.screenShotDialog);
    }

    @Override
    public void onDanmuToggled(boolean show) {
        this.clickListener.activity.shareDialogShowing = false;
        // Nothing changes unless a danmaku player exists and the saved setting shows danmu; then
        // barrage mode is turned off and show picks visibility, followed by a pause 2 ms later.
        if (this.clickListener.activity.danmakuPlayer != null && this.clickListener.activity.appContext.isSaveDanmaShow()) {
            this.clickListener.activity.disableBarrageMode();
            if (show) {
                this.clickListener.activity.showDanmu();
                new Handler().postDelayed(new ChapterSyncRunnable(this), 2);
            } else {
                this.clickListener.activity.hideDanmu();
            }
        }
    }

    @Override
    public void onSaved() {
        this.clickListener.activity.shareDialogShowing = false;
        if (this.clickListener.activity.appContext.isSaveDanmaShow()) {
            new Handler().postDelayed(new ChapterOnRunnable(this), 2);
        } else {
            new Handler().postDelayed(new ChapterOffRunnable(this), 2);
        }
        this.clickListener.activity.dismissDialog(this.clickListener.activity.screenShotDialog);
    }

    @Override
    public void onClose() {
        this.clickListener.activity.shareDialogShowing = false;
        if (this.clickListener.activity.appContext.isSaveDanmaShow()) {
            new Handler().postDelayed(new ChapterOnLaterRunnable(this), 2);
        } else {
            new Handler().postDelayed(new ChapterOffLaterRunnable(this), 2);
        }
        this.clickListener.activity.dismissDialog(this.clickListener.activity.screenShotDialog);
    }
}
