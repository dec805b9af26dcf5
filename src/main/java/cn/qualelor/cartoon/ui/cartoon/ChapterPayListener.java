/*
 * Forwards a chosen payment option from the chapter list's pay dialog. A logged-in user has the
 * coin dialog dismissed and the pay activity launched with the channel, the code, the position and
 * request code 100. A logged-out user is sent to the login screen instead.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.content.Intent;

import cn.qualelor.cartoon.dialog.PayDialog;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.pay.PayLauncher;

class ChapterPayListener implements PayDialog.PayListener {
    final BookChapterActivity activity;

    ChapterPayListener(BookChapterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPay(String code, int position) {
        if (this.activity.appContext.isUserLoggedInFlag()) {
            this.activity.coinPayDialog.dismiss();
            new PayLauncher().startPayActivity(this.activity, this.activity.appContext.getChannel(), code + "", position, 100);
            return;
        }
        this.activity.startActivity(new Intent(this.activity, LoginUI.class));
    }

    @Override
    public void onLoginRequired() {
    }
}
