/*
 * Handles the delete-concern response from ScoreManager.requestUnlike: on code 0 it reads id from
 * the data object and passes it to onPrimary, and otherwise it calls onSecondary with an empty
 * string.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.common.JsonUtils;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ScoreIdCallback extends StringCallback {
    final ScoreManager manager;
    final TextActionListener callback;

    ScoreIdCallback(ScoreManager manager, TextActionListener callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response, int id) {
        handleResponse(response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Network failures take the same onSecondary("") path as a non-zero code, so the caller
        // sees one failure signal for both.
        if (callback != null) {
            callback.onSecondary("");
        }
    }

    public void handleResponse(String response, int id) {
        // Unlike ScoreAddCallback, this shows no score toast after a success.
        JsonUtils su = new JsonUtils();
        int code = su.getIntValue(response, "code");
        if (code == 0) {
            String data = su.getStringValue(response, "data");
            String id_str = su.getStringValue(data, "id");

            if (callback != null) {
                callback.onPrimary(id_str);
            }
        } else {
            if (callback != null) {
                callback.onSecondary("");
            }
        }
    }
}
