/*
 * Receives the outcome of a platform login task for LoginUI. Success shows any earned score and
 * hands the user and platform name to onLoginSuccess. An error re-enables the login buttons, and a
 * cancel only dismisses the loading dialog.
 */
package cn.qualelor.cartoon.ui.login;

import cn.qualelor.cartoon.bean.GetScoreInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.UserInfo2;
import cn.qualelor.cartoon.request.PlatformLoginTask;

class ThirdPartyLoginListener implements PlatformLoginTask.PlatformLoginCallback {
    final LoginUI loginUi;

    ThirdPartyLoginListener(LoginUI ui) {
        loginUi = ui;
    }

    @Override
    public void onLoginSuccess(String platform, String openId, String token, String nickname, UserInfo2 userInfo2, int bindType) {
        GetScoreInfo earnedScore = userInfo2.getEarnedScore();
        if (earnedScore != null) {
            AppUtils.showScoreInfo(earnedScore, loginUi.mThis);
        }
        loginUi.onLoginSuccess(userInfo2,platform);
    }

    @Override
    public void onLoginError(String platform, String openId, String token, String nickname, int bindType) {
        // On error the loading dialog is left as it is; only the buttons are restored.
        loginUi.enableLoginButtons();
    }

    @Override
    public void onCancel() {
        if (loginUi.loadingDialog != null && loginUi.loadingDialog.isShowing()) {
            loginUi.loadingDialog.dismiss();
        }
    }
}
