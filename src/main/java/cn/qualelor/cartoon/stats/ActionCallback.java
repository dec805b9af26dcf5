/*
 * Handles replies to action posts: a response is cast to String and passed to handleResponse,
 * which has an empty body, as does onError.
 */
package cn.qualelor.cartoon.stats;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class ActionCallback extends StringCallback {
    final ReadingReporter reporter;
    ActionCallback(ReadingReporter reporter){
        this.reporter = reporter;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response,id);
    }

    public void handleResponse(String response, int id) {

    }
}
