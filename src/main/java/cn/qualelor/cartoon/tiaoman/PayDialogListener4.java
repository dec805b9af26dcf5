/*
 * Handles a payment choice from the recharge dialog. For a logged-in user it dismisses the dialog
 * and starts the pay activity with the app channel, pay type and props type; otherwise it opens
 * the login screen and leaves the dialog up.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Intent;

import cn.qualelor.cartoon.dialog.PayDialog;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.pay.PayLauncher;

class PayDialogListener4 implements PayDialog.PayListener {
    final TiaomanNewDetailActivity activity;

    PayDialogListener4(TiaomanNewDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPay(String payType, int propsType) {
        if (activity.appContext.isUserLoggedInFlag()) {
            activity.rechargeDialog.dismiss();
            PayLauncher payLauncher = new PayLauncher();
            // Request code 100 tags the result of this pay activity.
            payLauncher.startPayActivity(activity, activity.appContext.getChannel(), "" + payType, propsType, 100);

        } else {
            Intent intent = new Intent(activity, LoginUI.class);
            activity.startActivity(intent);
        }

    }

    @Override
    public void onLoginRequired() {

    }
}
