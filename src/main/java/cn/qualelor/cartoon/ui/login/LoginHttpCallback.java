/*
 * Processes the account login reply for LoginHelper, without a screen of its own. It copies
 * work_num from the reply's data object into the app context, then lets UserInfo2.login build the
 * user. On a successful result it saves the token, opens the main screen or finishes the calling
 * activity, clears the platform login data and acknowledges each stored failed payment. Otherwise
 * it marks the app as logged out.
 */
package cn.qualelor.cartoon.ui.login;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.FailPayBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.UserInfo2;
import cn.qualelor.cartoon.request.PlatformLoginTask;
import cn.qualelor.cartoon.request2.DetailCallback;
import cn.qualelor.cartoon.request2.FansMedalService;
import cn.qualelor.cartoon.ui.MainActivity;

import java.util.ArrayList;

import okhttp3.Call;

import com.zhy.http.okhttp.callback.StringCallback;

 class LoginHttpCallback extends StringCallback {
    final LoginHelper helper;
    final AppContext appContext;
    final Context context;
    final String account;
    final String password;
    final String area;
    final boolean rememberFlag;
    /**
     * A value of 1 starts MainActivity after success, and any other value finishes the context,
     * which must then be an Activity.
     */
    final int targetType;

     LoginHttpCallback(LoginHelper helper, AppContext appContext, Context context, String account, String password, String area, boolean rememberFlag, int targetType) {
        this.helper = helper;
        this.appContext = appContext;
        this.context = context;
        this.account = account;
        this.password = password;
        this.area = area;
        this.rememberFlag = rememberFlag;
        this.targetType = targetType;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleLoginResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    public void handleLoginResponse(String response, int id) {
        JsonUtils jsonUtils;
        String data;
        int work_num;
        // work_num is read only when both the reply and its data field are non-empty, and it is
        // stored before the user is parsed, even if the login is later refused.
        if (!TextUtils.isEmpty(response)) {
            jsonUtils = new JsonUtils();
            data = jsonUtils.getStringValue(response, "data");
            if (!TextUtils.isEmpty(data)) {
                work_num = jsonUtils.getIntValue(data, "work_num");
                appContext.setWorkNum(work_num);
            }
        }

        // A null result means UserInfo2.login could not produce a user; a non-null user can still
        // carry a failed login result, which is checked below.
        UserInfo2 userInfo = UserInfo2.login(context, response, account, password, area, rememberFlag);
        if (userInfo != null) {
            // Saving the login user, reporting the device and requesting the medal name happen for
            // every parsed user, before the success flag is checked.
            AppUtils.saveLoginUser(context, userInfo.getUserId(), account);
            ApiResponse result = userInfo.getLoginResult();

            appContext.reportDeviceInfo();
            new FansMedalService(context).requestMedalName(appContext.getUserId());


            if (result.isSuccess()) {
                AppUtils.saveToken(context, userInfo.getRemark());
                if (targetType == 1) {
                    AppUtils.startActivity(context, MainActivity.class, true);
                    new DetailCallback();
                } else {
                    ((Activity) context).finish();
                }

                PlatformLoginTask.clearPlatformLogin(context);

                // Stored failed payments are fetched for this user only after success, and each
                // one is sent again through ackFailPay; a null or empty list sends nothing.
                ArrayList<FailPayBean> failedPays = ((AppContext) context.getApplicationContext()).getApiClient().queryFailPays(userInfo.getUserId());
                if (failedPays != null && failedPays.size() != 0) {
                    for (int i = 0; i < failedPays.size(); i++) {
                        FailPayBean bean = failedPays.get(i);
                        helper.ackFailPay(bean, context);
                    }
                }
            } else {
                // A refused login and an unparsed reply both leave the app marked as not logged
                // in.
                appContext.setLoggedIn(false);
                System.out.println("-------------------------:" + userInfo.getLoginResult().getMsg());
            }
        } else {
            appContext.setLoggedIn(false);
        }
    }
}
