/*
 * Restores the reader after the screenshot dialog. Share done, saved and closed each dismiss the
 * dialog and post a runnable that sets danmaku from the isSaveDanmaShow setting. The danmaku
 * toggle acts only while that setting is on. The reader is reached through the click listener that
 * created this object, so the runnables go through parent.parent.
 */
package cn.qualelor.cartoon.tiaoman;

import android.os.Handler;

import cn.qualelor.cartoon.dialog.ScreenShotDialog;

/**
 * Restores the danmaku state when the screenshot dialog finishes.
 */
class ShareDialogCallback implements ScreenShotDialog.ShotCallback {

    final ShareDialogClickListener parent;

    ShareDialogCallback(ShareDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onShareDone() {
        // Posted before the dismiss; it runs 200 ms later and also shows the controls again.
        new Handler().postDelayed(new ReloadPageRunnable(this), 200);
        parent.activity.dismissDialog(parent.activity.screenShotDialog);

    }

    @Override
    public void onDanmuToggled(boolean isChecked) {
        if (parent.activity.appContext2.isSaveDanmaShow()) {
            parent.activity.hideEditPanel();
            if (isChecked) {
                parent.activity.enableDanmaku();
                // Danmaku is enabled now and paused 2 ms later through RefreshRunnable.
                new Handler().postDelayed(new RefreshRunnable(this), 2);
            } else {
                parent.activity.disableDanmaku();
            }
        }
    }

    @Override
    public void onSaved() {
        if (parent.activity.appContext2.isSaveDanmaShow()) {
            // Saved and closed make the same choice through separate runnables, each 2 ms later.
            new Handler().postDelayed(new SavedEnableDanmakuRunnable(this), 2);
        } else {
            new Handler().postDelayed(new SavedDisableDanmakuRunnable(this), 2);
        }
        parent.activity.dismissDialog(parent.activity.screenShotDialog);
    }

    @Override
    public void onClose() {
        if (parent.activity.appContext2.isSaveDanmaShow()) {
            new Handler().postDelayed(new ClosedEnableDanmakuRunnable(this), 2);
        } else {
            new Handler().postDelayed(new ClosedDisableDanmakuRunnable(this), 2);
        }
        parent.activity.dismissDialog(parent.activity.screenShotDialog);
    }
}
