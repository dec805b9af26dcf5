/*
 * Handles PayReadDialog's buy button. A logged-in user starts the two-step purchase through
 * requestPayInfo. Anyone else is sent to the login screen while the dialog stays open.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.ui.login.LoginUI;

class LockClickListener2 implements View.OnClickListener {
    final PayReadDialog dialog;

    LockClickListener2(PayReadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.appContext.isUserLoggedInFlag()) {
            dialog.requestPayInfo();
        } else {
            Intent intent = new Intent(dialog.context, LoginUI.class);
            dialog.context.startActivity(intent);
        }
    }
}
