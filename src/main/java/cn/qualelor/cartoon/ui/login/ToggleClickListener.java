/*
 * Click handler that flips the login dialog's remember-me checkbox, letting another view toggle
 * it.
 */
package cn.qualelor.cartoon.ui.login;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final LoginDialog dialog;

    ToggleClickListener(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.rememberMeCheck.toggle();
    }
}
