/*
 * Keeps the user hint view's selected state equal to the focus of the field it watches, set when
 * focus is gained and cleared when it is lost; PasswordFocusListener does the same for the
 * password hint.
 */
package cn.qualelor.cartoon.ui.login;

import android.view.View;

class UnderlineFocusListener implements View.OnFocusChangeListener {
    final LoginUI loginUi;

    UnderlineFocusListener(LoginUI ui) {
        loginUi = ui;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            loginUi.userHintView.setSelected(true);
        } else {
            loginUi.userHintView.setSelected(false);
        }
    }
}
