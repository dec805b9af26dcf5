/*
 * Passes a QQ login result (open id, access token and expiry) to LoginUI.loginWithQQ, after
 * printing a marker line and logging the open id under LoginUI's class name.
 */
package cn.qualelor.cartoon.ui.login;

import android.util.Log;

import cn.qualelor.cartoon.ui.helper.BaseUiListener;

class LoginUserInfoListener implements BaseUiListener.LoginCallback {
    final LoginUI loginUI;

    LoginUserInfoListener(LoginUI loginUI) {
        this.loginUI = loginUI;
    }

    @Override
    public void onLogin(String openID, String accessToken, String expiresIn) {
        System.out.println("返回用户信息===========");
        Log.e(LoginUI.class.getSimpleName(), "openID:" + openID);
        loginUI.loginWithQQ(openID, accessToken, expiresIn);
    }
}
