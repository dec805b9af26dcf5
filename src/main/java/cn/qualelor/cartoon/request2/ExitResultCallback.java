/*
 * Turns the reply of a request into success or failure for a TextActionListener. A JSON "code" of
 * 0 calls onPrimary with an empty string, while any other code or a transport error calls
 * onSecondary. Nothing is called when the listener is null.
 */
package cn.qualelor.cartoon.request2;

import okhttp3.Call;

import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.common.JsonUtils;
import com.zhy.http.okhttp.callback.StringCallback;

class ExitResultCallback extends StringCallback {
    final DiscussionManager service;
    final TextActionListener callback;

    ExitResultCallback(DiscussionManager service, TextActionListener callback) {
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

    public void handleResult(String result, int code) {
        JsonUtils utils = new JsonUtils();
        // The int parameter is not read; only the "code" field of the body decides. For example,
        // {"code":0} goes to onPrimary and {"code":1} goes to onSecondary.
        int resultCode = utils.getIntValue(result, "code");
        if (resultCode == 0) {
            if (this.callback != null) {
                this.callback.onPrimary("");
            }
        } else if (this.callback != null) {
            this.callback.onSecondary("");
        }
    }
}
