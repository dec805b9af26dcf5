/*
 * Handles the add-concern response from ScoreManager.requestLike. On code 0 it passes data.id to
 * onPrimary, then lets the manager show any earned score toast using the manager's context. A
 * non-zero code or a network error calls onSecondary with an empty string instead.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.common.JsonUtils;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ScoreAddCallback extends StringCallback {
    final ScoreManager manager;
    final TextActionListener callback;

    ScoreAddCallback(ScoreManager manager, TextActionListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override public void onResponse(String response, int id)               { handleResponse(response, id); }
    @Override public void onError(Call call, Exception e, int id)           { if (callback != null) { callback.onSecondary(""); } }

    public void handleResponse(String response, int id) {
        JsonUtils su = new JsonUtils();
        int code = su.getIntValue(response, "code");
        if (code == 0) {
            String data = su.getStringValue(response, "data");
            String id_str = su.getStringValue(data, "id");

            if (callback != null) {
                callback.onPrimary(id_str);
            }

            // The caller is notified before the toast, and the toast step does nothing when the
            // manager was built without a context.
            manager.handleScoreResponse(response, manager.context);
        }
        else {
            if (callback != null) {
                callback.onSecondary("");
            }
        }
    }
}
