/*
 * Shows the recharge dialog and fills it with the chapter id as text, the reader's selected
 * chapters, its pay info and the price. It also sets the comment count when the count view is not
 * empty.
 */
package cn.qualelor.cartoon.tiaoman;

import android.text.TextUtils;
import android.widget.Toast;

import cn.qualelor.cartoon.common.AppUtils;

/**
 * Shows the recharge dialog with the chapter price.
 */
class ShowPageRunnable implements Runnable {

    final TiaomanReadActivity activity;
    final int chapterId;
    final double price;

    ShowPageRunnable(TiaomanReadActivity activity, int chapterId, double price) {
        this.activity = activity;
        this.chapterId = chapterId;
        this.price = price;
    }

    @Override
    public void run() {
        try {
            // Skipped once the reader is finishing, so nothing is shown on a closing reader.
            if (!activity.isFinishing()) {
                activity.rechargeDialog.show();
                activity.rechargeDialog.updatePriceInfo(chapterId + "", activity.selectedChapters, activity.payInfo, price);
                String commentNum = activity.commentNumText.getText().toString();
                // An empty count leaves the dialog's comment count as it was.
                if (!TextUtils.isEmpty(commentNum)) {
                    activity.rechargeDialog.setCommentCount(commentNum);
                }
            }
        } catch (Exception e) {
            // Any exception while showing or filling the dialog shows an error toast and closes
            // the reader.
            AppUtils.showToast(activity, "当前页面发生错误，请重试", Toast.LENGTH_SHORT);
            activity.finish();
        }
    }
}
