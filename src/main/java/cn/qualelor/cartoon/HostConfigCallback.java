/*
 * Applies server-supplied API hosts. The response text is logged and parsed with JsonUtils, and
 * when code is 0, the host and upload_host fields inside data replace the matching hosts in
 * UrlConfig. A nonzero code, a parse exception or a failed request resets the main host to
 * UrlConfig.apiHostDefault instead.
 */
package cn.qualelor.cartoon;

import android.text.TextUtils;

import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.model.UrlConfig;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 域名配置回调：更新UrlConfig中的主站/上传接口域名
 */
class HostConfigCallback extends StringCallback {

    final StartApp startApp;

    HostConfigCallback(StartApp startApp) {
        this.startApp = startApp;
    }

    @Override
    public void onResponse(Object response, int id) {
        parseHostConfig((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        UrlConfig.updateHost(UrlConfig.apiHostDefault);
    }

    public void parseHostConfig(String response, int id) {
        Logger.logErrorWithTag(StartApp.class.getSimpleName(), response);
        try {
            JsonUtils js = new JsonUtils();
            int code = js.getIntValue(response, "code");
            String data;
            String host;
            // With code 0 but an empty data or empty fields, the method returns and leaves the
            // current hosts as they are.
            if (code == 0) {
                data = js.getStringValue(response, "data");
                if (!TextUtils.isEmpty(data)) {
                    host = js.getStringValue(data, "host");
                    if (!TextUtils.isEmpty(host)) {
                        UrlConfig.updateHost(host);
                    }
                    host = js.getStringValue(data, "upload_host");
                    if (!TextUtils.isEmpty(host)) {
                        UrlConfig.updateAvatarHost(host);
                    }
                    host = js.getStringValue(data, "qc_host");
                    if (!TextUtils.isEmpty(host)) {
                    }
                }
                return;
            }
            // Reached only for a nonzero code; the upload host is left unchanged.
            UrlConfig.updateHost(UrlConfig.apiHostDefault);
        } catch (Exception e) {
            e.printStackTrace();
            UrlConfig.updateHost(UrlConfig.apiHostDefault);
        }
    }
}
