/*
 * Opens the screenshot share dialog: it hides the menus, marks the share dialog as showing, builds
 * a ScreenShotDialog from the activity's danmaku view, root layout, book and current chapter,
 * attaches a ShareDialogCallback and shows it.
 */
package cn.qualelor.cartoon.imagepages;

import android.view.View;

import cn.qualelor.cartoon.dialog.ScreenShotDialog;

class ShareDialogClickListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    ShareDialogClickListener(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showMenus(false);
        this.activity.shareDialogShowing = true;
        if (this.activity.screenShotDialog != null) {
            this.activity.screenShotDialog = null;
        }
        // A new dialog is built on every tap, so the chapter name is read from the title text at
        // that moment.
        this.activity.screenShotDialog = new ScreenShotDialog(this.activity, this.activity.danmakuView, this.activity.rootLayout, this.activity.bookId, this.activity.bookName, this.activity.chapterId, this.activity.chapterNameText.getText().toString());
        this.activity.screenShotDialog.setShotCallback(new ShareDialogCallback(this));
        this.activity.screenShotDialog.show();
        if (this.activity.eventReporter != null) {
            this.activity.eventReporter.reportEvent("条（普）漫画截图", 547);
        }
    }
}
