/*
 * When a product is chosen in the pay dialog, a signed-in user sees the dialog dismissed and the
 * payment screen started. A signed-out user is sent to the login screen and the dialog stays open.
 * Login-required events are ignored.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Intent;

import cn.qualelor.cartoon.dialog.PayDialog;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.pay.PayLauncher;

class PayDialogListener2 implements PayDialog.PayListener  {
    final TiaomanDetailFragment owner;
    PayDialogListener2(TiaomanDetailFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onPay(String productId, int status) {
        if(owner.appContext.isUserLoggedInFlag()) {
            owner.payDialog.dismiss();

            PayLauncher tt = new PayLauncher();
            // Passes the app channel, the product id as a string, the status and 100 to the
            // payment launcher.
            tt.startPayActivity(owner.getActivity(), owner.appContext.getChannel(), productId + "", status, 100);


        } else {
            owner. startActivity(new Intent(owner.getActivity(), LoginUI.class));
        }

    }

    @Override
    public void onLoginRequired() {

    }
}
