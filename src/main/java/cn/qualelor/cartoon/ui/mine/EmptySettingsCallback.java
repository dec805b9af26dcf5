/*
 * StringCallback for a settings request that casts the response body to String and passes it, with
 * the request id, to handleResponse; onError calls NetworkUtils.checkNetwork on the activity.
 */
package cn.qualelor.cartoon.ui.mine;

import okhttp3.Call;

import cn.qualelor.cartoon.common.NetworkUtils;
import com.zhy.http.okhttp.callback.StringCallback;

class EmptySettingsCallback extends StringCallback {
    final SoftwareSettingsActivity activity;

    EmptySettingsCallback(SoftwareSettingsActivity softwareSettingsActivity) {
        this.activity = softwareSettingsActivity;
    }

    @Override
    public void onResponse(Object obj, int i) {
        handleResponse((String) obj, i);
    }

    @Override
    public void onError(Call call, Exception exception, int i) {
        if (!NetworkUtils.checkNetwork(this.activity)) {
        }
    }

    public void handleResponse(String str, int i) {
    }
}
