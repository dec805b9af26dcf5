/*
 * Meant to be posted to the UI thread. It opens TiaomanReadActivity's buy dialog, fills in the
 * chapter id, price and the activity's pay info, and copies the comment count shown on the page
 * into the dialog.
 */
package cn.qualelor.cartoon.tiaoman;

import android.text.TextUtils;

import cn.qualelor.cartoon.common.AppUtils;

/**
 * Shows the strip reader's buy dialog with the chapter price, as ShowPayDialogRunnable does for
 * TiaomanChapterReadActivity; on a failure it tells so and closes the page.
 */
class ShowBuyDialogRunnable implements Runnable {

    final TiaomanReadActivity activity;
    final int chapterId;
    final double price;

    ShowBuyDialogRunnable(TiaomanReadActivity activity, int chapterId, double price) {
        this.activity = activity;
        this.chapterId = chapterId;
        this.price = price;
    }

    @Override
    public void run() {
        try {
            // A page that is already finishing gets no dialog, which avoids showing one over a
            // closing activity.
            if (!activity.isFinishing()) {
                activity.buyDialog.show();
                // The chapter id is passed as a string. For example, 57 becomes "57".
                activity.buyDialog.showPayInfo(chapterId + "", price, activity.payInfo);
                String commentNum = activity.commentNumText.getText().toString();
                // An empty comment label leaves the dialog's own count untouched.
                if (!TextUtils.isEmpty(commentNum)) {
                    activity.buyDialog.setCommentCount(commentNum);
                }
            }
        } catch (Exception e) {
            // Any failure while building the dialog shows the error toast and then closes the
            // page, so the reader does not stay on a chapter it cannot buy.
            AppUtils.showToast(activity, "当前页面发生错误，请重试", 0);
            activity.finish();
        }
    }
}
