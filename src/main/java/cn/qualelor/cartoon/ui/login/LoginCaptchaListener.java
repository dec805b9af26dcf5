package cn.qualelor.cartoon.ui.login;

import cn.qualelor.cartoon.callback.TextActionListener;

/**
 * Reacts to the captcha dialog for login.
 */
class LoginCaptchaListener implements TextActionListener {
    final LoginUI loginUi;

    LoginCaptchaListener(LoginUI ui) {
        loginUi = ui;
    }

    @Override
    public void onPrimary(String value) {
        // The level is read from the data loader, which has just stored it; the value passed in
        // is not used.
        loginUi.appContext.setExpLevel(loginUi.dataLoader.getLevel());
    }

    @Override
    public void onSecondary(String value) {
    }
}
