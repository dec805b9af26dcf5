/*
 * Reacts to a payment choice in the pay dialog. A logged-in user has the buy dialog closed and the
 * pay screen started with the chosen type and channel. Any other user is sent to the login screen
 * instead.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Intent;

import cn.qualelor.cartoon.dialog.PayDialog;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.pay.PayLauncher;

/** 支付弹窗回调 */
class PayDialogCallback implements PayDialog.PayListener {
    final TiaomanChapterActivity activity;

    PayDialogCallback(TiaomanChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPay(String type, int channel) {
        if (activity.appContext.isUserLoggedInFlag()) {
            activity.chapterBuyDialog.dismiss();
            PayLauncher payLauncher = new PayLauncher();
            payLauncher.startPayActivity(
                    activity.mThis,
                    activity.appContext.getChannel(),
                    type + "",
                    channel,
                    100
            );
        } else {
            // Without login the buy dialog stays open and no payment starts.
            Intent intent = new Intent(activity.mThis, LoginUI.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onLoginRequired() {
    }
}
