/*
 * Passes the pay dialog's dismiss event to BookChapterActivity.trackCloseX, the same call the
 * pay-to-read dismissal uses.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.dialog.PayDialog;

class ChapterRetryListener implements PayDialog.OnCloseListener {
    final BookChapterActivity activity;

    ChapterRetryListener(BookChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.trackCloseX();
    }
}
