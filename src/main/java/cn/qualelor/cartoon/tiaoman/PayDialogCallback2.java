/*
 * Reacts to buttons on the pay-lock dialog. Pay opens payment when the user is logged in and the
 * login screen otherwise. Comment opens the comments, and back closes the confirm-purchase dialog
 * and the reader.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Intent;

import cn.qualelor.cartoon.dialog.PayLockDialog2;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.pay.PayLauncher;

/**
 * PayLockDialog2（支付弹窗）回调。
 *
 * 功能：
 *  - onPayClick     → 检查登录 → 跳转支付页面
 *  - onCommentClick → 跳转评论区
 *  - onBackClick    → 关闭弹窗并关闭页面
 */
class PayDialogCallback2 implements PayLockDialog2.PayLockListener {

    final TiaomanChapterReadActivity activity;

    PayDialogCallback2(TiaomanChapterReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayClick(String index, int chapterId) {
        if (activity.appContext.isUserLoggedInFlag()) {
            new PayLauncher().startPayActivity(
                    activity, activity.appContext.getChannel(), index + "", chapterId,
                    100);
        } else {
            // A logged-out user is only sent to login; nothing here starts payment afterwards.
            activity.startActivity(new Intent(activity, LoginUI.class));
        }
    }

    @Override
    public void onCommentClick() {
        // Cleared before openComments is called, so the flag is already false while it runs.
        activity.loaded = false;
        activity.openComments();
    }

    @Override
    public void onBackClick() {
        activity.confirmBuyDialog.dismiss();
        activity.finish();
    }
}
