/*
 * Keeps the password hint view's selected state equal to the password field's focus: gaining focus
 * selects it and losing focus clears it.
 */
package cn.qualelor.cartoon.ui.login;

import android.view.View;

class PasswordFocusListener implements View.OnFocusChangeListener {
    final LoginUI loginUi;

    PasswordFocusListener(LoginUI ui) {
        loginUi = ui;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            loginUi.passwordHintView.setSelected(true);
        } else {
            loginUi.passwordHintView.setSelected(false);
        }
    }
}
