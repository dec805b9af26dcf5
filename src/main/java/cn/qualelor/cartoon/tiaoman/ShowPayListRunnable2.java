/*
 * Runs 200 ms after ChapterListLoadCallback parses the goods list. It shows the recharge dialog
 * and gives it the pay list. It then fills in the chapter id, selected chapters, pay info and
 * price taken from that callback, and the comment count if present.
 */
package cn.qualelor.cartoon.tiaoman;

import android.text.TextUtils;
import android.widget.Toast;

import cn.qualelor.cartoon.common.AppUtils;

import java.util.ArrayList;

/**
 * Shows the buy dialog with the loaded pay list.
 */
class ShowPayListRunnable2 implements Runnable {

    final ChapterListLoadCallback owner;
    /**
     * Raw list of the parsed pay items; when it is null, no dialog is shown.
     */
    final ArrayList payList;

    ShowPayListRunnable2(ChapterListLoadCallback owner, ArrayList payList) {
        this.owner = owner;
        this.payList = payList;
    }

    @Override
    public void run() {
        try {
            if (payList != null && !owner.activity.isFinishing()) {
                owner.activity.rechargeDialog.show();
                owner.activity.rechargeDialog.setPayList(payList);
                owner.activity.rechargeDialog.updatePriceInfo(owner.chapterId + "",
                        owner.activity.selectedChapters, owner.activity.payInfo, owner.price);
                String commentNum = owner.activity.commentNumText.getText().toString();
                if (!TextUtils.isEmpty(commentNum)) {
                    owner.activity.rechargeDialog.setCommentCount(commentNum);
                }
            }
        } catch (Exception e) {
            // Any exception shows an error toast and closes the reader instead of leaving a
            // half-filled dialog.
            AppUtils.showToast(owner.activity, "当前页面发生错误，请重试", Toast.LENGTH_SHORT);
            owner.activity.finish();
        }
    }
}
