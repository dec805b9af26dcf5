/*
 * Handles payment choices from the download screen's pay dialog. onPay sets checkedFlag first, so
 * the next pay-info result in PayInfoCallback knows a purchase was attempted. It then launches
 * payment for a logged-in user, or the login screen otherwise. onLoginRequired closes the buy
 * dialog if it is showing.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.content.Intent;

import cn.qualelor.cartoon.dialog.PayDialog;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.pay.PayLauncher;

class DownloadPayListener implements PayDialog.PayListener {
    final BookDownSelectActivity activity;

    DownloadPayListener(BookDownSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPay(String code, int position) {
        this.activity.checkedFlag = true;
        if (this.activity.appContext.isUserLoggedInFlag()) {
            new PayLauncher().startPayActivity(this.activity, this.activity.appContext.getChannel(), code + "", position, 100);
            return;
        }
        this.activity.startActivity(new Intent(this.activity, LoginUI.class));
    }

    @Override
    public void onLoginRequired() {
        if (this.activity.buyDialog != null && this.activity.buyDialog.isShowing()) {
            this.activity.buyDialog.dismiss();
        }
    }
}
