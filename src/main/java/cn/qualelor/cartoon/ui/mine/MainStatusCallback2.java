/*
 * StringCallback that sets the activity's report badge from a JSON reply: the badge is shown only
 * when code is 0 and data.main_status is nonzero, and hidden for any other reply; errors leave it
 * unchanged.
 */
package cn.qualelor.cartoon.ui.mine;

import okhttp3.Call;

import cn.qualelor.cartoon.common.JsonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

class MainStatusCallback2 extends StringCallback {
    final SoftwareSettingsActivity activity;

    MainStatusCallback2(SoftwareSettingsActivity softwareSettingsActivity) {
        this.activity = softwareSettingsActivity;
    }

    @Override
    public void onResponse(Object obj, int i) {
        handleResponse((String) obj, i);
    }

    @Override
    public void onError(Call call, Exception exception, int i) {
    }

    public void handleResponse(String str, int i) {
        // Example: {"code":0,"data":{"main_status":1}} shows the badge, while a nonzero code hides
        // it whatever main_status holds.
        if (JsonUtils.getJsonInt(str, "code") != 0) {
            this.activity.updateReportBadge(false);
        } else if (JsonUtils.getJsonInt(JsonUtils.getJsonString(str, "data"), "main_status") != 0) {
            this.activity.updateReportBadge(true);
        } else {
            this.activity.updateReportBadge(false);
        }
    }
}
