/*
 * Opens a new screenshot dialog for the current chapter. It hides the overlay and builds the
 * dialog from the danmaku view, the root layout, the book and chapter ids, the book name and the
 * title text. It then attaches a ShareDialogCallback, shows the dialog and reports event 547.
 */
package cn.qualelor.cartoon.tiaoman;

import android.view.View;

import cn.qualelor.cartoon.dialog.ScreenShotDialog;

/**
 * Click listener that opens the screenshot share dialog.
 */
class ShareDialogClickListener implements View.OnClickListener {

    final TiaomanReadActivity activity;

    ShareDialogClickListener(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setOverlayVisible(false);
        if (activity.screenShotDialog != null) {
            activity.screenShotDialog = null;
        }
        // A new dialog is built on each click, so it always uses the current title and chapter id.
        activity.screenShotDialog = new ScreenShotDialog(activity,
                activity.danmaView, activity.rootLayout,
                activity.bookId, activity.bookName,
                activity.chapterId, activity.titleText.getText().toString());
        activity.screenShotDialog.setShotCallback(new ShareDialogCallback(this));
        activity.screenShotDialog.show();
        if (activity.eventReporter != null)
            activity.eventReporter.reportEvent("条（普）漫画截图", 547);
    }
}
