package cn.qualelor.cartoon.request2;

import android.content.Context;
import android.text.TextUtils;

import cn.qualelor.cartoon.common.AppPreferences;
import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.common.TimeUtils;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Handles a fresh token response. It saves the credentials, then sets up the IM and connects.
 */
class ChatTokenCallback extends StringCallback {
    final BadgeHelper helper;
    final Context context;

    ChatTokenCallback(BadgeHelper helper, Context context) {
        this.helper = helper;
        this.context = context;
    }

    public void onError(Call call, Exception e, int id) {
    }

    public void onResponse(String responseString, int id) {
        handleResponse(responseString, id);

    }

    public void handleResponse(String responseString, int id) {
        Logger.logErrorWithTag(BadgeHelper.class.getName() + "2:", TimeUtils.now().toString());
        Logger.logErrorWithTag(CircleMemberManager.class.getSimpleName(), "code: " + JsonUtils.getJsonInt(responseString, "code"));
        if (JsonUtils.getJsonInt(responseString, "code") == 0) {
            String data = JsonUtils.getJsonString(responseString, "data");
            String appKey1 = JsonUtils.getJsonString(data, "appKey");

            String appKeyR = new EncryptMD5CustomAES().decode(appKey1, "YOUR_DECRYPT_KEY");

            String appKey = appKeyR.trim();

            String token = JsonUtils.getJsonString(data, "token");
            String userid = JsonUtils.getJsonString(data, "userid");

            // The credentials are saved only when both appKey and token are present. Saving isTest
            // "false" lets the next initChat reuse them without asking the server.
            if (!TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(token)) {
                AppPreferences.getInstance(context).put("appKey", appKey);
                AppPreferences.getInstance(context).put("userId", userid);
                AppPreferences.getInstance(context).put("token", token);
                AppPreferences.getInstance(context).put("isTest", "false");
                helper.initRongIM(appKey);
                if (!TextUtils.isEmpty(token)) {
                    helper.connectRong(token, context);
                }
            }
        }
    }
}
