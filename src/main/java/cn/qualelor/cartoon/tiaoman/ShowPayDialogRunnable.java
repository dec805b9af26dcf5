/*
 * Shows the purchase dialog with the chapter id, price and stored pay info, and skips it if the
 * activity is already finishing.
 */
package cn.qualelor.cartoon.tiaoman;

import android.widget.Toast;

import cn.qualelor.cartoon.common.AppUtils;

/**
 * 显示购买弹窗的 Runnable；出错时提示并关闭页面。
 */
class ShowPayDialogRunnable implements Runnable {

    final TiaomanChapterReadActivity activity;
    final int chapterId;
    final double price;

    ShowPayDialogRunnable(TiaomanChapterReadActivity activity, int chapterId, double price) {
        this.activity = activity;
        this.chapterId = chapterId;
        this.price = price;
    }

    @Override
    public void run() {
        // Any exception while showing or filling the dialog becomes an error toast, and the reader
        // is then closed instead of the exception propagating.
        try {
            if (!activity.isFinishing()) {
                activity.buyDialog.show();
                activity.buyDialog.showPayInfo(
                        chapterId + "", price, activity.payDialog);
                activity.buyDialog.setCommentCount(activity.commentNum);
            }
        } catch (Exception e) {
            AppUtils.showToast(activity, "当前页面发生错误，请重试", Toast.LENGTH_SHORT);
            activity.finish();
        }
    }
}
