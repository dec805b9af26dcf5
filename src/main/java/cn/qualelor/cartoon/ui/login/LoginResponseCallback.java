/*
 * Completes a login started from LoginUI and keeps the screen in step with the request. Network
 * errors and unparsed replies dismiss the loading dialog and re-enable the buttons. A parsed user
 * is saved, shown any earned score and handed to onLoginSuccess, and only a successful result
 * saves the token, posts BoolFlag(true), starts the reward service and leaves the screen. Stored
 * failed payments are retried through LoginUI for any parsed user.
 */
package cn.qualelor.cartoon.ui.login;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.FailPayBean;
import cn.qualelor.cartoon.bean.GetScoreInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.UserInfo2;
import cn.qualelor.cartoon.request.PlatformLoginTask;
import cn.qualelor.cartoon.request2.FansMedalService;
import cn.qualelor.cartoon.stats.BoolFlag;
import cn.qualelor.cartoon.ui.MainActivity;
import cn.qualelor.cartoon.ui.collect.CollectFragment;
import cn.qualelor.cartoon.helper.WaterMarkHelper;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import com.zhy.http.okhttp.callback.StringCallback;

class LoginResponseCallback extends StringCallback {
    final LoginUI loginUi;
    final String account;
    final String password;
    final boolean rememberFlag;
    final int targetType;

    LoginResponseCallback(LoginUI ui, String account, String password, boolean rememberFlag, int targetType) {
        loginUi = ui;
        this.account = account;
        this.password = password;
        this.rememberFlag = rememberFlag;
        this.targetType = targetType;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleLoginResponse((String) response, id);
    }

    /**
     * Undoes what LoginClickListener set up before the request: the loading dialog is dismissed if
     * showing and the login buttons are enabled again, so the user can retry.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
        if (loginUi.loadingDialog != null && loginUi.loadingDialog.isShowing()) {
            loginUi.loadingDialog.dismiss();
        }
        loginUi.enableLoginButtons();
    }

    public void handleLoginResponse(String response, int id) {
        // The area code is read from LoginUI when the reply arrives, not captured with the
        // request.
        UserInfo2 userInfo = UserInfo2.login(loginUi, response, account, password, loginUi.areaCode, rememberFlag);

        if (userInfo == null) {
            loginUi.appContext.setLoggedIn(false);
            AppUtils.showToast(loginUi, loginUi.getString(R.string.msg_login_fail));
            if (loginUi.loadingDialog != null && loginUi.loadingDialog.isShowing()) {
                loginUi.loadingDialog.dismiss();
            }
            loginUi.enableLoginButtons();
        } else {
            AppUtils.saveLoginUser(loginUi, userInfo.getUserId(), account);

            // syncUserId runs only when the app context reports that it is not bound.
            if (!loginUi.appContext.isBound()) {
                loginUi.appContext.syncUserId();
            }

            loginUi.trackLoginButtonEvent();

            GetScoreInfo earnedScore = userInfo.getEarnedScore();
            if (earnedScore != null) {
                AppUtils.showScoreInfo(earnedScore, loginUi.mThis);
            }

            if (loginUi.loadingDialog != null && loginUi.loadingDialog.isShowing()) {
                loginUi.loadingDialog.dismiss();
            }

            // onLoginSuccess and loadUserData run for every parsed user, including one whose login
            // result is not successful.
            loginUi.onLoginSuccess(userInfo,"qualelor");
            loginUi.loadUserData();
            loginUi.appContext.reportDeviceInfo();
            new FansMedalService(loginUi).requestMedalName(loginUi.appContext.getUserId());

            if (userInfo.getLoginResult().isSuccess()) {
                AppUtils.saveToken(loginUi, userInfo.getRemark());
                EventBus.getDefault().post(new BoolFlag(true));

                loginUi.postLoginEvent();
                loginUi.startRewardService(userInfo);
                // The static needRefresh flag on CollectFragment is set, and the watermark setting
                // is fetched again after the token is saved.
                CollectFragment.needRefresh = true;
                WaterMarkHelper.fetchWaterMarkSetting();

                // A targetType of 1 opens MainActivity; any other value just finishes the login
                // screen.
                if (targetType == 1) {
                    AppUtils.startActivity(loginUi, MainActivity.class, true);
                } else {
                    loginUi.finish();
                }

                PlatformLoginTask.clearPlatformLogin(loginUi);
            } else {
                // A parsed but refused login keeps the user on the screen with the buttons
                // enabled, and the server message is appended to the failure toast.
                if (loginUi.loadingDialog != null && loginUi.loadingDialog.isShowing()) {
                    loginUi.loadingDialog.dismiss();
                }
                loginUi.enableLoginButtons();
                AppUtils.showToast(loginUi, loginUi.getString(R.string.msg_login_fail) + " " + userInfo.getLoginResult().getMsg());
                System.out.println("-------------------------:" + userInfo.getLoginResult().getMsg());
            }

            // This runs whether or not the login succeeded: each stored record for the user goes
            // to LoginUI.retryFailedPay, and a null or empty list does nothing.
            ArrayList<FailPayBean> failedPays = ((AppContext) loginUi.getApplicationContext()).getApiClient().queryFailPays(userInfo.getUserId());
            if (failedPays != null && failedPays.size() != 0) {
                for (int i = 0; i < failedPays.size(); i++) {
                    FailPayBean bean = failedPays.get(i);
                    loginUi.retryFailedPay(bean);
                }
            }
        }
    }
}
