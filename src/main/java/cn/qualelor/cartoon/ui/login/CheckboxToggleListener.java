/*
 * Makes a clicked view toggle the login screen's remember-me checkbox as if the box itself were
 * tapped.
 */
package cn.qualelor.cartoon.ui.login;

import android.view.View;

class CheckboxToggleListener implements View.OnClickListener {
    final LoginUI loginUi;

    CheckboxToggleListener(LoginUI ui) {
        loginUi = ui;
    }

    @Override
    public void onClick(View v) {
        loginUi.rememberMeBox.toggle();
    }
}
