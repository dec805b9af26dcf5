/*
 * Pay button handler. A logged-in user triggers onPay with the whole-unit price and a 1-based tier
 * id (index 2 sends 3), skipped while the price is 0; otherwise it opens the login screen and
 * calls onLoginRequired.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.ui.login.LoginUI;

class PayClickListener implements View.OnClickListener {
    final PayDialog dialog;

    PayClickListener(PayDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.appContext.isUserLoggedInFlag()) {
            if (dialog.selectedPrice != 0) {
                dialog.payListener.onPay(dialog.selectedPrice + "", dialog.selectedIndex + 1);
            }
        } else {
            dialog.context.startActivity(new Intent(dialog.context, LoginUI.class));
            dialog.payListener.onLoginRequired();
        }
    }
}
