/*
 * Fills and shows the confirm-purchase dialog after PayListCallback's delay. It reads the chapter
 * id and price from that callback, and the chapter list and pay info from the activity. It returns
 * early when the options list is null or the activity is finishing. Any exception shows an error
 * toast and finishes the activity.
 */
package cn.qualelor.cartoon.tiaoman;

import android.text.TextUtils;
import android.widget.Toast;

import cn.qualelor.cartoon.common.AppUtils;

/**
 * 显示支付选项列表的 Runnable。
 *
 * @see PayListCallback
 */
class ShowPayListRunnable implements Runnable {

    final PayListCallback owner;
    final java.util.ArrayList payList;

    ShowPayListRunnable(PayListCallback owner, java.util.ArrayList payList) {
        this.owner = owner;
        this.payList = payList;
    }

    @Override
    public void run() {
        try {
            if (payList == null || owner.activity.isFinishing()) {
                return;
            }

            // 显示购买确认对话框并设置支付选项
            owner.activity.confirmBuyDialog.show();
            owner.activity.confirmBuyDialog.setPayList(payList);

            // 更新价格信息
            owner.activity.confirmBuyDialog.updatePriceInfo(
                    "" + owner.chapterId,
                    owner.activity.chapterlist,
                    owner.activity.payDialog,
                    owner.price);

            // The comment count is set only when the activity already holds a non-empty value.
            if (!TextUtils.isEmpty(owner.activity.commentNum)) {
                owner.activity.confirmBuyDialog.setCommentCount(owner.activity.commentNum);
            }

        } catch (Exception e) {
            AppUtils.showToast(owner.activity, "当前页面发生错误，请重试", Toast.LENGTH_SHORT);
            owner.activity.finish();
        }
    }
}
