/*
 * When the pay-to-read dialog is dismissed, BookChapterActivity records the close through
 * trackCloseX, and nothing else reacts here.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.dialog.PayReadDialog;

class ChapterReloadListener implements PayReadDialog.PayReadListener {
    final BookChapterActivity activity;

    ChapterReloadListener(BookChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        this.activity.trackCloseX();
    }
}
