/*
 * Maps the reply of a request to a two-way outcome for a TextActionListener. A JSON "code" of 0
 * calls onPrimary with an empty string, and any other code or a transport error calls onSecondary.
 * A null listener turns every outcome into a no-op.
 */
package cn.qualelor.cartoon.request2;

import okhttp3.Call;

import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.common.JsonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

class ApplyResultCallback extends StringCallback {
    final DiscussionManager service;
    final TextActionListener callback;

    ApplyResultCallback(DiscussionManager service, TextActionListener callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object o, int i) {
        this.handleResult((String) o, i);
    }

    @Override
    public void onError(Call call, Exception e, int i) {
        if (this.callback != null) {
            this.callback.onSecondary("");
        }
    }

    public void handleResult(String result, int id) {
        JsonUtils utils = new JsonUtils();
        // A fresh JsonUtils parses the body on each call, so {"code":0} goes to onPrimary and
        // {"code":3} goes to onSecondary.
        int code = utils.getIntValue(result, "code");
        if (code == 0) {
            if (this.callback != null) {
                this.callback.onPrimary("");
            }
        } else if (this.callback != null) {
            this.callback.onSecondary("");
        }
    }
}
