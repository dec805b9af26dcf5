/*
 * Handles pay dialog events for the download activity. A chosen pay option opens the pay screen
 * with request code 100 if the user is logged in, and opens LoginUI otherwise. A login request
 * closes an open dialog and sets hasPendingBuy. PayInfoCallback2 reads that flag to run
 * checkPayment again once pay info has reloaded.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Intent;

import cn.qualelor.cartoon.dialog.PayDialog;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.pay.PayLauncher;

class BuyDialogCallback implements PayDialog.PayListener {
    final TiaomanDownloadActivity activity;
    BuyDialogCallback(TiaomanDownloadActivity activity){
        this.activity = activity;
    }
    @Override
    public void onPay(String ident, int auto) {
        if (this.activity.ac.isUserLoggedInFlag()) {
            this.activity.payDialog.dismiss();
            PayLauncher challenge = new PayLauncher();
            challenge.startPayActivity(activity, this.activity.ac.getChannel(), "" + ident,
                    auto, 100);
        } else {

            Intent loginIntent = new Intent(this.activity, LoginUI.class);
            activity.startActivity(loginIntent);
        }
    }

    @Override
    public void onLoginRequired() {
        if (this.activity.payDialog != null && this.activity.payDialog.isShowing()) {
            this.activity.payDialog.dismiss();
            this.activity.hasPendingBuy = true;
        }
    }
}
