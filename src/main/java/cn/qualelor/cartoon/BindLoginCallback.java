/*
 * Handles the server reply to a platform login or bind request started from StartApp. It stores
 * work_num from the reply's data object, then has UserInfo2.login build a user from the reply and
 * the platform fields held here. On success it saves the token, shows the reward dialog, marks the
 * collect list for refresh, opens the target or closes the screen by launchMode, clears the stored
 * platform login, syncs the user id when unbound, and shows failed payments. A null user or a
 * failed result marks the app logged out, and network errors are ignored.
 */
package cn.qualelor.cartoon;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.qualelor.cartoon.bean.FailPayBean;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.UserInfo2;
import cn.qualelor.cartoon.request.PlatformLoginTask;
import cn.qualelor.cartoon.ui.collect.CollectFragment;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

class BindLoginCallback extends StringCallback {
    final StartApp startApp;
    final AppContext appContext;
    final Context context;
    final String platformUid;
    final String platformName;
    final String platformHead;
    final boolean bindFlag;
    final int launchMode;

    BindLoginCallback(StartApp startApp, AppContext appContext, Context context, String platformUid, String platformName, String platformHead, boolean bindFlag, int launchMode) {
        this.startApp = startApp;
        this.appContext = appContext;
        this.context = context;
        this.platformUid = platformUid;
        this.platformName = platformName;
        this.platformHead = platformHead;
        this.bindFlag = bindFlag;
        this.launchMode = launchMode;
    }

    @Override
    public void onResponse(String response, int id) {
        handleBindResponse(response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }


    public void handleBindResponse(String response, int id) {

        // work_num is stored even when the login itself later fails.
        if (!TextUtils.isEmpty(response)) {
            JsonUtils jsonUtils = new JsonUtils();
            String rsultData = jsonUtils.getStringValue(response, "data");

            if (!TextUtils.isEmpty(rsultData)) {
                int workNum = jsonUtils.getIntValue(rsultData, "work_num");
                appContext.setWorkNum(workNum);
            }
        }

        // A null result here is handled like a failed login below.
        UserInfo2 user = UserInfo2.login(context, response, platformUid, platformName, platformHead, bindFlag);


        if (null != user) {
            ApiResponse result = user.getLoginResult();

            //上报设备信息
            appContext.reportDeviceInfo();

            if (result.isSuccess()) {
                AppUtils.saveToken(context, user.getRemark());

                startApp.showRewardDialog(user);
                CollectFragment.needRefresh = true;

                // launchMode 1 opens target 0; any other value finishes the context, which must
                // then be an Activity or the cast fails.
                if (launchMode == 1) {
                    startApp.openTarget(0, null);
                } else {
                    ((Activity) context).finish();
                }

                PlatformLoginTask.clearPlatformLogin(context);

                if (!appContext.isBound()) {
                    appContext.syncUserId();
                }

                // Each returned record gets its own dialog, so three failed payments show three
                // dialogs.
                ArrayList<FailPayBean> lists = ((AppContext)context.getApplicationContext()).getApiClient().queryFailPays(user.getUserId());
                if (null != lists && lists.size() != 0){
                    for (int i = 0; i < lists.size(); i++) {
                        FailPayBean bean = lists.get(i);
                        startApp.showPayFailDialog(bean,context);
                    }
                }
            } else {
                appContext.setLoggedIn(false);
            }
        } else {
            appContext.setLoggedIn(false);
        }

    }

}
