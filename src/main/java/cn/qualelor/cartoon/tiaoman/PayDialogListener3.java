/*
 * Reacts to a chosen payment option in the single-chapter pay dialog. A logged-in user has the
 * dialog dismissed and a payment screen started through PayLauncher; anyone else is sent to
 * LoginUI.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Intent;

import cn.qualelor.cartoon.dialog.PayDialog;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.pay.PayLauncher;

class PayDialogListener3 implements PayDialog.PayListener {

    final DownloadChapterFragment owner;

    PayDialogListener3(DownloadChapterFragment dcf) {
        owner = dcf;
    }

    @Override
    public void onLoginRequired() {

    }

    @Override
    public void onPay(String name, int payType) {

        // Login state is read from owner.appContext, and onLoginRequired is empty, so this is the
        // only login check here.
        if (owner.appContext.isUserLoggedInFlag()) {
            owner.singlePayDialog.dismiss();
            PayLauncher launcher = new PayLauncher();
            launcher.startPayActivity(owner.getActivity(), owner.appContext.getChannel(), name + "", payType, 100);
        } else {
            owner.startActivity(new Intent(owner.getActivity(), LoginUI.class));
        }


    }

}
