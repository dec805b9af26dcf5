/*
 * Click handler that asks the forgotten-password activity to enter email mode by calling
 * showEmailMode with true.
 */
package cn.qualelor.cartoon.ui.login;

import android.view.View;

class PhoneModeClickListener implements View.OnClickListener {
    final ForgetPasswordActivity activity;

    PhoneModeClickListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showEmailMode(true);
    }
}
