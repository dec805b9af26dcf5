/*
 * Handles the account-password login button: it checks the network, reads the account, password
 * and remember-me state, rejects bad input with a toast, then shows the loading dialog, disables
 * the login buttons and passes the input to LoginUI.loginWithAccount.
 */
package cn.qualelor.cartoon.ui.login;

import android.util.Log;
import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.common.StringUtils;

class LoginClickListener implements View.OnClickListener {
    final LoginUI loginUi;

    LoginClickListener(LoginUI ui) {
        loginUi = ui;
    }

    @Override
    public void onClick(View v) {
        // Without a network the click is dropped before any input is read.
        if (!NetworkUtils.checkNetwork(loginUi.mThis)) {
            return;
        }
        loginUi.appContext.checkNetworkAndAlert();
        loginUi.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        String username = loginUi.accountInput.getText().toString();
        String password = loginUi.passwordInput.getText().toString();
        boolean isSaved = loginUi.rememberMeBox.isChecked();
        // The checks run in order and stop at the first failure, so only one toast appears: empty
        // account, empty password, then the same isIllegalPassword rule applied to the account and
        // then to the password.
        if (StringUtils.isEmpty(username)) {
            AppUtils.showToast(v.getContext(), loginUi.getString(R.string.sinalogin_check_account));
            return;
        } else if (StringUtils.isEmpty(password)) {
            AppUtils.showToast(v.getContext(), loginUi.getString(R.string.msg_login_pwd_null));
            return;
        } else if (StringUtils.isIllegalPassword(username)) {
            AppUtils.showToast(v.getContext(), loginUi.getString(R.string.account_invalid));
            return;
        } else if (StringUtils.isIllegalPassword(password)) {
            AppUtils.showToast(v.getContext(), loginUi.getString(R.string.password_invalid));
            return;
        }

        // The dialog is shown only if it exists and is not already showing; the buttons stay
        // disabled until a callback calls enableLoginButtons, which blocks repeat taps while the
        // request is pending.
        if (loginUi.loadingDialog != null && !loginUi.loadingDialog.isShowing()) {
            loginUi.loadingDialog.show();
        }
        loginUi.setLoginButtonsEnabled(false);
        Log.d("Login", "onClick");
        loginUi.loginWithAccount(username, password, isSaved);
    }
}
