/*
 * Answers the pay lock dialog. Pay opens the pay screen for a logged-in user and the login screen
 * otherwise. Comment clears skipResume and opens the comments, and back closes the dialog and the
 * reader.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Intent;

import cn.qualelor.cartoon.dialog.PayLockDialog2;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.pay.PayLauncher;

/**
 * Handles the buttons of the pay lock dialog.
 */
class PayDialogCallback3 implements PayLockDialog2.PayLockListener {

    final TiaomanReadActivity activity;

    PayDialogCallback3(TiaomanReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayClick(String label, int button) {
        if (activity.appContext2.isUserLoggedInFlag()) {
            PayLauncher launcher = new PayLauncher();
            // Prefixing the empty string turns a null label into the text null; 100 is passed as
            // the final argument.
            launcher.startPayActivity(activity,
                    activity.appContext2.getChannel(),
                    "" + label, button, 100);
        } else {
            activity.startActivity(new Intent(activity, LoginUI.class));
        }
    }

    @Override
    public void onCommentClick() {
        activity.skipResume = false;
        activity.openComment();
    }

    @Override
    public void onBackClick() {
        activity.buyDialog.dismiss();
        activity.finish();
    }
}
