/*
 * Click handler that asks the forgotten-password activity to leave email mode by calling
 * showEmailMode with false.
 */
package cn.qualelor.cartoon.ui.login;

import android.view.View;

class EmailModeClickListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;

    EmailModeClickListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showEmailMode(false);
    }
}
