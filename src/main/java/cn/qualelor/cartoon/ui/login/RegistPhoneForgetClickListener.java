/*
 * Opens the forgot-password activity from the phone registration screen; unlike the login screen's
 * handler, it hides no keyboard and records no event.
 */
package cn.qualelor.cartoon.ui.login;

import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

class RegistPhoneForgetClickListener implements View.OnClickListener {
    final RegistPhoneUI ui;

    RegistPhoneForgetClickListener(RegistPhoneUI ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View v) {
        AppUtils.startActivity(ui, ForgetPasswordActivity.class);
    }
}
