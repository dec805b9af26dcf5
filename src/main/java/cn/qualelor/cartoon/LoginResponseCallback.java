/*
 * Handles the server reply to a platform login by parsing it here. It stores work_num, then parses
 * the reply through ApiResponse.parseResponse. On a success reply with a data object, it builds a
 * UserInfo2, saves the login info, reports device info, syncs the user id when unbound, shows the
 * reward dialog, marks the collect list for refresh and saves the platform fields from the request
 * params. The parser is then reset and failed payments are shown. startApp must be a Context,
 * because it is cast to one.
 */
package cn.qualelor.cartoon;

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
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseCallback extends StringCallback {
    final StartApp startApp;
    final AppContext appContext;
    final Map params;

    LoginResponseCallback(StartApp startApp,AppContext appContext, Map params) {
        this.startApp = startApp;
        this.appContext = appContext;
        this.params = params;
    }

    @Override
    public void onResponse(String response, int id) {
        handleLoginResponse(response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    public void handleLoginResponse(String response, int id) {
        // Stays null unless the reply is a success with a data object, so the failed-payment
        // lookup at the end runs only after a full login.
        UserInfo2 user = null;

        if (!TextUtils.isEmpty(response)) {
            JsonUtils jsonUtils = new JsonUtils();
            String rsultData = jsonUtils.getStringValue(response, "data");

            if (!TextUtils.isEmpty(rsultData)) {
                int workNum = jsonUtils.getIntValue(rsultData, "work_num");
                appContext.setWorkNum(workNum);
            }
        }

        ApiResponse.ResponseParser parser = null;
        try {
            parser = ApiResponse.parseResponse(response);

            // A success reply without a data object does nothing more here.
            if (parser != null && parser.getResponse() != null && parser.getResponse().isSuccess()) {
                JSONObject jsonObj = parser.getJson();
                if(jsonObj.has("data")){
                    jsonObj = jsonObj.getJSONObject("data");
                    user = new UserInfo2();

                    UserInfo2.populate(user, jsonObj);
                    user.setAutoLogin(false);
                    user.setNickname(user.getNickname());
                    AppUtils.getAppContext((Context) startApp).saveLoginInfo(user);
                    AppContext ctx = AppUtils.getAppContext((Context) startApp);
                    //上报设备信息
                    ctx.reportDeviceInfo();
                    if (!ctx.isBound()) {
                        ctx.syncUserId();
                    }

                    // The bind flag defaults to "0" when the reply has no bind field.
                    String bindFlag = jsonObj.has("bind") ? jsonObj.getString("bind") : "0";

                    startApp.showRewardDialog(user);

                    CollectFragment.needRefresh = true;
                    //保存平台登录信息
                    PlatformLoginTask.savePlatformInfo(startApp, (String)params.get("platform_from"), (String)params.get("platform_uid"), (String)params.get("platform_head"), (String)params.get("platform_name"), bindFlag);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ApiException e) {
            e.printStackTrace();
        }

        // The reset runs on the success path and after a caught exception, whenever parsing
        // produced a parser.
        if (parser != null) {
            parser.reset();
        }
        if (user != null) {
            // Each failed payment gets one dialog shown on startApp.
            ArrayList<FailPayBean> lists = ((AppContext)startApp.getApplicationContext()).getApiClient().queryFailPays(user.getUserId());
            if (null != lists && lists.size() != 0){
                for (int i = 0; i < lists.size(); i++) {
                    FailPayBean bean = lists.get(i);
                    startApp.showPayFailDialog(bean,startApp);
                }
            }
        }
    }

}
