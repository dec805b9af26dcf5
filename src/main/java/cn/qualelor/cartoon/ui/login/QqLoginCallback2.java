/*
 * Completes a QQ login started from LoginUI. The reply's work_num is copied to the app context,
 * and the data object is then turned into a UserInfo2, saved as the login info and followed by the
 * platform info, login event, reward service, watermark and medal requests. Whatever the parse
 * outcome, the loading dialog is dismissed and the screen is left. Saving the login user, showing
 * the score and calling onLoginSuccess happen only if a user was built.
 */
package cn.qualelor.cartoon.ui.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.bean.GetScoreInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.helper.WaterMarkHelper;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.UserInfo2;
import cn.qualelor.cartoon.request.PlatformLoginTask;
import cn.qualelor.cartoon.request2.FansMedalService;
import cn.qualelor.cartoon.stats.BoolFlag;
import cn.qualelor.cartoon.ui.MainActivity;
import cn.qualelor.cartoon.ui.collect.CollectFragment;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import com.zhy.http.okhttp.callback.StringCallback;

class QqLoginCallback2 extends StringCallback {
    final LoginUI loginUi;
    final String account;
    final String password;
    final String area;
    final String nickname;
    final int targetType;
    final Context context;

    QqLoginCallback2(LoginUI ui, String account, String password, String area, String nickname, int targetType, Context context) {
        loginUi = ui;
        this.account = account;
        this.password = password;
        this.area = area;
        this.nickname = nickname;
        this.targetType = targetType;
        this.context = context;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleLoginResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A network error re-enables the buttons and dismisses the dialog but keeps the screen
        // open.
        loginUi.enableLoginButtons();
        if (loginUi.loadingDialog != null && loginUi.loadingDialog.isShowing()) {
            loginUi.loadingDialog.dismiss();
        }
    }

    public void handleLoginResponse(String response, int id) {
        JsonUtils jsonUtils;
        String data;
        int work_num;
        ApiResponse.ResponseParser apiResponse = null;

        if (!TextUtils.isEmpty(response)) {
            jsonUtils = new JsonUtils();
            data = jsonUtils.getStringValue(response, "data");
            if (!TextUtils.isEmpty(data)) {
                work_num = jsonUtils.getIntValue(data, "work_num");
                loginUi.appContext.setWorkNum(work_num);
            }
        }

        System.out.println("QQ response=========" + response);

        UserInfo2 userInfo2 = null;
        try {
            // A JSONException or ApiException from here on is printed and swallowed. userInfo2
            // stays null only if the exception came before the user object was built, and in that
            // case the user steps at the end are skipped.
            apiResponse = ApiResponse.parseResponse(response);
            JSONObject json = apiResponse.getJson();
            String data3;
            // Without a data field nothing is saved and no user is built, yet the code below still
            // leaves the screen.
            if (json.has("data")) {
                JSONObject userInfo = json.getJSONObject("data");
                userInfo2 = new UserInfo2();
                UserInfo2.populate(userInfo2, userInfo);
                userInfo2.setAutoLogin(false);
                userInfo2.setNickname(userInfo2.getNickname());
                AppUtils.getAppContext(loginUi).saveLoginInfo(userInfo2);
                loginUi.appContext.reportDeviceInfo();

                // The bind value defaults to "0" when the data object has no bind entry, and it is
                // stored with the QQ account fields by savePlatformInfo.
                if (userInfo.has("bind")) {
                    data3 = userInfo.getString("bind");
                } else {
                    data3 = "0";
                }
                if (!loginUi.appContext.isBound()) {
                    loginUi.appContext.syncUserId();
                }
                PlatformLoginTask.savePlatformInfo(loginUi, account, password, area, nickname, data3);
                EventBus.getDefault().post(new BoolFlag(true));

                loginUi.postLoginEvent();
                loginUi.startRewardService(userInfo2);
                CollectFragment.needRefresh = true;
                WaterMarkHelper.fetchWaterMarkSetting();
                new FansMedalService(loginUi).requestMedalName(loginUi.appContext.getUserId());

            }
        } catch (JSONException e2) {
            e2.printStackTrace();
        } catch (ApiException e) {
            e.printStackTrace();
        }

        if (loginUi.loadingDialog != null && loginUi.loadingDialog.isShowing()) {
            loginUi.loadingDialog.dismiss();
        }

        // Navigation does not depend on success: a targetType of 1 opens MainActivity, and any
        // other value finishes the stored context, which must be an Activity.
        if (targetType == 1) {
            AppUtils.startActivity(loginUi, MainActivity.class, true);
        } else {
            ((Activity) context).finish();
        }
        // reset is called only when parseResponse returned, because apiResponse stays null if it
        // threw.
        if (apiResponse != null) {
            apiResponse.reset();
        }

        if (userInfo2 != null) {
            // No account name is saved for a QQ login; only the user id is stored.
            AppUtils.saveLoginUser(loginUi, userInfo2.getUserId(), null);

            GetScoreInfo earnedScore = userInfo2.getEarnedScore();
            if (earnedScore != null) {
                AppUtils.showScoreInfo(earnedScore, loginUi.mThis);
            }
            // The QQ account value is the second argument here, where the account-password login
            // passes a fixed string.
            loginUi.onLoginSuccess(userInfo2,account);
        }
    }
}
