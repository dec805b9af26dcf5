/*
 * Click handler that forwards back presses on the login screen to LoginUI.handleBack.
 */
package cn.qualelor.cartoon.ui.login;

import android.view.View;

class LoginUIBackClickListener implements View.OnClickListener {
    final LoginUI ui;

    LoginUIBackClickListener(LoginUI ui) {
        this.ui = ui;
    }

    @Override
    public void onClick(View v) {
        ui.handleBack();
    }
}
